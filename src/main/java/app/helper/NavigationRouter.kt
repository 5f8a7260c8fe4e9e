/*
 * Builds a geo: URI centred on the coordinates, with a pin labelled by the encoded name, and
 * starts a map activity for it in a new task.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands a page's navigation target (JS launchNav) to the device's map app. */
object NavigationRouter {

    /** Opens a geo: address for [name] at [lat],[lng]; does nothing when no map app takes it. */
    fun navigate(context: Context, lat: Double, lng: Double, name: String) {
        // lat 1.5, lng 2.0 and name "A B" give geo:1.5,2.0?q=1.5,2.0(A%20B).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(name)})"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
