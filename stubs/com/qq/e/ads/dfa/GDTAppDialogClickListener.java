// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.dfa;

/** Told which button of the download confirmation dialog was tapped. */
public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
