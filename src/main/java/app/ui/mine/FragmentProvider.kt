/*
 * Wraps a fragment as a no-argument function that always returns it.
 */
package app.ui.mine

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
