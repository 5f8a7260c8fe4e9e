/*
 * Click handler for the orientation dialog's cancel action. It keeps no listener of its own and
 * reads the dialog's listener at click time.
 */
package ui.dialog;

import android.view.View;

public class OrientationCancelClickListener implements View.OnClickListener {
    public final OrientationSelectDialog dialog;
    
    public OrientationCancelClickListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Dismisses first, then calls onCancel. With a null listener it only closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
