package lib.system.bar.util

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/** Status-bar offsets for fragments drawn under the status bar. */
object FragmentStatusBar {
    /** The top padding that keeps a fragment's content below the status bar. */
    fun topOffset(fragment: Fragment): Int = ImmersionBar.getStatusBarHeight(fragment)
}
