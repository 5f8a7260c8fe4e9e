/*
 * Closes the type dialog, then passes the type last written by the radio listener to onConfirm; a
 * null listener only skips that callback.
 */
package ui.dialog;

import android.view.View;

public class TypeConfirmClickListener implements View.OnClickListener {
    public final TypeSelectDialog dialog;
    
    public TypeConfirmClickListener(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.type);
        }
    }
}
