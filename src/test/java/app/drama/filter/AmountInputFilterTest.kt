/*
 * Checks AmountInputFilter by appending keys one at a time to an EditText that carries only that
 * filter, so every append passes through it as typing would; e.g. typing a fifth digit after
 * "12.34" is dropped.
 */
package app.drama.filter

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountInputFilterTest {
    private fun typed(vararg keys: String): String {
        val edit = EditText(RuntimeEnvironment.getApplication())
        edit.filters = arrayOf(AmountInputFilter())
        keys.forEach { edit.text.append(it) }
        return edit.text.toString()
    }

    @Test
    fun leadingPointBecomesZeroPoint() {
        assertEquals("0.5", typed(".", "5"))
    }

    @Test
    fun keepsAtMostTwoDecimals() {
        assertEquals("12.34", typed("1", "2", ".", "3", "4", "5"))
    }
}
