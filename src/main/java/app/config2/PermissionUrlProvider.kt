/*
 * Supplies the user permission agreement URL, read from string resources on each invoke.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object PermissionUrlProvider : () -> String {
    override fun invoke(): String {
        return AppContextProvider.context().getString(R.string.url_user_permission_agreement)
    }
}
