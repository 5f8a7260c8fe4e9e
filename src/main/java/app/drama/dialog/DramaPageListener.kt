/*
 * Keeps the dialog's title and description text in step with the banner page the user lands on,
 * and ignores scroll events.
 */
package app.drama.dialog

import android.widget.TextView
import cn.talveto.up.good.drama.R
import com.youth.banner.listener.OnPageChangeListener

class DramaPageListener(val dialog: NewComerBDialog) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Reads dialog.mBean on every selection, so a list replaced after setup is still the one used.
     */
    override fun onPageSelected(position: Int) {
        // position indexes the list directly.
        val current = dialog.mBean.list[position]
        dialog.findViewById<TextView>(R.id.tv_title).text = current.title
        dialog.findViewById<TextView>(R.id.tv_desc).text = current.desc
    }
}
