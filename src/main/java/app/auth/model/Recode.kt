/*
 * Holds one record that Gson parses from JSON, and is Serializable for Java serialization.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Recode(
    val account_way: String,
    val amount: String,
    val created_at: String,
    val failed_desc: String,
    val id: Int,
    val order_sn: String,
    val pay_fund_order_id: String,
    val status: Int,
    @SerializedName("status_str") val statusStr: String,
    val third_order_sn: String,
    val title: String,
    val type: Int,
    @SerializedName("updated_at") val updatedAt: String,
    val user_id: Int
): Serializable
