/*
 * Pairs each reward kind with a fixed integer value.
 */
package app.auth.model

enum class RewardType(val value: Int) {
    UNLOCK(11),
    MEDIA(12),
    BAOXIANG(13),//宝箱
    WITHDRAWALS(14),//提现奖励
    NEWCOMER(17);//新人奖励
}
