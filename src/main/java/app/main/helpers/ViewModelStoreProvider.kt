/*
 * A function object that returns the activity's ViewModelStore, fetched at call time rather than
 * captured.
 */
package app.main.helpers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
