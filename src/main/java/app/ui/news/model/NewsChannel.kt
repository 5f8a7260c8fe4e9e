package app.ui.news.model

import java.io.Serializable

/**
 * One news channel (a tab of the news home); [id] is the classify_id its articles are listed by.
 */
data class NewsChannel(
    var id: Int = 0,
    var title: String = ""
) : Serializable
