/*
 * Carries one non-null UserInfo as a LiveEvent, without any page tag.
 */
package app.event

import app.auth.model.UserInfo
import com.jeremyliao.liveeventbus.core.LiveEvent

class LoginUserEvent(val user: UserInfo): LiveEvent
