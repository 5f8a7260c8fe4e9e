package app.auth.model

import java.io.Serializable

/**
 * Every property has a default, so Kotlin generates a no-argument constructor.
 */
data class DramaInfoBean(
    var coverImage: String = "",
    var desc: String = "",
    var id: Int = 0,
    var index: Int = 0,
    var status: Int = 0,
    var title: String = "",
    var total: Int = 0,
    var type: String = "",
    var video_url: String = ""
) : Serializable
