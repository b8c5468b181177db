/*
 * Lets the primary date-of-birth input call IntakeSomeOneViewModel.validate() as a plain
 * no-argument function.
 */
package org.dorredex.elroro.viewmodel

internal class PrimaryDobInputValidateCallback(private val callback: IntakeSomeOneViewModel) : () -> Unit {
    override fun invoke() {
        callback.validate()
    }
}
