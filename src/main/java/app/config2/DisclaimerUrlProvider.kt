/*
 * Supplies the disclaimer URL, read from string resources on every invoke; UrlConfig caches it.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object DisclaimerUrlProvider : () -> String {
    override fun invoke(): String {
        return AppContextProvider.context().getString(R.string.url_disclaimer)
    }
}
