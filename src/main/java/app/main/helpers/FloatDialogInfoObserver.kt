/*
 * Reacts to float-dialog info from the server by showing MainActivity's two floating windows, the
 * promo float and the kf float. Each float that is shown loads its icon with Coil and opens its
 * target URL through DebugConfigurator when tapped. Only the promo float wires a close button.
 */
package app.main.helpers

import android.widget.ImageView
import app.auth.model.FloatDialogInfo
import app.debug.DebugConfigurator
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.main.MainActivity
import coil.Coil
import coil.request.ImageRequest

class FloatDialogInfoObserver(private val activity: MainActivity): (FloatDialogInfo?)->Unit{
    /**
     * A null info does nothing. The float and kf parts are handled independently, and either may
     * be absent.
     */
    override fun invoke(info: FloatDialogInfo?) {
        info?.float?.let { floatInfo ->
            activity.floatControl.show()

            // The view is read only after show(); a null view skips the close button, the icon
            // load and the tap target.
            activity.floatControl.view?.findViewById<ImageView>(R.id.iv_close)?.let {
                it.setOnClickListener {
                    activity. floatControl.cancel()
                }
            }

            // also() returns the same ImageView, so the click listener attaches to the image being
            // loaded. If the view or image is missing, neither the load nor the listener is set.
            activity.floatControl.view?.findViewById<ImageView>(R.id.image)?.also{
                // Uses Coil's shared loader for the view's context, and the request targets this
                // ImageView itself.
                val iconLoader = Coil.imageLoader(it.context)
                val iconRequest = ImageRequest.Builder(it.context)
                    .data(floatInfo.icon)
                    .target(it).build()
                // Coil loads asynchronously, so the icon appears after show().
                iconLoader.enqueue(iconRequest)
            }?.setOnClickListener {
                DebugConfigurator.openUrl(activity,floatInfo.target)
            }

        }

        // The kf float wires no close button and looks up the same image id inside its own layout.
        info?.kf?.let { kfInfo ->
            activity.kfFloatControl.show()

            activity.kfFloatControl.view?.findViewById<ImageView>(R.id.image)?.also {
                val iconLoader = Coil.imageLoader(it.context)
                val iconRequest = ImageRequest.Builder(it.context)
                    .data(kfInfo.icon)
                    .target(it).build()
                iconLoader.enqueue(iconRequest)
            }?.setOnClickListener {
                DebugConfigurator.openUrl(activity,kfInfo.target)
            }
        }
    }
}
