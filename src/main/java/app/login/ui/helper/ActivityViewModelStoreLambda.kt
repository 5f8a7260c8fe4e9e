/*
 * Hands out the activity's ViewModelStore when invoked, so ViewModels are kept in the activity's
 * scope.
 */
package app.login.ui.helper

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * @Name:         ActivityViewModelStoreLambda
 * @Description:  Activity内的ViewModelStore实例化
 *
*/
class ActivityViewModelStoreLambda(private val activity: ComponentActivity) :
    () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Fetched at each call, not cached.
    return activity.viewModelStore
  }
}
