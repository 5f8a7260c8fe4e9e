/*
 * Defines the analytics event name constants for element clicks and page views, in plain and alert
 * variants.
 */
package app.analytics

object AnalyticsEventNames {
    /** 元素点击 */
    const val elementClick = "ElementClick"

    /** 页面浏览 */
    const val pageBrowsing = "PageBrowsing"

    const val alertElementClick = "AlertElementClick"

    const val alertPageBrowsing = "AlertPageBrowsing"
}
