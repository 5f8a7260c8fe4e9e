/*
 * Supplies DrawRecordAdapter instances to code that takes a no-argument factory function.
 */
package app.drama.detail.ad

import app.drama.adapter.DrawRecordAdapter

/**
 * Each call builds a new adapter, so no two callers share one.
 */
object DrawRecordAdapterProvider : () -> DrawRecordAdapter {
    override fun invoke(): DrawRecordAdapter {
        return DrawRecordAdapter()
    }
}
