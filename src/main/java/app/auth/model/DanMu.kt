/*
 * Serializable wrapper around a list of barrage entries, empty by default.
 */
package app.auth.model

import java.io.Serializable

data class DanMu(
    var barrage: List<EventDialogInfo> = emptyList()
) : Serializable
