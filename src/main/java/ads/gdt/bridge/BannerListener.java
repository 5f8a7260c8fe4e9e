/*
 * Relays banner callbacks for a BannerHolder. The first load result, success or failure, reaches
 * the holder's loader once, guarded by the holder's received flag. Exposure, close, click and
 * leave-application events are passed to holder.mGMAd as numeric call codes whenever mGMAd is set.
 */
package ads.gdt.bridge;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class BannerListener implements UnifiedBannerADListener {
    private final GdtAdHolders.BannerHolder holder;

    public BannerListener(GdtAdHolders.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onADReceive() {
        // Only the first of onADReceive or onNoAD acts, because both set the received flag and
        // later calls find it already true.
        if (!GdtAdHolders.BannerHolder.isReceived(holder)) {

            GdtAdHolders.BannerHolder.setReceived(holder, true);
            if (GdtAdHolders.BannerHolder.getAd(holder) != null) {
                // With client bidding the ad's eCPM becomes the price, and non-positive values are
                // clamped to 0.0 (for example, -1 becomes 0.0). With multi bidding the eCPM level
                // is stored instead.
                if (holder.loader.isClientBidding()){//客户竞价
                    int price = GdtAdHolders.BannerHolder.getAd(holder).getECPM();
                    holder.setCpm(price > 0 ? price : 0.0);
                }else if (holder.loader.isMultiBidding()){
                    holder.setCpmLevel(GdtAdHolders.BannerHolder.getAd(holder).getECPMLevel());
                }
            }

            holder.loader.notifyAdSuccess(holder,holder.mGMAd);
        }
    }

    @Override
    public void onADExposure() {
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public void onADClosed() {
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1014, null, Void.class);
        }
    }

    @Override
    public void onADClicked() {
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1009, null, Void.class);
        }
    }

    @Override
    public void onADLeftApplication() {
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1016, null, Void.class);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (!GdtAdHolders.BannerHolder.isReceived(holder)) {
            GdtAdHolders.BannerHolder.setReceived(holder, true);
            holder.loader.notifyAdFailed(
                    adError != null ? adError.getErrorCode() : -1,
                    adError != null ? adError.getErrorMsg() : "位置错误");
        }
    }
}
