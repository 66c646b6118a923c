/*
 * Function object with no parameters whose invocation has no effect and returns Unit.
 */
package com.bravovel.soltetra.server

private object LogLambda : () -> Unit {
    override fun invoke() = doNothing()

    private fun doNothing() {
    }
}
