/*
 * Supplies a new DramaAdapter for the fragment's activity on each call; requireActivity throws if
 * the fragment is not attached.
 */
package app.drama.home

import app.drama.home.adapter.DramaAdapter

class DramaAdapterProvider(private val fragment: HomeItemFragment) : () -> DramaAdapter {
    override fun invoke(): DramaAdapter {
        return DramaAdapter(fragment.requireActivity())
    }
}
