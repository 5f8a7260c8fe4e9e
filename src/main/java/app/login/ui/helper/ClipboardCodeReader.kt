package app.login.ui.helper

import cn.talveto.up.good.drama.ui.login.LoginActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.EncodeUtils
import kotlinx.coroutines.delay

/**
 * @Name ClipboardCodeReader
 * @Description 已获取验证码的剪切板读取
 *
 *
 */
class ClipboardCodeReader(private val activity: LoginActivity) {

  suspend fun readCode() {
    delay(500)
    val clipText = ClipboardUtils.getText()
    ClipboardUtils.clear()
    // Anything malformed is ignored, including a bare "£1", whose subSequence(2, 0) throws.
    try {
      if (clipText.startsWith("£1") && clipText.endsWith("£1")) {
        // Drops the two-character marker at each end before passing the rest to EncodeUtils.base64Decode.
        val code = String(EncodeUtils.base64Decode(clipText.subSequence(2, clipText.length - 2).toString()))
        activity.mActivityCode = code
      }
    } catch (exception: Exception) {
      // clipboard content is not a valid code, ignore it
    }
  }
}
