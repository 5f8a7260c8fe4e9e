package app.auth.model

import java.io.Serializable

/**
 * All fields have defaults and are read-only after construction.
 */
data class FloatDialogItem(
    val d: Int = 0,
    val icon: String = "",
    val n: Int = 0,
    val status: Int = 0,
    val num1: Int = 0,
    val num2: Int = 0,
    val title: String = "",
) : Serializable
