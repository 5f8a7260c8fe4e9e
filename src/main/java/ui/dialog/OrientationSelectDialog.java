/*
 * Dialog that lets the user pick an orientation and reports the choice through
 * OrientationListener. The constructor inflates the layout, finds the radio group and both
 * buttons, and then wires their listeners. The radio listener writes the public orientation field
 * directly, so the field always holds the latest radio choice.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.adtesttool.R;

/**
 * 横竖屏选择对话框
 */
public class OrientationSelectDialog extends Dialog {
    public RadioGroup orientationGroup;
    public TextView cancelButton;
    public TextView confirmButton;
    
    public OrientationListener listener;
    /**
     * Starts at 1, the same code the vertical radio sets, and keeps that value until a radio
     * change replaces it.
     */
    public int orientation = 1;  // 默认竖屏
    
    public interface OrientationListener {
        void onConfirm(int orientation);
        void onCancel();
    }
    
    public OrientationSelectDialog(Context context, OrientationListener listener) {
        super(context);
        // The content view must be set before the findViewById calls below, or they return null
        // and initListeners throws when it attaches listeners.
        setContentView(R.layout.ttt_dialog_orientation_select);
        
        this.listener = listener;
        
        orientationGroup = findViewById(R.id.radio_group);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);
        
        initListeners();
    }
    
    private void initListeners() {
        // 设置弹窗参数
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show
            // through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Touching outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
        
        // 设置单选监听
        orientationGroup.setOnCheckedChangeListener(new OrientationRadioListener(this));
        
        // 取消按钮点击事件
        cancelButton.setOnClickListener(new OrientationCancelClickListener(this));
        
        // 确定按钮点击事件
        confirmButton.setOnClickListener(new OrientationConfirmClickListener(this));
    }
}
