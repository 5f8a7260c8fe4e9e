/*
 * Builds the screen in code: the pager fills the space above, the bottom bar sits below, and the
 * bar is linked to the pager once both are in the layout. Each tab page is a LabelFragment that
 * shows the label it was given.
 */
package ui.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

/**
 * Example: a BottomBar whose two tabs switch the pages of a ViewPager, with a custom button
 * between them that only runs its click.
 */
class BottomBarExampleActivity : FragmentActivity() {
    lateinit var pager: ViewPager
    lateinit var bottomBar: BottomBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment pages are tied to their container's id, so the pager gets a generated one.
        pager = ViewPager(this).apply { id = View.generateViewId() }
        bottomBar = BottomBar(this)
            .setTintColor(0xFF1565C0.toInt())
            .addRadioButton("首页", android.R.drawable.ic_menu_view, fragment = LabelFragment.of("首页"))
            .addCustomButton(TextView(this).apply { text = "+" }) {
                Toast.makeText(this, "+", Toast.LENGTH_SHORT).show()
            }
            .addRadioButton("我的", android.R.drawable.ic_menu_myplaces, fragment = LabelFragment.of("我的"))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the pager all the space the bar leaves.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        bottomBar.setupWithViewPager(pager, supportFragmentManager)
    }
}

class LabelFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = requireArguments().getString("label") }

    companion object {
        /**
         * Keeping the label in arguments lets it survive the fragment being recreated; a fragment
         * made without of() makes requireArguments throw.
         */
        fun of(label: String) = LabelFragment().apply { arguments = Bundle().apply { putString("label", label) } }
    }
}
