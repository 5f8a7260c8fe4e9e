/*
 * Same shape as LoginUserEvent: one non-null UserInfo and no page tag.
 */
package app.event

import app.auth.model.UserInfo
import com.jeremyliao.liveeventbus.core.LiveEvent

class UserEvent(val user: UserInfo): LiveEvent
