package cn.talveto.up.good.drama.ui.player

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import app.main.base.BaseTrackedActivity
import cn.talveto.up.good.drama.R
import kotlinx.android.synthetic.main.activity_full_play.*
import t.a.a.a.c_2
import t.a.a.a.e_2
import t.a.a.a.g_2
import t.a.a.a.k_2
import t.a.a.a.m_2
import t.a.a.a.n_2
import xyz.doikki.videocontroller.StandardVideoController

class FullPlayActivity : BaseTrackedActivity() {
    override fun initView() {

    }

    override fun getLayoutId(): Int = R.layout.activity_full_play

    private lateinit var mController: StandardVideoController

    override fun bindData() {

        mVideoView.m()
        enableCutoutMode()
        // A missing "path" extra gives a null URL, which is passed on unchecked.
        mVideoView.setUrl(intent.extras?.getString("path"))

        mController = StandardVideoController(this)
        mController.a(c_2(this))
        mController.a(e_2(this))
        val prepareView = k_2(this)

        mController.a(prepareView)
        val titleView = m_2(this) //标题栏


        //返回键关闭页面
        titleView.findViewById<View>(R.id.back).setOnClickListener {
            onBackClicked(it)
        }
        mController.a(titleView)
        val vodControlView = n_2(this) //点播控制条
        // Fullscreen toggle is hidden on this page.
        vodControlView.findViewById<View>(R.id.fullscreen).visibility = View.GONE
        // Total-time label gets a right margin computed from 16F instead.
        val totalTime = vodControlView.findViewById<View>(R.id.total_time).layoutParams as LinearLayout.LayoutParams
        totalTime.rightMargin = t.a.b.e.c_2.a(this, 16F)
        mController.a(vodControlView)
        mController.a(g_2(this))


        // Controller is attached before start() so that playback begins with all the views added
        // above.
        mVideoView.setVideoController(mController) //设置控制器

        mVideoView.start()
    }


    override fun onBackPressed() {
        // The page closes only when mController.c() returns false; otherwise back is consumed and
        // the page stays.
        if (!mController.c()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView.s()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mVideoView.t()
    }

    override fun getPageName(): String = ""

    private fun enableCutoutMode() {
        // layoutInDisplayCutoutMode exists only from API 28 (P); older devices keep the default
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Reassigning the attributes is what applies the changed cutout mode to the window.
            window.attributes = attributes
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
