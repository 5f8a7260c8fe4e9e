/*
 * Supplies the image captcha URL, read from string resources on every invoke.
 */
package app.config2

import cn.talveto.up.good.drama.R

import base.app.AppContextProvider

object CaptchaUrlProvider : () -> String {
    override fun invoke(): String {
        return AppContextProvider.context().getString(R.string.url_image_captcha)
    }
}
