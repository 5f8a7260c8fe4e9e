/*
 * Holds the outcome callbacks that PermissionHelper.request fires; each on* setter only replaces
 * its field.
 */
package app.permission

/** What to do with each outcome of a runtime permission request (see PermissionHelper.request). */
class PermissionRequestBuilder(val permissions: List<String>) {
    /**
     * The defaults do nothing when no handler is set.
     */
    var granted: () -> Unit = {}
    var denied: () -> Unit = {}
    var neverAsk: () -> Unit = {}
    /**
     * When this is null there is no rationale step, and PermissionHelper asks at once even after
     * an earlier refusal.
     */
    var rationale: ((Request) -> Unit)? = null

    fun onGranted(action: () -> Unit) { granted = action }

    fun onDenied(action: () -> Unit) { denied = action }

    /** Called instead of asking when the user already refused once: [Request.proceed] asks. */
    fun onRationale(action: (Request) -> Unit) { rationale = action }

    /** Called when a permission is refused for good ("don't ask again"). */
    fun onNeverAsk(action: () -> Unit) { neverAsk = action }

    /**
     * If the rationale handler never calls proceed, nothing is asked and no outcome callback
     * fires.
     */
    class Request(private val permissions: List<String>, private val ask: () -> Unit) {
        fun proceed() = ask()

        fun permissions(): List<String> = permissions
    }
}
