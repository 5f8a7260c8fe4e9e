/*
 * Serializable, Gson-mapped payment record with an order id, a numeric payment way, a host string
 * and an optional nested ZfbParams read from zfb_params.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayInfo(
          var order_sn: String = "",
          var payment_way: Int = 0,
          var phost: String = "",
          @SerializedName("zfb_params") var zfbParams: ZfbParams? = null
) : Serializable {
    override fun toString(): String {
        return "PayInfo(order_sn=$order_sn, payment_way=$payment_way, phost=$phost, zfb_params=$zfbParams)"
    }
}
