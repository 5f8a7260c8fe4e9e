/*
 * Gives each page a fixed view setup: onCreateView inflates the layout and onViewCreated runs the
 * three hooks. The hooks therefore run again whenever the view is recreated, such as on return
 * from the back stack.
 */
package app.common.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A page: inflates [getLayoutId], then sets up its views, its data and its listeners, in that order. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /** The page's name in the analytics events. */
    abstract fun getPageName(): String

    open fun initView() {}

    open fun bindData() {}

    open fun setListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindData()
        setListener()
    }

    /** Moves [view]'s content down by [topOffset] (the status bar's height on a full-screen page). */
    fun bindRefreshLayout(view: View, topOffset: Int) {
        // Replaces the top padding rather than adding to it: a top of 16 with an offset of 72
        // becomes 72, and the other sides are kept.
        view.setPadding(view.paddingLeft, topOffset, view.paddingRight, view.paddingBottom)
    }
}
