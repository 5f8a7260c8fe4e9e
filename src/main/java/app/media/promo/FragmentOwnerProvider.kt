/*
 * Wraps a fragment in a function that returns that same instance on every call.
 */
package app.media.promo

import androidx.fragment.app.Fragment

/**
 * Fragment所有者提供者
 */
class FragmentOwnerProvider(private val client: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = client
}
