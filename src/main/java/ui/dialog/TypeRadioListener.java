/*
 * Maps the checked radio id to the dialog's type code: native sets 2, the first express option
 * sets 1 and the second express option sets 3. Any other id keeps the current type.
 */
package ui.dialog;

import android.widget.RadioGroup;

import com.example.adtesttool.R;

public class TypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final TypeSelectDialog dialog;
    
    public TypeRadioListener(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_native) {
            dialog.type = 2;
        } else if (checkedId == R.id.radio_express1) {
            dialog.type = 1;
        } else if (checkedId == R.id.radio_express2) {
            dialog.type = 3;
        }
    }
}
