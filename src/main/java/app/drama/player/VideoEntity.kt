package app.drama.player

/**
 * A video Entity
 * @param path video path
 * @param thumbPath video thumbnail path
 */
data class VideoEntity(
    var thumbPath: String = "",
    var duration: Int = 0,
    var path: String = "",
    var name: String = ""
)
