package org.dorredex.elroro.viewmodel

/**
 * A function object whose invoke only calls validate on the given IntakeSomeOneViewModel.
 */
class SsnValidate(private val receiver: IntakeSomeOneViewModel) : Function0<Unit> {
    override fun invoke() {
        return receiver.validate()
    }
}
