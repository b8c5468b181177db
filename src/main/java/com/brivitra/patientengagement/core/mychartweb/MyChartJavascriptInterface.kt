/*
 * Exposes the page checks of MyChartJavascriptInterface as suspend extensions that each yield a
 * Deferred<Boolean>, handing the callback wiring to
 * WebViewGlobals.getValueFromWebFunctionCallbackAsync. Inside each lambda the call passes a
 * callback, so it resolves to the interface's callback-taking overload rather than back to the
 * no-argument extension.
 */
package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.webview.WebViewGlobals

import kotlinx.coroutines.Deferred

/**
 * Callers await the result; tryGoBack awaits these one after another to choose a back action.
 */
suspend fun MyChartJavascriptInterface.checkIfCancelExists(): Deferred<Boolean> {
    return WebViewGlobals.getValueFromWebFunctionCallbackAsync { callback -> checkIfCancelExists(callback) }
}

suspend fun MyChartJavascriptInterface.checkIfPreviousStepExists(): Deferred<Boolean> {
    return WebViewGlobals.getValueFromWebFunctionCallbackAsync { callback -> checkIfPreviousStepExists(callback) }
}

suspend fun MyChartJavascriptInterface.checkIfMobileBackImplemented(): Deferred<Boolean> {
    return WebViewGlobals.getValueFromWebFunctionCallbackAsync { callback -> checkIfMobileBackImplemented(callback) }
}

suspend fun MyChartJavascriptInterface.checkIfLegacyMobileBackImplemented(): Deferred<Boolean> {
    return WebViewGlobals.getValueFromWebFunctionCallbackAsync { callback -> checkIfLegacyMobileBackImplemented(callback) }
}

suspend fun MyChartJavascriptInterface.checkIfPopupExists(): Deferred<Boolean> {
    return WebViewGlobals.getValueFromWebFunctionCallbackAsync { callback -> checkIfPopupExists(callback) }
}
