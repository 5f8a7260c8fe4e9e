package app.ui.news.model

import com.google.gson.annotations.SerializedName

/**
 * One news article; [url] is the page it opens.
 */
data class Article(
    var id: Int = 0,
    @SerializedName("classify_id") var classifyId: Int = 0,
    var title: String = "",
    var source: String = "",
    var image: String = "",
    var url: String = ""
)
