/*
 * Robolectric tests for the monitor's event buffer and settings fetch. The first counts rows saved
 * to the buffer's SQLite table by reading the database file directly. The second serves settings
 * from a local HTTP server on a free port and checks the query sent and what the monitor keeps.
 */
package apm.sdkmonitor

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import apm.sdkmonitor.buffer.EventBuffer
import apm.sdkmonitor.buffer.EventStorage
import apm.sdkmonitor.tasks.SettingsFetchTask
import com.bytedance.framwork.core.apm.SDKMonitor
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SdkMonitorTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun savedRows(): Int {
        // Opens the file the buffer writes (flags 0 opens it read-write), counts every row of its
        // table, then closes it.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(EventStorage.DB_NAME).path, null, 0)
        return db.rawQuery("SELECT COUNT(*) FROM " + EventStorage.TABLE, null).use { it.moveToFirst(); it.getInt(0) }
            .also { db.close() }
    }

    @Test
    fun eventBufferSavesBatchAtThreshold() {
        val buffer = EventBuffer(context, "42")
        val now = System.currentTimeMillis()
        // Pinning lastFlushTime makes the checks deterministic. At now+1000, four events are not
        // saved, and the fifth makes flush save all five.
        buffer.lastFlushTime = now
        repeat(4) { buffer.addEvent("common_log", "play", JSONObject().put("n", it)) }
        assertFalse(buffer.flush(now + 1000, false))
        buffer.addEvent("common_log", "play", JSONObject())
        assertTrue(buffer.flush(now + 1000, false))
        assertEquals(5, savedRows())
        // past two minutes a single entry is saved too
        buffer.addEvent("common_log", "play", JSONObject())
        // 120001 ms after now+1000 is one millisecond past two minutes, so the timer saves the
        // single pending event, giving 6 rows.
        buffer.onTimeEvent(now + 1000 + 120001)
        assertEquals(6, savedRows())
    }

    @Test
    fun fetchedSettingsAreApplied() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var query: String? = null
        server.createContext("/settings") { exchange ->
            query = exchange.requestURI.query
            // The top-level rate is 1, but the block under key 42 says 5. A monitor for aid 42
            // must end with rate 5 and keep no block for 7.
            val body = """{"data":{"enable":false,"rate":1,"42":{"rate":5},"7":{"rate":9}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            var readyCalls = 0
            val url = "http://127.0.0.1:${server.address.port}/settings"
            // The first URL is not served by this server, so a pass shows the fetch moving on to
            // the second. The lambda counts ready callbacks.
            val monitor = SDKMonitor("42", listOf("http://127.0.0.1:1/down", url)) { readyCalls++ }
            SDKMonitor.a(monitor, context, JSONObject(), null)
            SettingsFetchTask(monitor).run()
            assertEquals("aid=42&encrypt=close", query)
            assertTrue(SDKMonitor.a(monitor))
            assertEquals(1, readyCalls)
            assertEquals(5, monitor.settings.getInt("rate"))
            assertFalse(monitor.settings.has("7"))
            // "enable": false pauses recording
            assertTrue(monitor.buffer.paused)
        } finally {
            server.stop(0)
        }
    }
}
