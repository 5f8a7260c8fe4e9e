/*
 * Draws a text view whose background and corner fills depend on a four-value NavState. Setting
 * state updates selection and background color, then invalidates. onDraw draws the text first and
 * paints corner shapes and an accent bar on top. The corner paths depend on the view size, so
 * onSizeChanged rebuilds them. A map also caches findViewById results by resource id.
 */
package app.drama.nav

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.DisplayUtil
import cn.talveto.up.good.drama.R

class NavStateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds only successful lookups. findCachedView never stores a null result, so a missing id is
     * searched again on each call.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val whitePaint = Paint()
    private val grayPaint = Paint()
    private val accentPaint = Paint()

    /**
     * Corner radius in pixels, converted once from 10 dp at construction. All paths and the accent
     * bar scale from it.
     */
    private var radius = DisplayUtil.dp2px(context, 10).toFloat()

    private var leftTopPath = Path()
    private var rightTopPath = Path()
    private var rightBottomPath = Path()
    private var leftBottomPath = Path()

    private var leftTopRect = RectF()
    private var rightTopRect = RectF()
    private var leftBottomRect = RectF()
    private var rightBottomRect = RectF()

    var state = NavState.BOTH
        set(value) {
            field = value
            // Selected only in BOTH. The other three states share the gray background and differ
            // only in what drawByState paints.
            isSelected = field == NavState.BOTH
            this.setBackgroundColor(
                when (field) {
                    NavState.BOTH -> Color.parseColor("#ffffff")
                    NavState.UP -> Color.parseColor("#f5f5f5")
                    NavState.DOWN -> Color.parseColor("#f5f5f5")
                    NavState.NEITHER -> Color.parseColor("#f5f5f5")
                }
            )
            invalidate()
        }

    init {
        whitePaint.apply {
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
        }
        grayPaint.apply {
            color = Color.parseColor("#f5f5f5")
            style = Paint.Style.FILL
        }
        accentPaint.apply {
            color = context.resources.getColor(R.color.colorAccent)
            style = Paint.Style.FILL
        }
    }

    /**
     * Each path fills the region between a view corner and a quarter arc of a 2*radius square.
     * Painting it in the surrounding color makes that corner look rounded. The paths and rects are
     * replaced rather than reset, and the +1/-1 offsets push the right and bottom shapes slightly
     * past the edge.
     */
    private fun rebuildPaths() {
        leftTopPath = Path()
        leftTopRect = RectF(0f, 0f, radius * 2, radius * 2)
        leftTopPath.apply {
            moveTo(0f, 0f)
            rLineTo(0f, radius)
            addArc(leftTopRect, 180f, 90f)
            lineTo(0f, 0f)
            close()
            fillType = Path.FillType.WINDING
        }

        rightTopPath = Path()
        rightTopRect = RectF(width - radius * 2 + 1, -1f, width + 1f, radius * 2 - 1)
        rightTopPath.apply {
            moveTo(width + 1f, -1f)
            rLineTo(0f, radius)
            addArc(rightTopRect, 270f, 90f)
            lineTo(width + 1f, -1f)
            close()
            fillType = Path.FillType.WINDING
        }

        rightBottomPath = Path()
        rightBottomRect =
            RectF(width - radius * 2 + 1, height - radius * 2 + 1, width + 1f, height + 1f)
        rightBottomPath.apply {
            moveTo(width + 1f, height + 1f)
            rLineTo(0f, radius)
            addArc(rightBottomRect, 0f, 90f)
            lineTo(width + 1f, height + 1f)
            close()
            fillType = Path.FillType.WINDING
        }

        leftBottomPath = Path()
        leftBottomRect = RectF(0f, height - radius * 2 + 1, radius * 2 + 1, height + 1f)
        leftBottomPath.apply {
            moveTo(0f, height + 1f)
            rLineTo(radius, 0f)
            addArc(leftBottomRect, 90f, 90f)
            lineTo(0f, height + 1f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The text draws first, so the corner fills and the accent bar land on top of it.
        super.onDraw(canvas)
        drawByState(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height are zero before the first layout, so paths built earlier would be
        // degenerate; rebuilding here matches them to the current size.
        rebuildPaths()
    }

    private fun drawByState(canvas: Canvas) {
        when (state) {
            NavState.UP -> {
                canvas.drawPath(rightBottomPath, whitePaint)
            }
            NavState.BOTH -> {
                canvas.drawPath(leftTopPath, grayPaint)
                canvas.drawPath(leftBottomPath, grayPaint)
                drawAnchor(canvas)
            }
            NavState.DOWN -> {
                canvas.drawPath(rightTopPath, whitePaint)
            }
            NavState.NEITHER -> {
            }
        }

    }

    /**
     * The bar spans x from -radius/3 to radius/3, so only its right half shows at the left edge.
     * With radius 30 px and height 120 px, it covers x 0..10 and y 45..75.
     */
    private fun drawAnchor(canvas: Canvas) {
        canvas.drawRoundRect(
            -radius / 3,
            radius * 1.5f,
            radius / 3,
            height - radius * 1.5f,
            radius / 3,
            radius / 3,
            accentPaint
        )
    }

    fun findCachedView(resId: Int): View? {
        // The return inside getOrPut leaves the function before anything is stored, so only
        // non-null views enter the cache.
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    enum class NavState {
        UP,
        BOTH,
        DOWN,
        NEITHER,
    }
}
