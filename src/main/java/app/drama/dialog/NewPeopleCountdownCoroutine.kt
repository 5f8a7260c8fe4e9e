/*
 * Each second decrements newPeopleTime and, while the value stays non-negative, shows it on the
 * main thread. Starting at 3, it shows 2, 1 and 0, then returns.
 */
package app.drama.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun VipDialog.newPeopleCountdownCoroutine(newPeopleTime: Ref.IntRef): kotlin.Unit {
    while (true) {
        kotlinx.coroutines.delay(1000)
        newPeopleTime.element--
        if (newPeopleTime.element < 0) return
        withContext(Dispatchers.Main) {
            this@newPeopleCountdownCoroutine.showNewPeopleTime(newPeopleTime)
        }
    }
}
