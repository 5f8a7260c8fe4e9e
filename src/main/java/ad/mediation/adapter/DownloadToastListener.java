/*
 * Reports app-download lifecycle callbacks from the mediation SDK to both the user and the log.
 * Each state callback apart from progress shows a toast on the stored context and then writes a
 * debug line under the tag TTMediationSDK that names the callback. The class keeps no state
 * between calls, so its behaviour does not depend on the order in which callbacks arrive.
 */
package ad.mediation.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.TToast;
import com.bytedance.msdk.api.v2.ad.GMAdAppDownloadListener;

public class DownloadToastListener implements GMAdAppDownloadListener {
    /**
     * Context that every toast is shown on; the listener holds it for as long as the listener
     * itself is referenced.
     */
    public final Context context;
    
    public DownloadToastListener(AdController owner, Context context) {
        this.context = context;
    }
    
    @Override
    public void onDownloadProgress(long totalBytes, long currentBytes, int progress, int state) {
        // 空实现
    }
    
    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        TToast.show(context, "下载失败回调");
        Log.d("TTMediationSDK", "onDownloadFailed");
    }
    
    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        TToast.show(context, "下载暂停回调");
        Log.d("TTMediationSDK", "onDownloadPaused");
    }
    
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        TToast.show(context, "安装完成回调");
        Log.d("TTMediationSDK", "onDownloadFinished");
    }
    
    @Override
    public void onIdle() {
        TToast.show(context, "未开始下载");
        Log.d("TTMediationSDK", "onIdle");
    }
    
    @Override
    public void onDownloadStarted() {
        TToast.show(context, "开始下载");
        Log.d("TTMediationSDK", "onDownloadStarted");
    }
    
    @Override
    public void onInstalled(String fileName, String appName) {
        TToast.show(context, "下载完成回调");
        Log.d("TTMediationSDK", "onInstalled");
    }
}
