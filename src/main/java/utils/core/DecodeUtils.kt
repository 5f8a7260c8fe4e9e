/*
 * Decodes Base64 text with the platform decoder's default flags; a null input is passed on as
 * empty text.
 */
package utils.core

import android.util.Base64

/**
 * Reads the protocol's encoding of the box config's `win` (the winning prize id, Base64 text).
 */
object DecodeUtils {

    fun decode(input: String?): ByteArray = Base64.decode(input ?: "", Base64.DEFAULT)
}
