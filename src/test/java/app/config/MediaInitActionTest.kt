/*
 * Checks that running MediaInitAction on the test application leaves both the media service and
 * the drama SDK reporting started by the time invoke returns, without waiting.
 */
package app.config

import cn.ixrelia.ju.gumpertadlibrary.media.MediaServiceImpl
import com.bytedance.sdk.dp.DPSdk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaInitActionTest {
    @Test
    fun startsTheDramaSdk() {
        MediaInitAction(RuntimeEnvironment.getApplication()).invoke()
        assertTrue(MediaServiceImpl.getInstance().dpIsInit())
        assertTrue(DPSdk.isStartSuccess())
    }
}
