/*
 * Returns the ViewModelStore of whatever ownerProducer yields; the cast throws if that object is
 * not a ViewModelStoreOwner.
 */
package app.media.promo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供者类
 */
class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
