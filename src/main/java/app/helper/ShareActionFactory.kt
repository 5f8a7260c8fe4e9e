/*
 * Builds a Umeng ShareAction from a ShareContent, choosing the media by its type: a web link with
 * title, description and optional thumbnail, a single image, or the app logo. The base64 image
 * string is decoded before the type is checked, so the decode runs for every type.
 */
package app.helper

import android.app.Activity

import cn.talveto.up.good.drama.R

import app.auth.model.ShareContent

import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils

/**
 * 根据分享内容构建 ShareAction
 */
object ShareActionFactory {
    /**
     * Only the PIC branch uses the decoded value. The data-URI prefix is stripped before the image
     * string is passed to EncodeUtils.base64Decode.
     */
    fun createShareAction(activity: Activity, shareContent: ShareContent): ShareAction {
        // 获取到分享的bit图片
        val bitmap = ConvertUtils.bytes2Bitmap(EncodeUtils.base64Decode(shareContent.image.replace("data:image/png;base64,", "")))
        // The when has no else branch, so a new Type value fails to compile until it gets its own
        // branch.
        return when (shareContent.type) {
            ShareContent.Type.BITMAP -> {
                ShareAction(activity).withMedia(UMWeb(shareContent.url).apply {
                    title = shareContent.title
                    description = shareContent.description
                    // A blank thumb skips setThumb, and the link is shared without a thumbnail.
                    if (shareContent.thumb.isNotBlank()) {
                        setThumb(UMImage(activity, shareContent.thumb))
                    }
                })
            }
            ShareContent.Type.PIC -> {
                // Priority order: a non-blank base64 image, then the first URL in images, then the
                // bundled logo. For example, a blank image with two URLs shares only the first
                // URL.
                val image = when {
                    shareContent.image.isNotBlank() -> {
                        UMImage(activity, bitmap)
                    }
                    shareContent.images.isNotEmpty() -> {
                        UMImage(activity, shareContent.images[0]) //网络图片
                    }
                    else -> {
                        UMImage(activity, R.drawable.logo_login); //资源文件
                    }
                }
                ShareAction(activity).withMedia(image)
            }
            // EMPTY ignores every content field and shares the logo alone.
            ShareContent.Type.EMPTY -> {
                ShareAction(activity).withMedia(
                    UMImage(activity,
                        R.drawable.logo_login)
                )
            }
        }
    }
}
