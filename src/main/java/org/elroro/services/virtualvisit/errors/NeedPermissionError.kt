/*
 * Throwable that carries the names of the permissions that must be granted.
 */
package org.elroro.services.virtualvisit.errors

class NeedPermissionError(vararg val permissions: String) : Throwable()
