package app.ads

import java.io.Serializable

//SdkVideoAdStateErrorInfo
/**
 *
 * @property code Int
 * @property desc String
 */
data class VideoAdErrorInfo(
    var code: Int = 0,
    var desc: String = "",
) : Serializable {
    /**
     * Logs show the SdkVideoAdStateErrorInfo name, not the class name.
     */
    override fun toString(): String {
        return "SdkVideoAdStateErrorInfo(code=$code, desc=$desc)"
    }
}
