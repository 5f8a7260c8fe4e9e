/*
 * Hashes the text's UTF-8 bytes, so equal strings always give equal digests.
 */
package common.base.util

import java.security.MessageDigest

object Md5Helper {

    /** The MD5 of [text] as 32 lower-case hex digits. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
