/*
 * Returns a fresh empty View-to-Fragment HashMap; instance serves BottomBar's lazy map.
 */
package ui.bottombar

import android.view.View
import androidx.fragment.app.Fragment

import java.util.HashMap

class RadioButtonMapFactory : () -> HashMap<View, Fragment> {
  override fun invoke() = hashMapOf<View, Fragment>()

  companion object {
    val instance = RadioButtonMapFactory()
  }
}
