package org.elroro.logs

/**
 * Used by the SDK to log information and visualize errors in Logcat and to inform to a remote logging service
 *
 * Methods phrased as:
 * 1) logLevel(origin : Any, message : String)
 * The first arg can be the caller class, or this.
 * The second arg should be a descriptive text
 *
 * 2) logLevel(origin : Any, throwable : Throwable)
 * The first arg can be the caller class, or this.
 * The second arg is any kind of Throwable that we should log for reporting
 */
interface Logger {
  /**
   * In LoggerImpl, args only fill the Logcat message. The remote log receives the message without
   * them.
   */
  fun d(origin: Any, message: String, vararg args: Any?)
  fun e(origin: Any, message: String, vararg args: Any?)
  /**
   * The Throwable overloads take no message. LoggerImpl uses the origin's simple class name as the
   * Logcat text.
   */
  fun e(origin: Any, throwable: Throwable)
  fun i(origin: Any, message: String, vararg args: Any?)
  fun v(origin: Any, message: String, vararg args: Any?)
  fun w(origin: Any, message: String, vararg args: Any?)
  fun w(origin: Any, throwable: Throwable)
  fun wtf(origin: Any, message: String, vararg args: Any?)
  fun wtf(origin: Any, throwable: Throwable)
}
