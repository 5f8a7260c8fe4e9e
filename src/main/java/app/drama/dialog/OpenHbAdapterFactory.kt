/*
 * A class rather than an object, so callers create an instance before invoking it. It holds no
 * state.
 */
package app.drama.dialog

import app.drama.dialog.adapter.OpenHbAdapter

/**
 * Fits wherever a () -> OpenHbAdapter is expected; each call builds a new adapter.
 */
class OpenHbAdapterFactory  : () -> OpenHbAdapter {
    override operator fun invoke() : OpenHbAdapter {
        return OpenHbAdapter()
    }
}
