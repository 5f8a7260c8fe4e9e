package testtool

import ad.mediation.testtool.model.AdnConfig
import ad.mediation.testtool.model.SlotConfig
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.bytedance.mtesttools.act.AdRitDetailActivity
import com.bytedance.mtesttools.act.AdSlotDetailActivity
import com.bytedance.mtesttools.act.AdnDetailActivity
import com.bytedance.mtesttools.act.TestToolMainActivity
import com.example.adtesttool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.model.RitConfig
import ui.model.RitGroup

@RunWith(RobolectricTestRunner::class)
class TestToolTest {
    private val slot = SlotConfig("slot_1", R.drawable.ttt_ic_adn, true)
    private val rit = RitConfig("rit_1", arrayListOf(slot))

    @Test
    fun mainScreenListsNetworksAndUnitsAndOpensTheirDetails() {
        val intent = Intent()
            .putExtra("adn_configs", arrayListOf(AdnConfig("pangle", "穿山甲", R.drawable.ttt_ic_adn), AdnConfig("ks", "快手", R.drawable.ttt_ic_adn), AdnConfig("gdt", "优量汇", 0)))
            .putExtra("rit_groups", arrayListOf(RitGroup("开屏", arrayListOf(rit))))
        val activity = Robolectric.buildActivity(TestToolMainActivity::class.java, intent).setup().get()
        val parent = FrameLayout(activity)
        val pangle = activity.adnAdapter.getView(0, null, parent)
        assertEquals("穿山甲", pangle.findViewById<TextView>(R.id.adn_name).text.toString())
        // the SDK's activity is not declared, so the manifest check fails
        assertFalse(pangle.findViewById<TextView>(R.id.manifest_status).isEnabled)
        // a network without an icon, in the recycled row: its name shows, the earlier icon does not
        activity.adnAdapter.getView(2, pangle, parent)
        assertEquals("优量汇", pangle.findViewById<TextView>(R.id.adn_name).text.toString())
        assertNull(pangle.findViewById<ImageView>(R.id.adn_icon).drawable)
        val ks = activity.adnAdapter.getView(1, null, parent)
        assertEquals("不支持检测", ks.findViewById<TextView>(R.id.manifest_status).text.toString())
        ks.findViewById<View>(R.id.adn_layout).performClick()
        val adnIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AdnDetailActivity::class.java.name, adnIntent.component!!.className)
        assertEquals("ks", (adnIntent.getSerializableExtra("adn_config") as AdnConfig).adnId)

        // the groups are expanded: flat position 1 is the first unit of the first group
        val ritList = activity.window.decorView.findViewById<View>(android.R.id.content)
            .let { (it as FrameLayout).getChildAt(0) as android.widget.LinearLayout }.getChildAt(1) as ExpandableListView
        ritList.performItemClick(View(activity), 1, 0)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(33, started.requestCode)
        assertEquals(AdRitDetailActivity::class.java.name, started.intent.component!!.className)
        assertEquals("rit_1", (started.intent.getSerializableExtra("rit_config") as RitConfig).ritId)
    }

    @Test
    fun unitScreenListsSlotsAndOpensSlotDetail() {
        val activity = Robolectric.buildActivity(AdRitDetailActivity::class.java,
            Intent().putExtra("rit_config", rit)).setup().get()
        val row = activity.slotAdapter.getView(0, null, FrameLayout(activity))
        assertEquals("slot_1", row.findViewById<TextView>(R.id.slot_id).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.bidding_ad).visibility)
        assertEquals("未测试", row.findViewById<TextView>(R.id.slot_load_status).text.toString())
        row.findViewById<View>(R.id.slot_layout).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(22, started.requestCode)
        assertEquals("slot_1", (started.intent.getSerializableExtra("water_fall_config") as SlotConfig).slotId)
    }

    @Test
    fun pickersReturnTheirChoice() {
        val activity = Robolectric.buildActivity(AdSlotDetailActivity::class.java,
            Intent().putExtra("water_fall_config", slot)).setup().get()
        activity.m.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.radio_horizontal).isChecked = true
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals("横版", activity.m.text.toString())
        assertFalse(dialog.isShowing)

        activity.j.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.radio_native).isChecked = true
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals("自渲染", activity.j.text.toString())
        assertEquals(2, AdSlotDetailActivity.a(activity))
        // cancel keeps the choice
        activity.j.performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<RadioButton>(R.id.radio_express2).isChecked = true
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertEquals("自渲染", activity.j.text.toString())
    }
}
