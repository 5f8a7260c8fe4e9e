/*
 * Creates a new FeedAdAdapter for the fragment's activity each time it is invoked.
 */
package app.drama.home

import app.drama.home.adapter.FeedAdAdapter

class FeedAdAdapterProvider(private val fragment: HomeItemFragment) : () -> FeedAdAdapter {
    override fun invoke(): FeedAdAdapter {
        return FeedAdAdapter(fragment.requireActivity())
    }

}
