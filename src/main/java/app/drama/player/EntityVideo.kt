package app.drama.player

/**
 * A video Entity
 * @param path video path
 * @param ThumbPath video thumbnail path
 */
data class EntityVideo(
    var ThumbPath: String = "",
    var Duration: Int = 0,
    var path: String = "",
    var name: String = ""
)
