/*
 * Plays one video full screen, taking its address from the "path" extra. bindData switches the
 * VideoView to full screen, sets the URL, builds a StandardVideoController with completion, error,
 * prepare, title, on-demand control and gesture components, attaches it and starts playback. The
 * lifecycle callbacks then pause, resume and release that same VideoView. Back presses go to the
 * controller first, while the title bar's back button closes the page directly.
 */
package cn.talveto.up.good.drama.ui.player

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import app.main.base.BaseTrackedActivity
import cn.talveto.up.good.drama.R
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videocontroller.StandardVideoController

class FullPlayActivity : BaseTrackedActivity() {
    override fun initView() {

    }

    override fun getLayoutId(): Int = R.layout.activity_full_play

    /**
     * Assigned only in bindData, so onBackPressed relies on bindData having run, or the lateinit
     * access throws.
     */
    private lateinit var mController: StandardVideoController

    override fun bindData() {

        // Full-screen mode is entered before the URL and controller are set, and cutout mode is
        // applied right after it.
        findViewById<VideoView>(R.id.mVideoView).startFullScreen()
        enableCutoutMode()
        // A missing extras bundle or "path" key passes null as the URL.
        findViewById<VideoView>(R.id.mVideoView).setUrl(intent.extras?.getString("path"))

        mController = StandardVideoController(this)
        mController.addControlComponent(CompleteView(this))
        mController.addControlComponent(ErrorView(this))
        val prepareView = PrepareView(this)

        mController.addControlComponent(prepareView)
        val titleView = TitleView(this) //标题栏


        //返回键关闭页面
        titleView.findViewById<View>(R.id.back).setOnClickListener {
            onBackClicked(it)
        }
        mController.addControlComponent(titleView)
        val vodControlView = VodControlView(this) //点播控制条
        // The fullscreen toggle is hidden because playback is already full screen, and the
        // total-time label gets a 16dp right margin.
        vodControlView.findViewById<View>(R.id.fullscreen).visibility = View.GONE
        val totalTime = vodControlView.findViewById<View>(R.id.total_time).layoutParams as LinearLayout.LayoutParams
        totalTime.rightMargin = xyz.doikki.videoplayer.util.PlayerUtils.dp2px(this, 16F)
        mController.addControlComponent(vodControlView)
        mController.addControlComponent(GestureView(this))


        // The controller is attached only after all its components are added.
        findViewById<VideoView>(R.id.mVideoView).setVideoController(mController) //设置控制器

        // start comes last, after both setUrl and setVideoController.
        findViewById<VideoView>(R.id.mVideoView).start()
    }


    override fun onBackPressed() {
        // The page closes only when mController.onBackPressed() returns false; otherwise back is consumed and
        // the page stays.
        if (!mController.onBackPressed()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the page is destroyed.
        findViewById<VideoView>(R.id.mVideoView).release()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.mVideoView).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.mVideoView).resume()
    }

    override fun getPageName(): String = ""

    private fun enableCutoutMode() {
        // layoutInDisplayCutoutMode exists only from API 28 (P); on older versions the window is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
