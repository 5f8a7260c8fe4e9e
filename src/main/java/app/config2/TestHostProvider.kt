/*
 * Supplies the test API host from string resources; ApiHost caches the result.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object TestHostProvider : () -> String {
    override fun invoke(): String {
        return AppContextProvider.context().getString(R.string.test_host)
    }
}
