/*
 * Exposes resource-backed URLs as properties. Each one is computed by its provider on first access
 * and then cached. instance returns this same object.
 */
package app.config2

object UrlConfig {
    private val disclaimerUrlLazy = lazy(DisclaimerUrlProvider)
    private val captchaUrlLazy = lazy(CaptchaUrlProvider)
    private val licenseUrlLazy = lazy(LicenseUrlProvider)
    private val permissionUrlLazy = lazy(PermissionUrlProvider)
    val disclaimerUrl: String by disclaimerUrlLazy
    val captchaUrl: String by captchaUrlLazy
    val licenseUrl: String by licenseUrlLazy
    val permissionUrl: String by permissionUrlLazy

    val instance: UrlConfig get() = this
}
