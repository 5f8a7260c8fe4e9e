/*
 * Shows a dimmed, title-less sheet that sends a prepared ShareAction to SHARE_MEDIA.WEIXIN or
 * WEIXIN_CIRCLE and previews its image. The action's outcome comes back through ShareListener,
 * which calls the ShareDialogClickCallBack given to setShareCallBack and dismisses the dialog; the
 * close button reports a cancel itself. Without a share action the dialog closes in onCreate and
 * builds no buttons.
 */
package app.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import common.ext.image.loadImage
import cn.briletia.gumpert.umeng.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class ShareDialog(private val shareAction: ShareAction? = null) : DialogFragment() {

    /**
     * Internal so ShareListener can reach it; when null, share results only dismiss the dialog and
     * are not reported.
     */
    internal var mShareCallBack: ShareDialogClickCallBack? = null

    interface ShareDialogClickCallBack {
        fun onShareCancel()
        fun onShareError()
        fun onShareSuccess()
        fun onViewCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Recreated by the fragment manager (a configuration change, a process restore), the
        // dialog has no share action to send, so it closes.
        if (shareAction == null) dismissAllowingStateLoss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A dim of 0.8 darkens most of the screen behind; with no outside-touch cancel, the dialog
        // closes only through the close button, a share result or the back key.
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val windowParams = dialog.window!!.attributes
        windowParams.dimAmount = 0.8f
        dialog.window!!.attributes = windowParams
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_share, container).apply {
            initViews(this)
            // Fires during view creation, so a callback set after the dialog's view exists misses
            // it.
            mShareCallBack?.onViewCreated()
        }
    }

    /**
     * Returns this so it can be chained onto the constructor before showing.
     */
    fun setShareCallBack(callback: ShareDialogClickCallBack) : ShareDialog{
        this.mShareCallBack = callback
        return this
    }

    private fun initViews(view: View) {
        with(shareAction ?: return) {
            setCallback(ShareListener(this@ShareDialog))

            view.findViewById<View>(R.id.wx_friends_container).setOnClickListener {
                // The same action is reused; each tap sets its platform again before sending.
                setPlatform(SHARE_MEDIA.WEIXIN)
                share()
            }

            view.findViewById<View>(R.id.wx_circle_container).setOnClickListener {
                setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                share()
            }

            view.findViewById<View>(R.id.iv_close).setOnClickListener {
                mShareCallBack?.onShareCancel()
                dismiss()
            }


            // Preview the shared image, whatever its source
            val iv = view.findViewById<ImageView>(R.id.iv_share_image)
            // Only a UMImage gets a preview; any other media leaves the image view untouched.
            val thumb = shareContent.mMedia
            if(thumb is UMImage) {
                val style = thumb.imageStyle
                when {
                    style == UMImage.URL_IMAGE  -> {
                        val url = thumb.asUrlImage()
                        iv.loadImage(url)
                    }
                    style == UMImage.FILE_IMAGE -> {
                        val file = thumb.asFileImage()
                        iv.loadImage(file)
                    }
                    style == UMImage.RES_IMAGE  -> {
                        val bmp = thumb.asBitmap()
                        iv.loadImage(bmp)
                    }
                }
                // Made visible for every UMImage, including a style none of the branches loads.
                iv.visibility = View.VISIBLE
            }
        }
    }

}
