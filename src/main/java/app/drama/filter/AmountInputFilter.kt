/*
 * Limits amount input to one decimal point and two decimal digits, and turns a "." typed into an
 * empty field into "0.". Example: when dest is "3.45", the substring from the dot is ".45", its
 * length is 3, and further input is dropped.
 */
package app.drama.filter

import android.text.InputFilter
import android.text.Spanned

class AmountInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        var source = source!!

        if (source == "." && dest.toString().isEmpty())//若第一个字符为 . 自动补初0
            return "0."
        if (!dest.toString().contains("."))  //未输入小数点
            return source
        if (source.toString() == ".")  //已有小数点，不再输入第二个
            return ""
        val dotIndex = dest.toString().indexOf(".")
        val decimals = dest.toString().substring(dotIndex)
        if (decimals.length == 3) {//小数的长度为2位
            source = ""
        }
        return source
    }
}
