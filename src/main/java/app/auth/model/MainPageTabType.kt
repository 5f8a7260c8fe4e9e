/*
 * Maps integer codes to main page tabs; the codes are not in declaration order, and PLAY uses 999.
 */
package app.auth.model

enum class MainPageTabType(val value: Int) {
    DRAMA(1),
    MEDIA(2),
    MEDIAB(6),
    WEB(3),
    MINE(4),
    NEWS(5),
    MINE2(7),
    HOME(8),
    HISTORY(9),
    VIP(10),
    PLAY(999);

    companion object {
        // Unknown values fall back to DRAMA
        fun fromValue(value: Int): MainPageTabType {
            // Every constant has a branch, so each declared code maps back to its own tab; any
            // other code, such as 0, yields DRAMA.
            return when (value) {
                DRAMA.value -> DRAMA
                MINE.value -> MINE
                MEDIA.value -> MEDIA
                WEB.value -> WEB
                NEWS.value -> NEWS
                MINE2.value -> MINE2
                MEDIAB.value -> MEDIAB
                HOME.value -> HOME
                HISTORY.value -> HISTORY
                VIP.value -> VIP
                PLAY.value -> PLAY
                else -> DRAMA
            }
        }
    }
}
