/*
 * Holds one drama episode's details in a Serializable data class whose defaults allow construction
 * with no arguments; the getters below return each field unchanged.
 */
package app.auth.model

import java.io.Serializable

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
) : Serializable {
    // The home screens read the fields under these names.
    val titleValue get() = title
    val coverImageValue get() = coverImage
    val indexValue get() = index
    val idValue get() = id
    val descValue get() = desc
    val statusValue get() = status
    /**
     * This alias alone renames the field beyond adding a suffix, exposing video_url as
     * videoUrlValue.
     */
    val videoUrlValue get() = video_url
}
