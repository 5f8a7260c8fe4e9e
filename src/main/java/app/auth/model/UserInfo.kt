/*
 * Models a user profile read by Gson, mapping snake_case keys such as head_img, user_type and
 * vip_status onto camelCase properties while the other fields keep their key names. Equality and
 * hashing are overridden to compare only identity, profile and validity fields, so two instances
 * that differ only in the skipped fields count as equal.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserInfo(
    var id: Int = 0,
    var nickname: String = "",
    @SerializedName("head_img") var headImg: String = "",
    @SerializedName("invite_code") var inviteCode: String = "",
    var source: String = "",
    var phone: String = "",
    @SerializedName("user_type") var userType: Int = 1,
    var type: Int = 1,
    var card_no: String = "",
    var mode: String = "",
    var renew_target: String = "",
    var exprie_date: String = "",
    var is_expiration_imminent: Int = 0,
    var valid_start_at: String = "",
    var valid_end_at: String = "",
    @SerializedName("vip_status") var vipStatus: Int = 0,
    var status: Int = 0
) : Serializable {

    // Equality ignores invite_code, phone, mode, renew_target, exprie_date and is_expiration_imminent
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any other class, which keeps equality
        // symmetric.
        if (javaClass != other?.javaClass) return false

        other as UserInfo

        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (headImg != other.headImg) return false
        if (source != other.source) return false
        if (userType != other.userType) return false
        if (type != other.type) return false
        if (card_no != other.card_no) return false
        if (valid_start_at != other.valid_start_at) return false
        if (valid_end_at != other.valid_end_at) return false
        if (vipStatus != other.vipStatus) return false
        return status == other.status
    }

    /**
     * Hashes exactly the eleven fields that equals compares, so equal users always share a hash; a
     * field added to one method must also be added to the other.
     */
    override fun hashCode(): Int {
        // Int fields are folded in directly, and the repeated multiply by 31 may overflow, which
        // wraps silently in Int arithmetic.
        var result = id
        result = 31 * result + nickname.hashCode()
        result = 31 * result + headImg.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + userType
        result = 31 * result + type
        result = 31 * result + card_no.hashCode()
        result = 31 * result + valid_start_at.hashCode()
        result = 31 * result + valid_end_at.hashCode()
        result = 31 * result + vipStatus
        result = 31 * result + status
        return result
    }
}
