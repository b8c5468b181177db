package org.elroro.services.virtualvisit.errors

/**
 * The server knows no visit with the given id.
 */
class VirtualVisitNotFound : Throwable()
