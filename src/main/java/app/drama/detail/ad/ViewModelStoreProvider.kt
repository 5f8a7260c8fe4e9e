/*
 * Returns the activity's ViewModelStore, so ViewModels are scoped to that activity.
 */
package app.drama.detail.ad

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
