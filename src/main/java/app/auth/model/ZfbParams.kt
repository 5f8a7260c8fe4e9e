/*
 * Holds the JSON order_info string as orderInfo, empty by default.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZfbParams(
    @SerializedName("order_info") var orderInfo: String = "",
) : Serializable
