package lib.common.thread

import java.util.concurrent.Executors

/** Runs short jobs off the main thread. */
object ThreadUtils {
    private val executor = Executors.newCachedThreadPool()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
