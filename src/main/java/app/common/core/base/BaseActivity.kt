/*
 * Fixes the onCreate sequence for every screen; subclasses only fill in the hooks.
 */
package app.common.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A screen: shows [getLayoutId], then sets up its views, its data and its listeners, in that order. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    /** The page's name in the analytics events. */
    abstract fun getPageName(): String

    open fun initView() {}

    open fun bindData() {}

    open fun setListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that initView can find its views. Listeners come last, so
        // values set in bindData trigger none of them.
        setContentView(getLayoutId())
        initView()
        bindData()
        setListener()
    }
}
