/*
 * Returns the fragment captured at construction on every call.
 */
package app.ui.web.callbacks

import androidx.fragment.app.Fragment

/**
 * 获取 Fragment 实例的提供者
 */
class FragmentProviderLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
