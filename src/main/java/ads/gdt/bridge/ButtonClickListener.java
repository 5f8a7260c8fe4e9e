/*
 * Forwards a button click from a GDT app dialog to the host's init callback, packing the clicked
 * button value under key 8095 and invoking the callback with code 8212.
 */
package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/**
 * <p>
 * 广点通 App 弹窗的按钮点击监听，点击结果通过初始化回调传出
 */

public class ButtonClickListener implements GDTAppDialogClickListener {
    public final GdtAdHost host;

    public ButtonClickListener(GdtAdHost host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(final int button) {
        // Does nothing when the host has no init config or callback.
        if (host.getInitConfig() != null && host.getInitConfig().getInitCallback() != null) {
            MediationValueSetBuilder adapterValueSet = MediationValueSetBuilder.create();
            adapterValueSet.add(8095, button);
            host.getInitConfig().getInitCallback().call(8212, adapterValueSet.build(), Void.class );
        }
    }
}
