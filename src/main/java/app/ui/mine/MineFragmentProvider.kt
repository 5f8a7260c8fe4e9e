/*
 * Function object that returns the fragment it was built with on every call.
 */
package app.ui.mine

import androidx.fragment.app.Fragment

internal class MineFragmentProvider(private val self: Fragment) : () -> Fragment {
    override fun invoke() = self
}
