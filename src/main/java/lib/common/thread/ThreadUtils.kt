/*
 * A cached pool reuses idle threads and creates new ones as needed, so tasks do not wait for one
 * another.
 */
package lib.common.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the calling thread. */
object ThreadUtils {
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    fun execute(task: () -> Unit) {
        pool.execute(task)
    }
}
