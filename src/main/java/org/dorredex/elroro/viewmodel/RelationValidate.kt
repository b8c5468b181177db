package org.dorredex.elroro.viewmodel

/**
 * A no-argument callback that calls IntakeSomeOneViewModel.validate on each invocation.
 */
class RelationValidate(private val receiver: IntakeSomeOneViewModel) : Function0<Unit> {
    override fun invoke() {
        return receiver.validate()
    }
}
