package org.dorredex.methodistmobile.mychart

/**
 * The keypad sheet's forgot-password and forgot-username links. Neither method carries details.
 */
interface MyChartLoginCallbacks {
    fun onForgotPassword()
    fun onForgotUsername()
}
