package cn.talveto.up.good.drama.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The wallet changed: the mine tab redraws the cached balance. */
class WalletEvent : LiveEvent
