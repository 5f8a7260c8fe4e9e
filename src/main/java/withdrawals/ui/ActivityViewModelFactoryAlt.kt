/*
 * Turns a ComponentActivity into a callable that returns its default ViewModelProvider.Factory
 * each time it is invoked.
 */
package withdrawals.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
