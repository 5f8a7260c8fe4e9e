/*
 * A private top-level object, so only code in this file can use it.
 */
package app.drama.viptab

import app.drama.adapter.DramaList3Adapter

/**
 * Each call builds a new adapter; no instance is shared between callers.
 */
private object DramaList3AdapterFactory : Function0<DramaList3Adapter> {
    override fun invoke(): DramaList3Adapter {
        return DramaList3Adapter()
    }
}
