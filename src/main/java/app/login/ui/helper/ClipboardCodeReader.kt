package app.login.ui.helper

import cn.talveto.up.good.drama.ui.login.LoginActivity
import i.f.a.b.B
import i.f.a.b.L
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
    val clipText = B.c()
    B.a()
    // Anything malformed is ignored, including a bare "£1", whose subSequence(2, 0) throws.
    try {
      if (clipText.startsWith("£1") && clipText.endsWith("£1")) {
        // Drops the two-character marker at each end before passing the rest to L.a.
        val code = String(L.a(clipText.subSequence(2, clipText.length - 2).toString()))
        activity.mActivityCode = code
      }
    } catch (exception: Exception) {
      // clipboard content is not a valid code, ignore it
    }
  }
}
