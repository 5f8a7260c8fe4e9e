/*
 * Closes the type dialog on cancel, then calls onCancel on its listener when one is set; the
 * dialog is dismissed even without a listener.
 */
package ui.dialog;

import android.view.View;

public class TypeCancelClickListener implements View.OnClickListener {
    public final TypeSelectDialog dialog;
    
    public TypeCancelClickListener(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
