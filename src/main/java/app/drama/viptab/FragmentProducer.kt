/*
 * Supplies the same fixed fragment instance every time it is invoked.
 */
package app.drama.viptab

import androidx.fragment.app.Fragment

private class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
