/*
 * Bridges GDT splash-ad callbacks to the mediation layer. Load results go to holder.adapter
 * through notifyAdSuccess or notifyAdFailed, and display events go to holder.mGMAd.call, each with
 * its own numeric code. Clicks and dismissals share the adapter's ActivityTracker: a click marks
 * it ready and installs a SplashResumeListener, so the close is then reported once, either here in
 * onADDismissed or later on resume.
 */
package ads.gdt.bridge;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.JProtect;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashListener implements SplashADZoomOutListener {

    /**
     * Holds the countdown from the most recent onADTick; it is only written here.
     */
    public long lastTickMillis;

    public final SplashCallbackHolder holder;

    public GdtSplashListener(SplashCallbackHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean isSupportZoomOut() {
        Log.i("TTMediationSDK", "GdtSplashLoader isSupportZoomOut");
        return true;
    }

    @Override
    @JProtect
    public void onADClicked() {
        Log.i("TTMediationSDK", "GdtSplashLoader onADClicked");
        if (holder.mGMAd != null) {
            // Marking the tracker ready before forwarding the click makes a later onADDismissed
            // skip its own close report. SplashResumeListener then sends that report when the
            // activity resumes.
            if (GdtSplashAdapter.getActivityTracker(holder.adapter) != null) {
                GdtSplashAdapter.getActivityTracker(holder.adapter).setReady(true);
                GdtSplashAdapter.getActivityTracker(holder.adapter).setResumeListener(new SplashResumeListener(GdtSplashListener.this));
            }
            holder.mGMAd.call(1009, null, Void.class);

        }
    }


    @Override
    public void onZoomOut() {
        Log.i("TTMediationSDK", "GdtSplashLoader onZoomOut");
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1051, null, Void.class);
        }
    }

    @Override
    public void onZoomOutPlayFinish() {
        Log.i("TTMediationSDK", "GdtSplashLoader onZoomOutPlayFinish");
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1052, null, Void.class);
        }
    }

    @Override
    public void onADDismissed() {
        Log.i("TTMediationSDK", "GdtSplashLoader onADDismissed");
        // The close is reported here only when there is no tracker or no click is pending.
        // setActive(true) records that it was sent, so SplashResumeListener's check fails and the
        // close is not reported twice.
        if (holder.mGMAd != null && (GdtSplashAdapter.getActivityTracker(holder.adapter) == null || !GdtSplashAdapter.getActivityTracker(holder.adapter).isReady())) {
            if (GdtSplashAdapter.getActivityTracker(holder.adapter) != null) {
                GdtSplashAdapter.getActivityTracker(holder.adapter).setActive(true);
            }
            holder.mGMAd.call(1011, null, Void.class);
        }
    }

    @Override
    @JProtect
    public void onADExposure() {
        Log.i("TTMediationSDK", "GdtSplashLoader onADExposure");
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public void onADPresent() {
        //可不做处理
    }


    @Override
    @JProtect
    public void onADLoaded(long expireTimestamp) {
        Log.i("TTMediationSDK", "GdtSplashLoader onADLoaded");
        // expireTimestamp is measured on the elapsedRealtime clock. For example, if it expires at
        // 5000800 and the current time is 5000000, then 800 ms remain, which is at most 1000, so
        // the load is failed with 80001.
        long remainingMillis = expireTimestamp - SystemClock.elapsedRealtime();
        if (SplashCallbackHolder.getSplashAd(holder) == null || remainingMillis <= 1000) {
            holder.adapter.notifyAdFailed(80001, "暂无广告");
            return;
        }
        // Client bidding stores the exact eCPM, and an SDK value of -1 becomes 0.0. Multi-level
        // bidding stores only the level tag. Otherwise no price is set before success is reported.
        if (holder.adapter.isClientBidding()) {
            //填写获取到的广告ECPM，如果是开屏，可以调用SplashAD对象的getECPM()方法获取
            holder.setCpm(SplashCallbackHolder.getSplashAd(holder).getECPM() != -1 ? SplashCallbackHolder.getSplashAd(holder).getECPM() : 0.0);
            Log.i("TTMediationSDK", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：" + SplashCallbackHolder.getSplashAd(holder).getECPM());
        } else if (holder.adapter.isMultiBidding()) {
            //填写获取到的广告ECPMLevel，如果是开屏，可以调用SplashAD对象的getECPMLevel()方法获取
            holder.setLevelTag(SplashCallbackHolder.getSplashAd(holder).getECPMLevel());
            Log.i("TTMediationSDK", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：" + SplashCallbackHolder.getSplashAd(holder).getECPMLevel());
        }

        holder.adapter.notifyAdSuccess(holder, holder.mGMAd);


    }

    @Override
    @JProtect
    public void onNoAD(AdError adError) {
        // A null error gets the same 80001 failure as an expired load.
        if (adError != null) {
            Log.i("TTMediationSDK", "GdtSplashLoader onNoAD err_code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            holder.adapter.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            Log.i("TTMediationSDK", "GdtSplashLoader onNoAD ");
            holder.adapter.notifyAdFailed(80001, "暂无广告");
        }

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("TTMediationSDK", "GdtSplashLoader onADTick");
        lastTickMillis = millisUntilFinished;
    }

}
