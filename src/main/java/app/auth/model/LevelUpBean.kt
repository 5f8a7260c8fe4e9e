/*
 * Level-up data; Gson fills nextLevel from the JSON key next_level.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LevelUpBean(
    val amount: String,
    val level: Int,
    @SerializedName("next_level") val nextLevel: Int
):Serializable
