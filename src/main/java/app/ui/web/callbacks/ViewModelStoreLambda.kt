/*
 * Resolves a ViewModelStore lazily from whatever the producer returns; the cast throws
 * ClassCastException when that object is not a ViewModelStoreOwner.
 */
package app.ui.web.callbacks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 获取 ViewModelStore 的提供者
 */
class ViewModelStoreLambda(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
