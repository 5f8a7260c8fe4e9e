/*
 * Supplies the activity's default ViewModel factory on demand, for code that expects a factory
 * producer function.
 */
package app.ui.web.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 获取 ViewModel Factory
 */
class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
