/*
 * Builds a fresh TabFragmentAdapter bound to the given fragment on each invocation.
 */
package app.drama.home

import app.drama.home.adapter.TabFragmentAdapter

class TabAdapterProvider (private val fragment : DramaHomeFragment) : () -> TabFragmentAdapter {
    override fun invoke(): TabFragmentAdapter {
        return TabFragmentAdapter(fragment)
    }

}
