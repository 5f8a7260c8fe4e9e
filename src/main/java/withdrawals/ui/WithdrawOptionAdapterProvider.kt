/*
 * Function object that builds withdraw option adapters. instance is one shared provider for any
 * caller that takes a factory of that type.
 */
package withdrawals.ui

import app.withdrawal.adapter.WithdrawOptionAdapter

class WithdrawOptionAdapterProvider : () -> WithdrawOptionAdapter {

    /**
     * Each call builds a new adapter; nothing is cached between calls.
     */
    override fun invoke(): WithdrawOptionAdapter {
        return WithdrawOptionAdapter()
    }

    companion object {
        val instance = WithdrawOptionAdapterProvider()
    }
}
