package org.dorredex.elroro.viewmodel

/**
 * Wraps IntakeSomeOneViewModel as a no-argument function, and each invocation calls its
 * validate().
 */
internal class AddressInputValidateCallback(private val callback: IntakeSomeOneViewModel) : () -> Unit {
    override fun invoke() {
        callback.validate()
    }
}
