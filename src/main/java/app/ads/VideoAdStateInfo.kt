package app.ads

import java.io.Serializable

//SdkVideoAdStateInfo
/**
 *
 * @property status Int
 * @property error VideoAdErrorInfo?
 */
data class VideoAdStateInfo(
    var status: Int = 0,
    var error: VideoAdErrorInfo? = null,
) : Serializable {
    /**
     * Logs show the SdkVideoAdStateInfo name, not the class name.
     */
    override fun toString(): String {
        return "SdkVideoAdStateInfo(status=$status, error=$error)"
    }
}
