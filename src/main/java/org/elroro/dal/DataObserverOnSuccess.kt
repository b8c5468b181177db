/*
 * A file-private function object that accepts any nullable value and returns Unit.
 */
package org.elroro.dal

private object DataObserverOnSuccess : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
