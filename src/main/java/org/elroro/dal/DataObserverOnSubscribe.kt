/*
 * A file-private function object that accepts a Throwable and returns Unit.
 */
package org.elroro.dal

private object DataObserverOnSubscribe : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
