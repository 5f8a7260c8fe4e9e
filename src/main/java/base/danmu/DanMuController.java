/*
 * Scrolls danmaku items leftward as a custom View. showing is kept sorted by priority, and lefts
 * holds each item's left edge at the same index, so every insert and removal touches both lists.
 * Each onDraw moves all items by the elapsed time times SPEED and draws them. It then drops those
 * fully past the left edge and requests another frame while any items remain.
 */
package base.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import base.danmu.model.DanMuConfig;

/**
 * The danmaku layer: each added item enters at the right edge and moves left across the view,
 * and leaves the layer once it is out of sight.
 */
public class DanMuController extends View {
    /** Pixels an item moves each second. */
    public static final float SPEED = 240f;

    private final List<DanMuConfig> showing = new ArrayList<>();
    private final List<Float> lefts = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * add resets it, so after an idle period the first frame moves items only by the time since
     * the add.
     */
    private long lastFrame;

    public DanMuController(Context context) {
        super(context);
    }

    public DanMuController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(DanMuConfig item) {
        // Skips every item of lower or equal priority: with priorities 1, 3, 3, a new item of
        // priority 3 goes in at index 3, after the equal ones.
        int at = 0;
        while (at < showing.size() && showing.get(at).priority <= item.priority) at++;
        showing.add(at, item);
        // The item starts marginLeft px past the right edge; before layout getWidth is 0, so the
        // item starts at marginLeft.
        lefts.add(at, (float) getWidth() + item.marginLeft);
        lastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    /** The items on the layer now, the lowest priority first. */
    public List<DanMuConfig> getShowing() {
        return Collections.unmodifiableList(showing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // For example, 16 ms since the last frame moves every item 16 × 240 / 1000 = 3.84 px.
        float step = (now - lastFrame) * SPEED / 1000f;
        lastFrame = now;
        // Walking backwards lets index i be removed without shifting the items still to visit.
        for (int i = showing.size() - 1; i >= 0; i--) {
            DanMuConfig item = showing.get(i);
            float left = lefts.get(i) - step;
            float width = draw(canvas, item, left);
            if (left + width < 0) {
                showing.remove(i);
                lefts.remove(i);
            } else {
                lefts.set(i, left);
            }
        }
        if (!showing.isEmpty()) postInvalidateOnAnimation();
    }

    /** Draws item with its left edge at left; returns its width. */
    private float draw(Canvas canvas, DanMuConfig item, float left) {
        paint.setColor(item.textColor);
        paint.setTextSize(item.textSize);
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(item.text, paint));
        StaticLayout text = new StaticLayout(item.text, paint, Math.max(textWidth, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Row height is the larger of the avatar and the padded text: avatar 40 and text 30 with
        // paddings 4 and 4 give 40.
        int height = Math.max(item.avatarHeight, text.getHeight() + item.textBackgroundPaddingTop + item.textBackgroundPaddingBottom);
        float textLeft = left + item.avatarWidth + item.textMarginLeft;
        int top = item.marginTop;
        if (item.textBackground != null) {
            item.textBackground.setBounds(new Rect((int) textLeft, top, (int) textLeft + textWidth
                    + item.textBackgroundPaddingLeft + item.textBackgroundPaddingRight, top + height));
            item.textBackground.draw(canvas);
        }
        if (item.avatar != null) {
            Rect to = new Rect((int) left, top, (int) left + item.avatarWidth, top + item.avatarHeight);
            canvas.drawBitmap(item.avatar, null, to, null);
        }
        canvas.save();
        canvas.translate(textLeft + item.textBackgroundPaddingLeft, top + (height - text.getHeight()) / 2f);
        text.draw(canvas);
        canvas.restore();
        // The width spans the avatar, textMarginLeft, the text and both horizontal paddings,
        // whether or not an avatar or a background is set.
        return textLeft - left + textWidth + item.textBackgroundPaddingLeft + item.textBackgroundPaddingRight;
    }
}
