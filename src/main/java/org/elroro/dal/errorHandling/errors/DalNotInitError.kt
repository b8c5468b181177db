package org.elroro.dal.errorHandling.errors

/** Thrown when DAL modules are loaded before DAL.init. */
class DalNotInitError : Exception("DAL has not been initialized")
