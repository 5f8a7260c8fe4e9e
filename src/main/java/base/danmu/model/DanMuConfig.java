/*
 * Public mutable fields that DanMuController.draw reads for one item.
 */
package base.danmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** One danmaku item: an optional round avatar, then its text on an optional background; sizes in pixels. */
public class DanMuConfig {
    /** Items of a higher priority are drawn above the others. */
    public int priority;
    public int displayType;
    /**
     * marginLeft extends the start past the layer's right edge; marginTop is the item's top in the
     * layer.
     */
    public int marginLeft, marginTop;
    public Bitmap avatar;
    public int avatarWidth, avatarHeight;
    public CharSequence text = "";
    public int textColor;
    public float textSize;
    public int textMarginLeft;
    /**
     * With no background set, the paddings still offset the text and widen the item.
     */
    public Drawable textBackground;
    public int textBackgroundPaddingLeft, textBackgroundPaddingTop, textBackgroundPaddingRight, textBackgroundPaddingBottom;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
