/*
 * Every field defaults to empty and the type to EMPTY. Being Serializable, the object can travel
 * in an Intent or a Bundle.
 */
package app.auth.model

import java.io.Serializable

/** What a web page asks to share: a link (BITMAP), a picture (PIC) or the app logo (EMPTY). */
data class ShareContent(
    var type: Type = Type.EMPTY,
    var title: String = "",
    var description: String = "",
    var url: String = "",
    var thumb: String = "",
    var image: String = "",
    var images: List<String> = emptyList(),
) : Serializable {
    enum class Type { BITMAP, PIC, EMPTY }
}
