/*
 * Supplies the online API host from string resources; ApiHost reads it once through lazy.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object OnlineHostProvider : () -> String {
    override fun invoke(): String {
        return AppContextProvider.context().getString(R.string.online_host)
    }
}
