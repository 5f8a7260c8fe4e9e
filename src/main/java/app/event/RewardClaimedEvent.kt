package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//事件
class RewardClaimedEvent(var money:String, var exp: String): LiveEvent
