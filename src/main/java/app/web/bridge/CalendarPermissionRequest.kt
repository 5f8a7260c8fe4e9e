/*
 * Turns each outcome of a calendar permission request into a call to the page's
 * callbackAddReminder. When granted, the event is inserted, and the page gets 0 if insertEvent
 * returns -1, else 1. Denial sends -1 and never-ask sends -2. A rationale shows a dialog whose
 * confirm proceeds with the request.
 */
package app.web.bridge

import androidx.fragment.app.FragmentActivity
import app.helper.calendar.CalendarEvent
import app.helper.CalendarHelper
import app.permission.PermissionRequestBuilder
import app.permission.RationaleDialog

/**
 * 日历权限请求处理
 */
class CalendarPermissionRequest(
    private val activity: FragmentActivity,
    private val calendarEvent: CalendarEvent,
    private val webViewHelper: WebViewHelper
) : (PermissionRequestBuilder) -> Unit {

    override fun invoke(builder: PermissionRequestBuilder) {
        builder.apply {
            onGranted {
                if (CalendarHelper.insertEvent(activity, calendarEvent) == -1L) {
                    webViewHelper.invokeJs("callbackAddReminder", 0)
                } else {
                    webViewHelper.invokeJs("callbackAddReminder", 1)
                }
            }

            onDenied {
                webViewHelper.invokeJs("callbackAddReminder", -1)
            }

            // Cancelling the rationale dialog sends nothing to the page, so the page gets no
            // callback in that case.
            onRationale { request ->
                RationaleDialog.show(activity, { _, _ ->
                    request.proceed()
                }, {
                    // 取消
                }, *request.permissions().toTypedArray())
            }

            onNeverAsk {
                webViewHelper.invokeJs("callbackAddReminder", -2)
            }
        }
    }
}
