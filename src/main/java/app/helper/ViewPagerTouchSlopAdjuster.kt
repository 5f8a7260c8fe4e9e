package app.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 调整 ViewPager2 触摸阈值工具
 * 增大 mTouchSlop 值
 */
object ViewPagerTouchSlopAdjuster {
    /**
     * This relies on private field names. If the lookup or cast fails, the exception is swallowed
     * and the default slop stays.
     */
    fun ViewPager2.increaseTouchSlop() {
        try {
            // 1. 通过反射获取 ViewPager2 内部的 RecyclerView
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[this] as RecyclerView

            // 2. 获取 RecyclerView 中的 mTouchSlop 字段
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true

            // 3. 获取当前的 mTouchSlop 值
            val touchSlop = touchSlopField[recyclerView] as Int

            // 4. 增大 mTouchSlop 值
            touchSlopField[recyclerView] = touchSlop * 3
        } catch (e: Exception) {
        }
    }
}
