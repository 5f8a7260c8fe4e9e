/*
 * Stateless function object that creates a new MineServiceAdapter on each call.
 */
package app.ui.mine

import app.ui.mine.adapter.MineServiceAdapter

internal object ServiceAdapterInitializer : () -> MineServiceAdapter {
    override fun invoke() = MineServiceAdapter()
}
