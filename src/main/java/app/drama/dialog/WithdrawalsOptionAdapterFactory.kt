/*
 * Supplies WithdrawalsOptionAdapter instances inside the module through the no-argument function
 * type.
 */
package app.drama.dialog

import app.drama.dialog.adapter.WithdrawalsOptionAdapter

/**
 * Each invoke builds a new adapter; the object keeps no state.
 */
internal object WithdrawalsOptionAdapterFactory: () -> WithdrawalsOptionAdapter {
    override fun invoke(): WithdrawalsOptionAdapter = WithdrawalsOptionAdapter()
}
