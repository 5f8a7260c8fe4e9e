/*
 * Reads the text of the primary clipboard and sorts it into one of four token kinds. It returns
 * the matched fragment together with the full text. getDecryptText reads the text directly in the
 * main process. In any other process it reads the text on a ThreadUtils worker while the caller
 * blocks on a latch. It then tries the briletia, taobao and URL matchers in that order and falls
 * back to a SEARCH result.
 */
package app.helper

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Process
import cn.talveto.up.good.drama.R
import base.app.AppContextProvider
import lib.common.thread.ThreadUtils
import common.util.LogUtil
import common.util.StringUtils
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

object ClipBoardUtil {

    /**
     * Volatile so that a write on one thread is seen by reads on any other thread.
     */
    @Volatile
    var needBlockDialog: Boolean = false

    /**
     * Matches one character that is neither a word character nor printable ASCII, then 8 to 12
     * letters or digits, then one character that is neither a word character nor in ! to ~. For
     * example, "x€abcd1234€y" yields "€abcd1234€". Unlike the leading class, the trailing class
     * admits a space.
     */
    const val taobaoPattern = "[^\\w\\x20-\\x7E][A-Za-z0-9]{8,12}[^\\w\\x21-\\x7e]"
    const val urlPattern = "[a-zA-z]+://[^\\s]*[a-zA-z0-9]"
    /**
     * This is a template: each X is replaced by one currency symbol. The result lazily matches the
     * text between the first two occurrences of that symbol, excluding the symbols themselves.
     */
    const val briletiaPattern = "(?<=X).*?(?=X)"
    /**
     * These symbols are tried in this order, and the first one that is present and whose pattern
     * matches decides the result.
     */
    val currencySymbols = arrayOf("฿", "₩", "₢", "€", "₤", "₪")

    /**
     * matchedContent holds the fragment that the chosen rule matched, and originContent holds the
     * full clipboard text. For SEARCH both fields hold the full text.
     */
    data class TokenDecryptResult(
        var type: TokenType = TokenType.BRILETIA,
        var matchedContent: String = "",
        var originContent: String = ""
    )

    enum class TokenType {
        BRILETIA, TAOBAO, URL, SEARCH
    }

    /**
     * Only the first MIME type and the first item are checked. It returns "" when there is no
     * clip, no description, a first type that is neither plain text nor HTML, or a first item
     * without text.
     */
    fun getTextFromClip(context: Context): String {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!cm.hasPrimaryClip()) return ""
        val data = cm.primaryClip
        val description = cm.primaryClipDescription ?: return ""
        if (description.mimeTypeCount > 0) {
            if (ClipDescription.MIMETYPE_TEXT_PLAIN == description.getMimeType(0)
                || ClipDescription.MIMETYPE_TEXT_HTML == description.getMimeType(0)
            ) {
                val item = data!!.getItemAt(0)
                if (item != null && item.text != null) {
                    return item.text.toString()
                }
            }
        }
        return ""
    }

    /**
     * Overwrites the clip with an empty plain-text clip, so a later getTextFromClip returns "".
     */
    fun clearClipBoard(context: Context) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, "")
        cm.setPrimaryClip(clip)
    }

    /**
     * Returns null only when the clipboard text is empty; any other text yields a result, at worst
     * SEARCH.
     */
    fun getDecryptText(context: Context): TokenDecryptResult? {
        LogUtil.log("ClipBoardUtil", "getDecryptText :")
        // A mutable holder lets the worker lambda write the text that this thread reads after
        // await.
        val text = Ref.ObjectRef<String>()
        text.element = ""
        if (isAppMainProcess(context)) {
            text.element = getTextFromClip(context)
        } else {
            //子进程中交给线程工具读取，读完再往下走
            val read = CountDownLatch(1)
            // countDown sits in finally so the waiting caller is released even if reading throws;
            // without it, await would block forever. The latch also makes the worker's write
            // visible here after await.
            ThreadUtils.execute {
                try {
                    fillTextFromClip(text, context)
                } finally {
                    read.countDown()
                }
            }
            read.await()

        }
        if (StringUtils.isEmpty(text.element)) {
            return null
        }

        LogUtil.log("ClipBoardUtil", "getDecryptText :${text.element}")

        //先拿分享口令
        var decryptRet = decryptBriletiaToken(text.element)

        if (decryptRet != null) {
            return decryptRet
        }

        //再拿淘口令
        decryptRet = decryptTaoBaoToken(text.element)

        if (decryptRet != null) {
            return decryptRet
        }

        //url解析放最后
        decryptRet = decryptURLToken(text.element)

        if (decryptRet != null) {
            return decryptRet
        }

        decryptRet =
            TokenDecryptResult(
                type = TokenType.SEARCH,
                matchedContent = text.element,
                originContent = text.element
            )

        return decryptRet
    }

    private fun fillTextFromClip(text: Ref.ObjectRef<String>, context: Context) {
        text.element = getTextFromClip(context)
    }

    private fun decryptTaoBaoToken(text: String): TokenDecryptResult? {
        var matchRet: String = ""
        val egPattern = Pattern.compile(taobaoPattern)
        val matcher = egPattern.matcher(text)
        if (matcher.find()) {
            matchRet = matcher.group(0)
        }
        if (matchRet.isNotEmpty()) {
            val ret = TokenDecryptResult(
                type = TokenType.TAOBAO,
                matchedContent = matchRet,
                originContent = text
            )
            return ret
        }
        return null
    }

    private fun decryptURLToken(text: String): TokenDecryptResult? {
        var matchRet: String = ""
        val egPattern = Pattern.compile(urlPattern)
        val matcher = egPattern.matcher(text)
        if (matcher.find()) {
            matchRet = matcher.group(0)
        }
        if (matchRet.isNotEmpty()) {
            val ret = TokenDecryptResult(
                type = TokenType.URL,
                matchedContent = matchRet,
                originContent = text
            )
            return ret
        }
        return null
    }

    /**
     * Runs only when the text contains the app_name string. For example, if the text has that name
     * and "₩ab12₩" but no ฿, then ฿ is skipped and the ₩ pattern yields "ab12". Adjacent symbols
     * such as "₩₩" match the empty string, which still ends the loop, so the method returns null.
     */
    private fun decryptBriletiaToken(text: String): TokenDecryptResult? {
        val originalText: String = text
        var matchRet: String = ""

        //是否包含可见的分享口令前缀
        val prefix = AppContextProvider.context().getString(R.string.app_name)
        if (originalText.contains(prefix)) {
            for (currencySymbol in currencySymbols) {
                if (text.contains(currencySymbol)) {
                    // 取两个相同货币符号之间的内容
                    val egPattern = Pattern.compile(briletiaPattern.replace("X", currencySymbol))
                    val matcher = egPattern.matcher(text)
                    if (matcher.find()) {
                        matchRet = matcher.group(0)
                        break
                    }
                }

            }
        }

        if (matchRet.isNotEmpty()) {
            val ret = TokenDecryptResult(
                type = TokenType.BRILETIA,
                matchedContent = matchRet,
                originContent = text
            )
            return ret
        }
        return null
    }

    /**
     * An empty process name (pid not found) or a failed lookup both count as the main process.
     * Otherwise the name is compared to the package name ignoring case.
     */
    private fun isAppMainProcess(context: Context): Boolean {
        return try {
            val processName = getProcessNameByPid(context, Process.myPid())
            StringUtils.isEmpty(processName).or(
                context.packageName.equals(processName, true)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Returns "" when no running process has this pid.
     */
    private fun getProcessNameByPid(context: Context, pid: Int): String {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return ""
    }
}
