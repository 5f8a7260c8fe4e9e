/*
 * Singleton function that creates a new MineServiceAdapter on each call.
 */
package app.ui.mine

import app.ui.mine.adapter.MineServiceAdapter

internal object ServicesAdapterProvider : () -> MineServiceAdapter {
    override fun invoke(): MineServiceAdapter {
        return MineServiceAdapter()
    }
}
