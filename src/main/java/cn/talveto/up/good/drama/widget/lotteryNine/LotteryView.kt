/*
 * Shows a fixed three-column grid and animates a moving highlight across eight positions to a
 * chosen winning index. setDataAndListener must come first so that an adapter exists; startLottery
 * then runs a ValueAnimator whose values, taken modulo 8, set the adapter's selection.
 * startLottery does nothing unless lotteryStatus is 0, and this file never sets it back to 0.
 */
package cn.talveto.up.good.drama.widget.lotteryNine

import app.auth.model.LotteryItem
import app.drama.lottery.LotteryAnimatorListener

/**
 * 1.创建LotteryView
 * 2.设置Adapter
 * 3.启动抽奖
 * 4.等待监听回调
 */
class LotteryView : androidx.recyclerview.widget.RecyclerView{
    private var mAdapter: app.drama.lottery.LotteryAdapter? = null
    // 动画值从0到幸运索引+40，对8取余后转动多圈并停在幸运索引
    private val animator = android.animation.ValueAnimator().apply {
        duration = 4000
        // Default range matches the default lucky index: the last value 44 % 8 = 4.
        setIntValues(0, 4 + 40)
        interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        addUpdateListener {
            val currentPosition = it.animatedValue as Int
            setCurrentPosition(currentPosition % 8)
        }
        addListener(LotteryAnimatorListener(this@LotteryView))
    }

    //抽奖监听
    internal var mLotteryListener: LotteryListener? = null

    //抽奖状态
    internal var lotteryStatus = 0
    //旧的下标
    private var oldIndex = 0

    internal var mLuckyIndex = 4 // 幸运索引

    internal fun setCurrentPosition(position: Int) {
        mAdapter?.setSelectionPosition(position)
    }


    fun resetLottery() {
        mAdapter?.resetAll()
    }

    fun startLottery(luckyIndex: Int){
        if(lotteryStatus == 0){
            // An out-of-range index keeps the previous end value but still starts the animation.
            if (luckyIndex in 0..7) {
                mLuckyIndex = luckyIndex
                // For example, luckyIndex 2 gives 0..42, which passes 0–7 five times and stops at
                // 42 % 8 = 2.
                animator.setIntValues(0, mLuckyIndex + 40)
            }
            animator.start()
            lotteryStatus = 1
        }
    }

    /**
     * 抽奖回调
     */
    interface LotteryListener {
        fun onLotteryStart()
        fun onLotteryEnd()
    }

    constructor(context: android.content.Context) : this(context, null)
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : this(context, attrs, 0)
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setLayoutManager(object:androidx.recyclerview.widget.GridLayoutManager(context,3){
            // Keeps the grid from scrolling, so every cell stays in place.
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops adapter updates once the view has left the window.
        animator.cancel()
    }

    fun setDataAndListener(data: java.util.ArrayList<LotteryItem>?, lotteryListener: LotteryListener){
        mLotteryListener = lotteryListener
        // Null data only stores the listener, so any earlier adapter stays in place.
        data?.let {
            mAdapter = app.drama.lottery.LotteryAdapter(mLotteryListener!!, it)
            adapter = mAdapter
        }
    }

}
