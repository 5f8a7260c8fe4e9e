/*
 * Function wrapper that returns the same fragment instance, given at construction, on every call.
 */
package app.media.promo

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
