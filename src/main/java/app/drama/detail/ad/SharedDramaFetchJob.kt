/*
 * After a short wait, reads a share code from the clipboard and decodes it into the fragment's
 * sharedDramaId. It then asks the drama SDK for that one drama, with FirstDramaCallback receiving
 * the result. When the SDK has not started, the fragment's load service shows the empty page
 * instead.
 */
package app.drama.detail.ad

import app.drama.loadsir.EmptyCallback
import app.helper.ClipBoardUtil
import com.bytedance.sdk.dp.DPSdk
import common.util.LogUtil
import com.blankj.utilcode.util.EncodeUtils
import kotlinx.coroutines.delay

/** 次级加载任务：通过分享剪贴板加载单部短剧 */
class SharedDramaFetchJob(private val fragment: DramaHomeFragment) {
    suspend fun run() {
        delay(500)
        try {
            // If the fragment is detached when the wait ends, requireContext throws inside the
            // try, so both clipboard steps are skipped.
            val clipboardText = ClipBoardUtil.getTextFromClip(fragment.requireContext())
            // Cleared whether or not the text matched, so a copied code is consumed once.
            ClipBoardUtil.clearClipBoard(fragment.requireContext())
            // The same two-character marker must wrap both ends. Any failure in decoding or toLong
            // is swallowed, leaving sharedDramaId as it was, and 0 means nothing to open.
            if (clipboardText.startsWith("£2")
                && clipboardText.endsWith("£2")
            ) {
                // The clip £2NDI=£2 yields NDI=, which decodes to "42" and sets the id to 42. A
                // clip of just £2 passes both checks and then throws here, which is caught.
                val encodedId = clipboardText.substring(
                    2, clipboardText.length - 2
                )
                val decoded = EncodeUtils.base64Decode(encodedId)
                fragment.sharedDramaId = String(decoded).toLong()
            }
        } catch (e: Exception) {
        }
        if (fragment.sharedDramaId == 0L) return
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory().requestDrama(listOf(fragment.sharedDramaId), FirstDramaCallback(fragment))
        } else {
            fragment.getLoadService().showCallback(EmptyCallback::class.java)
            LogUtil.log("sdk还未初始化")
        }
    }
}
