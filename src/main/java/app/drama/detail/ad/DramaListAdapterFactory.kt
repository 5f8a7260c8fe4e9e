/*
 * Supplies a new DramaListAdapter on every call, as a function object.
 */
package app.drama.detail.ad

import app.drama.adapter.DramaListAdapter

/** 创建 DramaListAdapter */
object DramaListAdapterFactory : () -> DramaListAdapter {
    override fun invoke(): DramaListAdapter = DramaListAdapter()
}
