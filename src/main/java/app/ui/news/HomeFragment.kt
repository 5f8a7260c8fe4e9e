/*
 * Hosts the news home screen as a ViewPager2 of channel pages linked to a tab strip. initView
 * builds the pager, adapter and tab mediator before asking HomeViewModel to load; the observed
 * launch config then supplies the channel list, which sets both the number of pages kept alive and
 * the adapter items. Tab titles are read back from the adapter by position, so the adapter has to
 * be assigned before the mediator attaches. Tab styling on selection is delegated to
 * HomeTabListener.
 */
package app.ui.news

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.drama.nav.PagerBinder
import app.ui.BaseAppFragment
import app.ui.news.adapter.HomePagerAdapter
import app.ui.news.model.LaunchConfig
import app.ui.news.model.NewsChannel
import app.ui.news.viewmodel.HomeViewModel
import cn.talveto.up.good.drama.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : BaseAppFragment() {

    private val viewModel: HomeViewModel by viewModels()
    /**
     * lateinit: set in setupPager and read by applyHomeData and configureTab, so neither may run
     * before initView.
     */
    private lateinit var adapter: HomePagerAdapter

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun getPageName(): String = "新闻"

    override fun shouldInitImmersion(): Boolean = false

    override fun initView() {
        setupPager()
        viewModel.loadHomeData()
    }

    override fun bindData() {
        viewModel.launchConfig.observe(this) { config: LaunchConfig -> applyHomeData(config) }
    }

    private fun applyHomeData(config: LaunchConfig) {
        // One off-screen page per channel keeps every page alive: 5 channels means all 5 stay
        // created. An empty list keeps a limit of 1, as ViewPager2 rejects 0.
        requireView().findViewById<ViewPager2>(R.id.home_view_pager).offscreenPageLimit = config.channels.size.coerceAtLeast(1)
        adapter.setItems(config.channels)
    }

    private fun setupPager() {
        val pager: ViewPager2 = requireView().findViewById<ViewPager2>(R.id.home_view_pager)
        PagerBinder.bind(pager)
        adapter = HomePagerAdapter(this)
        pager.adapter = adapter
        // The mediator makes one tab per adapter item and calls configureTab for each; by default
        // it also rebuilds the tabs when setItems changes the adapter data.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.home_tab_layout), pager) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }.attach()
        requireView().findViewById<TabLayout>(R.id.home_tab_layout).addOnTabSelectedListener(HomeTabListener())
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.item_view_home_showcase_tab)
        val view: View? = tab.customView
        // Without a custom view there is nowhere to put the title, so the tab is left untitled.
        if (view == null) return
        // Position comes from the mediator, so it always lies within the adapter's current items.
        val channel: NewsChannel = adapter.getItem(position)
        view.findViewById<TextView>(R.id.tv_tab_title).text = channel.title
    }
}
