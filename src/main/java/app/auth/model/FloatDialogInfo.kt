/*
 * Groups four optional parts, each null when absent: two FloatDialogItem entries and two
 * CommonService entries.
 */
package app.auth.model

import java.io.Serializable

data class FloatDialogInfo(
    val box: FloatDialogItem? = null,
    val upgrade: FloatDialogItem? = null,
    val float: CommonService? = null,
    val kf: CommonService? = null,
) : Serializable
