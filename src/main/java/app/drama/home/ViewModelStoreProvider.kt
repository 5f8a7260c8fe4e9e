/*
 * Resolves the owner lazily on each call and returns its ViewModelStore; a result that is not a
 * ViewModelStoreOwner, including null, makes the cast throw.
 */
package app.drama.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }

}
