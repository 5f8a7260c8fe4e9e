/*
 * Lists local videos in a RecyclerView, filling it from AppHelper.scanVideos only while storage
 * read permission is held. When the view is set up, it loads videos at once if permission is
 * already granted. The scan button clears the list. It then either requests the permission or, if
 * a stored flag says it was requested before and is still missing, shows a toast and stops. Every
 * permission result sets that flag in AppPrefs, so the early stop only happens after a first
 * request has finished.
 */
package app.drama.player

import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.base.BaseTrackedFragment
import app.drama.player.adapter.PlayListAdapter
import app.helper.AppHelper
import cn.talveto.up.good.drama.R
import com.blankj.utilcode.util.ToastUtils
import base.app.AppContextProvider
import base.common.util.storage.prefs.AppPrefs
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.delay

class PlayFragment : BaseTrackedFragment() {

    private val adapter: PlayListAdapter by lazy {
        PlayListAdapter()
    }


    /**
     * Without the permission, the list stays empty until the user taps the scan button.
     */
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_videos).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_videos).adapter = adapter
        if (PermissionX.isGranted(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            adapter.setData(
                AppHelper.scanVideos(
                    requireContext()
                )
            )
        }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<View>(R.id.btn_scan_video).setOnClickListener(this::onScanClick)
    }

    override fun bindData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fargment_player
    }

    override fun getPageName(): String {
        return "本地视频播放器"
    }

    override fun shouldInitImmersion(): Boolean = false

    /**
     * Dark status bar icons are applied on every resume, so they are restored when the user comes
     * back to this page.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onScanClick(view: View) {
        showLoading()
        // Clearing first means a denied request leaves an empty list rather than stale results.
        adapter.clear()
        // The permission was already requested once and is still missing: point the user to the settings
        if (AppPrefs.get(AppContextProvider.context(), storagePermission, false)
            && !PermissionX.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            dismissLoading()
            ToastUtils.showShort("请给应用设置存储权限")
            return
        }
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, grantedList, deniedList
                ->
                onPermissionResult(allGranted,grantedList,deniedList);

            }
    }

    private fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {

        // The flag is set whether or not the user granted the permission, so a later tap with the
        // permission still missing takes the early-return path in onScanClick.
        AppPrefs.put(AppContextProvider.context(), storagePermission, true)
        dismissLoading()
        if (allGranted) {
            val videos = AppHelper.scanVideos(requireContext())
            adapter.setData(
                videos
            )
            // launchWhenResumed holds the toast until the fragment is resumed, and the 1500 ms
            // delay shows it after the list update. An empty scan reports that no videos were
            // found.
            lifecycleScope.launchWhenResumed {
                delay(1500)
                if (videos.isEmpty()) {
                    ToastUtils.showShort("暂未发现本地视频")
                } else {
                    ToastUtils.showShort("扫描完成")
                }
            }
        }
    }

    companion object {
        /**
         * Key for the AppPrefs boolean that records the storage permission has been requested at
         * least once.
         */
        val storagePermission = "READ_EXTERNAL_STORAGE"
    }

}
