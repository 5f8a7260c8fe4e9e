// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

import java.util.Map;

/**
 * One network ad as mediation sees it: mediation calls it through call(), and it reports its
 * events to mediation's side (mGMAd) as numbered calls.
 */
public abstract class MediationNativeAd implements Bridge {
    public static final int SHOW = 1008, CLICK = 1009, DISLIKE_SELECT = 1014, RENDER_SUCCESS = 1020,
            RENDER_FAIL = 1021, DISLIKE_SHOW = 1022, DISLIKE_CLICK = 1023, DISLIKE_CANCEL = 1024,
            NATIVE_VALUE = 1030, VIDEO_START = 1040, VIDEO_PAUSE = 1041, VIDEO_RESUME = 1042,
            VIDEO_COMPLETE = 1043, VIDEO_ERROR = 1044, DOWNLOAD_IDLE = 1050, DOWNLOAD_STARTED = 1051,
            DOWNLOAD_PROGRESS = 1052, DOWNLOAD_PAUSED = 1053, DOWNLOAD_FAILED = 1054,
            DOWNLOAD_FINISHED = 1055, INSTALLED = 1056;
    /** The value keys of the reports: price, message, code, width, height, name. */
    public static final int KEY_PRICE = 8016, KEY_MESSAGE = 8017, KEY_CODE = 8018, KEY_WIDTH = 8019,
            KEY_HEIGHT = 8020, KEY_NAME = 8021;

    public final Bridge mGMAd;
    protected final MediationAdLoaderImpl mLoader;
    private ValueSet nativeValues = MediationValueSetBuilder.create().build();

    public MediationNativeAd(MediationAdLoaderImpl loader, Bridge gmAd) {
        mLoader = loader;
        mGMAd = gmAd;
        if (gmAd instanceof MediationAdLoaderImpl.AdEvents) ((MediationAdLoaderImpl.AdEvents) gmAd).ad = this;
    }

    private void report(int event, ValueSet values) {
        if (mGMAd != null) mGMAd.call(event, values, Void.class);
    }

    private static MediationValueSetBuilder builder() { return MediationValueSetBuilder.create(); }

    /** The ad's facts (price, pattern, title ...), which getCpm reads back. */
    public void notifyNativeValue(ValueSet values) {
        nativeValues = values;
        report(NATIVE_VALUE, values);
    }

    /** The price the network gave, or 0. */
    public double getCpm() {
        Double price = nativeValues.objectValue(KEY_PRICE, Double.class);
        return price == null ? 0 : price;
    }

    /** Stand-in mediation runs a plain waterfall: no bidding of any kind. */
    public boolean isClientBidding() { return false; }
    public boolean isMultiBidding() { return false; }
    public boolean isServerBidding() { return false; }

    public void notifyOnShowAd() { report(SHOW, null); }
    public void notifyOnClickAd() { report(CLICK, null); }
    public void notifyRenderSuccess(float width, float height) {
        report(RENDER_SUCCESS, builder().add(KEY_WIDTH, width).add(KEY_HEIGHT, height).build());
    }
    public void notifyRenderFail(View view, int code, String message) {
        report(RENDER_FAIL, builder().add(KEY_CODE, code).add(KEY_MESSAGE, message).build());
    }
    public void notifyDislikeOnShow() { report(DISLIKE_SHOW, null); }
    public void notifyDislikeClick(String reason, Map<String, String> extra) {
        report(DISLIKE_CLICK, builder().add(KEY_MESSAGE, reason).build());
    }
    public void notifyDislikeSelect(int position, String reason) {
        report(DISLIKE_SELECT, builder().add(KEY_CODE, position).add(KEY_MESSAGE, reason).build());
    }
    public void notifyDislikeOnCancel() { report(DISLIKE_CANCEL, null); }
    public void notifyOnVideoStart() { report(VIDEO_START, null); }
    public void notifyOnVideoPause() { report(VIDEO_PAUSE, null); }
    public void notifyOnVideoResume() { report(VIDEO_RESUME, null); }
    public void notifyOnVideoComplete() { report(VIDEO_COMPLETE, null); }
    public void notifyOnVideoError(int code, String message) {
        report(VIDEO_ERROR, builder().add(KEY_CODE, code).add(KEY_MESSAGE, message).build());
    }
    public void notifyOnIdel() { report(DOWNLOAD_IDLE, null); }
    public void notifyOnDownloadStarted() { report(DOWNLOAD_STARTED, null); }
    /**
     * The progress argument is ignored in this stub, and totalBytes and currBytes are stored under
     * KEY_WIDTH and KEY_HEIGHT with status under KEY_CODE, so anything reading this event must
     * look under those keys.
     */
    public void notifyOnProgressUpdate(long totalBytes, long currBytes, int progress, int status) {
        report(DOWNLOAD_PROGRESS, builder().add(KEY_WIDTH, totalBytes).add(KEY_HEIGHT, currBytes).add(KEY_CODE, status).build());
    }
    /**
     * Here and in the failed, finished and installed reports below, only appName is kept, while
     * the library's TTAppDownloadListener callbacks also carry the byte counts and the file name,
     * which these reports drop.
     */
    public void notifyOnDownloadPause(long totalBytes, long currBytes, String fileName, String appName) {
        report(DOWNLOAD_PAUSED, builder().add(KEY_NAME, appName).build());
    }
    public void notifyOnDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        report(DOWNLOAD_FAILED, builder().add(KEY_NAME, appName).build());
    }
    public void notifyOnDownloadFinished(long totalBytes, String fileName, String appName) {
        report(DOWNLOAD_FINISHED, builder().add(KEY_NAME, appName).build());
    }
    public void notifyOnInstalled(String fileName, String appName) {
        report(INSTALLED, builder().add(KEY_NAME, appName).build());
    }
}
