package app.ui.mine

import app.ui.mine.adapter.MineServicesAdapter

object ServicesAdapterProvider : () -> MineServicesAdapter {
    override fun invoke(): MineServicesAdapter {
        // Each call returns a fresh adapter, never a shared instance.
        return MineServicesAdapter()
    }
}
