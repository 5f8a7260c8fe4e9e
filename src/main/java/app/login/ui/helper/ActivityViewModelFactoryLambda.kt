/*
 * Supplies the activity's default ViewModel factory on demand, as a no-argument function object.
 */
package app.login.ui.helper

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * @Name:         ActivityViewModelFactoryLambda
 * @Description:  Activity内的ViewModelFactory实例化
 *
*/
class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
  /**
   * Reads the factory afresh at each call.
   */
  override fun invoke() = activity.defaultViewModelProviderFactory
}
