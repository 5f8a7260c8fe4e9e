/*
 * Holds a list of dramas, one featured drama read from the JSON key big_drama, and an optional
 * feed ad.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.io.Serializable
import java.util.ArrayList

data class HotDramas(
    var dramas: ArrayList<DPDrama> = ArrayList(),
    @SerializedName("big_drama") var bigDrama: DPDrama? = null,
    var ttFeedAd: TTFeedAd? = null
) : Serializable
