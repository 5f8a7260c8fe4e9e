/*
 * Function object that builds withdraw record adapters. instance gives callers one shared provider
 * to pass wherever a factory of that type is taken.
 */
package withdrawals.ui

import app.withdrawal.adapter.WithdrawRecordAdapter

class WithdrawRecordAdapterProvider : () -> WithdrawRecordAdapter {

    /**
     * Each call returns a fresh adapter; the shared instance holds no state.
     */
    override fun invoke(): WithdrawRecordAdapter {
        return WithdrawRecordAdapter()
    }

    companion object {
        val instance = WithdrawRecordAdapterProvider()
    }
}
