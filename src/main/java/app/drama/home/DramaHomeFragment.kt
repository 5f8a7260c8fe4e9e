/*
 * Shows the drama home screen: a tab strip over a ViewPager2 whose pages come from
 * TabFragmentAdapter, filled with AppConfigManager.types, plus a resume card for the last watched
 * drama. initView sets the lateinit adapter before the mediator is attached, because configureTab
 * reads it while tabs are built. The card's data arrives as a DramaEvent in bindData, is shown at
 * once and stored in AppPrefs under "dpDrama5", and initView reads that key back so the card
 * reappears when the view is created again. Tab styling after the first selection is left to
 * HomeTabListener.
 */
package app.drama.home

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.auth.model.DramaInfoBean
import app.config.manager.AppConfigManager
import app.main.base.BaseTrackedFragment
import app.event.DramaEvent
import app.helper.AppHelper
import app.drama.home.adapter.TabFragmentAdapter
import cn.briletia.gumpert.common.shape.layout.ShapeConstraintLayout
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import cn.talveto.up.good.drama.widget.RoundCoordinateImageView
import com.bytedance.sdk.dp.DPDrama
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import base.app.AppContextProvider
import common.ext.ViewUtils
import app.main.util.ImageLoader
import common.kit.view.pager.PagerHelper
import base.common.util.storage.prefs.AppPrefs
import lib.system.bar.util.FragmentStatusBar

class DramaHomeFragment : BaseTrackedFragment() {

    private lateinit var adapter: TabFragmentAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun getPageName(): String {
        return "短剧"
    }

    override fun shouldInitImmersion(): Boolean {
        return false
    }

    override fun initView() {
        // 设置tab
        requireView().findViewById<TabLayout>(R.id.tab_layout).apply {
            bindRefreshLayout(this, FragmentStatusBar.topOffset(this@DramaHomeFragment))
            val viewPager2 = requireView().findViewById<ViewPager2>(R.id.view_pager)
            PagerHelper.setup(viewPager2)
            // Each new pager gets its own adapter: a FragmentStateAdapter serves one pager.
            adapter = TabAdapterProvider(this@DramaHomeFragment)()
            // Keeps every tab page alive; 4 types give a limit of 4. Types must not be
            // empty, because ViewPager2 rejects a limit of 0.
            viewPager2.offscreenPageLimit = AppConfigManager.types.size
            viewPager2.adapter = adapter
            // The mediator builds one tab per adapter item and calls configureTab for each, so the
            // adapter must be assigned before this line.
            TabLayoutMediator(this, viewPager2) { tab, position ->
                configureTab(tab, position)
            }.attach()
            adapter.setItems(AppConfigManager.types)
            // The listener is added only after the tabs exist, so the first tab's selected look is
            // applied here by hand, matching HomeTabListener.onTabSelected: indicator shown and a
            // bold 18sp title. If no tab exists yet, the safe calls skip the styling.
            getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_indicator)?.let { ViewUtils.show(it) }
            getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_title)?.let { AppHelper.applyBold(it) }
            getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_title)?.textSize = 18f
            addOnTabSelectedListener(HomeTabListener(this@DramaHomeFragment))

            // "dpDrama5" must match the key used by saveDrama in bindData. An empty title
            // means nothing was saved, so the card stays hidden.
            var dpDrama=AppPrefs.loadDrama(AppContextProvider.context(), "dpDrama5", DramaInfoBean())
            if(dpDrama.titleValue.length>0){
                showPayCard(dpDrama)
            }
        }
    }

    /**
     * Inflates the custom tab layout and sets its title to the type at this position. The
     * indicator and title views that the listener toggles come from this layout.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.item_home_view_tab)
        tab.customView?.let { it.findViewById<TextView>(R.id.tv_title).text = adapter.getTypeAt(position) }
    }

    override fun bindData() {
        // 注册事件
        LiveEventBus.get(DramaEvent::class.java).observe(this) {
            // Shows the card now and saves it, so the next initView restores it.
            showPayCard(dpDrama=it.dpDrama)
           AppPrefs.saveDrama(AppContextProvider.context(), "dpDrama5",it.dpDrama)

        }

    }

    /**
     * Reveals the resume card and fills it from dpDrama, looking up every view again on each call.
     * Each call replaces the previous click listeners, so repeated events do not stack handlers.
     * For example, an indexValue of 3 gives the subtitle "上次观看到第3集".
     */
    private fun showPayCard(dpDrama:DramaInfoBean){
        requireView().findViewById<ShapeConstraintLayout>(R.id.cons_pay).apply {
            ViewUtils.show(this)
        }
        requireView().findViewById<ImageView>(R.id.iv_close).apply {
            // Closing only hides the card; the saved prefs entry stays, so the card shows again
            // the next time initView runs.
            setOnClickListener { requireView().findViewById<ShapeConstraintLayout>(R.id.cons_pay).apply {
                ViewUtils.hide(this)
            } }
        }
        requireView().findViewById<RoundCoordinateImageView>(R.id.iv_pay_cover).apply {
            ImageLoader.load(this,dpDrama.coverImageValue)
        }
        requireView().findViewById<TextView>(R.id.tv_pay_title).apply{
            text=dpDrama.titleValue
        }
        requireView().findViewById<TextView>(R.id.tv_sub_title).apply{
            text= "上次观看到第${dpDrama.indexValue}集"
        }
        requireView().findViewById<ShapeTextView>(R.id.btn_pay).apply {
            setOnClickListener{
                // The saved info travels as select. The DPDrama passed is freshly constructed.
                DramaApiDetailActivity.start(requireActivity(), DPDrama(), dpDrama)
            }
        }
        // An empty listener makes the card clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        requireView().findViewById<ShapeConstraintLayout>(R.id.cons_pay).apply {
            setOnClickListener{
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
