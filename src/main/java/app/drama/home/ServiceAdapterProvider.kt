/*
 * Singleton factory that returns a new, never-null ServiceAdapter on each call.
 */
package app.drama.home

import app.drama.home.adapter.ServiceAdapter

object ServiceAdapterProvider : () -> ServiceAdapter? {
    override fun invoke(): ServiceAdapter {
        return ServiceAdapter()
    }

}
