package app.auth.model

import java.io.Serializable

/**
 * Every field is required; amount is a String, while both levels are Ints.
 */
data class LevelUpBean(
    val amount: String,
    val level: Int,
    val next_level: Int
):Serializable
