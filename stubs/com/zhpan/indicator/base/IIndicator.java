// Stand-in for the BannerViewPager indicator's IIndicator (com.zhpan.indicator, not served by any
// registry): what the banner tells its indicator.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void setSliderColor(int normalColor, int checkedColor);

    void setSliderGap(float gap);

    void setIndicatorStyle(int style);
}
