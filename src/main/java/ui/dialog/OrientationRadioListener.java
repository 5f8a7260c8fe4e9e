/*
 * Turns the checked radio id into the dialog's orientation code: the vertical button sets 1 and
 * the horizontal button sets 2. Any other id leaves the current value unchanged.
 */
package ui.dialog;

import android.widget.RadioGroup;

import com.example.adtesttool.R;

public class OrientationRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final OrientationSelectDialog dialog;
    
    public OrientationRadioListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_vertical) {
            dialog.orientation = 1;
        } else if (checkedId == R.id.radio_horizontal) {
            dialog.orientation = 2;
        }
    }
}
