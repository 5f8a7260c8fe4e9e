/*
 * Click handler for the orientation dialog's confirm action. It holds only the dialog and reads
 * its listener and orientation at click time, so the value sent is whatever the dialog holds when
 * tapped.
 */
package ui.dialog;

import android.view.View;

public class OrientationConfirmClickListener implements View.OnClickListener {
    public final OrientationSelectDialog dialog;
    
    public OrientationConfirmClickListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Dismisses, then passes the current orientation (1 or 2, default 1) to onConfirm if a
     * listener is set.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.orientation);
        }
    }
}
