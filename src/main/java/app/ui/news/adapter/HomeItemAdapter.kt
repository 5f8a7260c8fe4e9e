/*
 * Shows each article's title and source in item_home_news rows; the page count is kept by
 * TrackedListAdapter.
 */
package app.ui.news.adapter

import app.main.base.TrackedListAdapter
import app.ui.news.model.Article
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A channel's articles; [page] is the next page to request. */
class HomeItemAdapter : TrackedListAdapter<Article, BaseViewHolder>(R.layout.item_home_news) {

    /**
     * Reads pageCount on every access, so this adapter keeps no count of its own.
     */
    val page: Int get() = pageCount

    fun resetPage() = resetPageCount()

    override fun convert(holder: BaseViewHolder, item: Article) {
        holder.setText(R.id.tv_news_title, item.title)
        holder.setText(R.id.tv_news_source, item.source)
    }
}
