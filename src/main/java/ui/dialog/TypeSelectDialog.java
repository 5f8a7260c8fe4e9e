/*
 * A modal dialog that offers template types as radio buttons and reports the choice to a
 * TypeSelectListener. The constructor inflates the layout, clears the window background and blocks
 * closing on an outside tap. It then gives this dialog to three helpers: the radio group's change
 * listener and the cancel and confirm handlers, which reach listener and type through it.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioGroup;

import com.example.adtesttool.R;

/**
 * 模板类型选择对话框
 */
public class TypeSelectDialog extends Dialog {
    public TypeSelectListener listener;
    /**
     * Uses the codes of TypeRadioListener: 2 native, 1 express1, 3 express2. Confirming without
     * touching the radios sends 1.
     */
    public int type = 1;

    public interface TypeSelectListener {
        void onConfirm(int type);

        void onCancel();
    }

    public TypeSelectDialog(Context context, TypeSelectListener listener) {
        super(context);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail on the cast or the listener call.
        setContentView(R.layout.ttt_dialog_type_select);
        this.listener = listener;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        ((RadioGroup) findViewById(R.id.radio_group)).setOnCheckedChangeListener(new TypeRadioListener(this));
        findViewById(R.id.cancel_btn).setOnClickListener(new TypeCancelClickListener(this));
        findViewById(R.id.confirm_btn).setOnClickListener(new TypeConfirmClickListener(this));
    }
}
