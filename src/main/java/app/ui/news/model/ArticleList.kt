package app.ui.news.model

/**
 * One page of v5/base/article_news_classify; [total] counts the channel's articles.
 */
data class ArticleList(
    var items: List<Article> = emptyList(),
    var total: Int = 0
)
