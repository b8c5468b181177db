/*
 * Sends each log call to two sinks in turn: Timber for local output, then the LoggingService with
 * the matching LogLevel. Message variants give Timber a class-prefixed text formatted with the
 * args, but pass the service the origin and the raw message. Throwable variants pass the throwable
 * itself to both sinks.
 */
package org.elroro.logs

import org.elroro.services.internalservices.logging.LoggingService
import org.elroro.services.internalservices.logging.models.LogLevel
import timber.log.Timber

internal class LoggerImpl constructor(private val loggingService: LoggingService) : Logger {

  /**
   * Prefixes the origin's runtime class simple name, so a call from a LoggerImpl instance with
   * "started" yields "LoggerImpl: started".
   */
  private fun formatMessage(origin: Any, message: String): String {
    return "${origin.javaClass.simpleName}: $message"
  }

  override fun d(origin: Any, message: String, vararg args: Any?) {
    Timber.d(formatMessage(origin, message), *args)
    // The service gets the unformatted message, so args are never applied to it.
    loggingService.log(origin, LogLevel.DEBUG, message)
  }

  override fun e(origin: Any, message: String, vararg args: Any?) {
    Timber.e(formatMessage(origin, message), *args)
    loggingService.log(origin, LogLevel.ERROR, message)
  }

  override fun i(origin: Any, message: String, vararg args: Any?) {
    Timber.i(formatMessage(origin, message), *args)
    loggingService.log(origin, LogLevel.INFO, message)
  }

  override fun v(origin: Any, message: String, vararg args: Any?) {
    Timber.v(formatMessage(origin, message), *args)
    loggingService.log(origin, LogLevel.VERBOSE, message)
  }

  override fun w(origin: Any, message: String, vararg args: Any?) {
    Timber.w(formatMessage(origin, message), *args)
    loggingService.log(origin, LogLevel.WARNING, message)
  }

  override fun wtf(origin: Any, message: String, vararg args: Any?) {
    Timber.wtf(formatMessage(origin, message), *args)
    loggingService.log(origin, LogLevel.WTF, message)
  }

  override fun e(origin: Any, throwable: Throwable) {
    // With no message given, the origin's class simple name becomes Timber's message beside the
    // throwable.
    Timber.e(throwable, origin.javaClass.simpleName)
    loggingService.log(origin, LogLevel.ERROR, throwable)
  }

  override fun w(origin: Any, throwable: Throwable) {
    Timber.w(throwable, origin.javaClass.simpleName)
    loggingService.log(origin, LogLevel.WARNING, throwable)
  }

  override fun wtf(origin: Any, throwable: Throwable) {
    Timber.wtf(throwable, origin.javaClass.simpleName)
    loggingService.log(origin, LogLevel.WTF, throwable)
  }
}
