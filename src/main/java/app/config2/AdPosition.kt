/*
 * Enumerates the ad slot kinds. The when in getPosition lists every AdType explicitly, so a new
 * constant needs its own branch there.
 */
package app.config2

object AdPosition {
    enum class AdType { Splash, Withdrawals, HomeFeed, MinFeed, Drama, Media, Lottery, WebLottery }

    fun getPosition(adType:AdType) {
        when(adType){
            AdType.Splash -> {}
            AdType.HomeFeed -> {}
            AdType.MinFeed -> {}
            AdType.Withdrawals -> {}
            AdType.Drama -> {}
            AdType.Media -> {}
            AdType.Lottery -> {}
            AdType.WebLottery -> {}
        }
    }

}
