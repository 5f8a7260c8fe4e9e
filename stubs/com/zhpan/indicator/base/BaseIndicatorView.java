// Stand-in for the BannerViewPager indicator's BaseIndicatorView (com.zhpan.indicator, not served
// by any registry): draws one slider per page in a row, the current page in the checked colour;
// style 0 draws circles, any other style round rectangles with a wider checked slider.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View implements IIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float sliderWidth = 6 * getResources().getDisplayMetrics().density;
    private int pageSize;
    private int current;
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.WHITE;
    private float gap = sliderWidth;
    private int style;

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        current = Math.min(current, Math.max(pageSize - 1, 0));
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    public void setSliderGap(float gap) {
        this.gap = gap;
        requestLayout();
    }

    @Override
    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
    }

    private float checkedWidth() {
        // This stub draws every style other than 0 the same way, as round rectangles whose checked
        // slider is twice as wide (12dp against 6dp); the library's indicator draws its dash and
        // round-rectangle styles differently.
        return style == 0 ? sliderWidth : sliderWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize == 0 ? 0 : (pageSize - 1) * (sliderWidth + gap) + checkedWidth();
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(sliderWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        float radius = sliderWidth / 2;
        for (int i = 0; i < pageSize; i++) {
            float width = i == current ? checkedWidth() : sliderWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(left, 0, left + width, sliderWidth, radius, radius, paint);
            left += width + gap;
        }
    }
}
