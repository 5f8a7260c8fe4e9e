/*
 * Describes one way entry whose auth_url, icon and title all default to empty strings.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WayBean(
    var way: String = "",
    @SerializedName("auth_url") var authUrl: String = "",
    var icon: String = "",
    var title: String = ""
): Serializable
