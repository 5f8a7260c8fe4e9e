/*
 * Wraps a ComponentActivity as a no-argument function returning that activity's ViewModelStore
 * each call.
 */
package withdrawals.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
