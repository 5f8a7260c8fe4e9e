/*
 * Returns the same fragment it was constructed with on every call.
 */
package app.drama.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
