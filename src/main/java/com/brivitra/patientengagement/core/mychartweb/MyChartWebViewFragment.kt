/*
 * Decides what a back press does in the MyChart web view. With no JavaScript bridge it steps back
 * through WebView history or closes the component; with a bridge it asks the page, in a fixed
 * priority, whether to close a popup, run a page back handler, return to a previous step or
 * cancel, before falling back to history or logout.
 */
package com.brivitra.patientengagement.core.mychartweb

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

fun MyChartWebViewFragment.tryGoBack() {
    // Copied to a local so the null check smart-casts and the coroutine keeps the same bridge.
    val javascriptInterface = _javascriptInterface
    if (javascriptInterface == null) {
        if (_webView?.canGoBack() == true) {
            _webView?.goBack()
        } else {
            componentHost?.closeComponentFragment(getId())
        }
        return
    }

    // Each check is awaited before the next starts, so the order of these branches decides which
    // page behaviour wins.
    lifecycleScope.launch {
        if (javascriptInterface.checkIfPopupExists().await()) {
            javascriptInterface.closePopup()
        } else if (javascriptInterface.checkIfMobileBackImplemented().await()) {
            javascriptInterface.tryCallMobileBack()
        } else if (javascriptInterface.checkIfLegacyMobileBackImplemented().await()) {
            javascriptInterface.tryCallLegacyMobileBack()
        } else if (javascriptInterface.checkIfPreviousStepExists().await()) {
            javascriptInterface.goToPreviousStep()
        } else if (javascriptInterface.checkIfCancelExists().await()) {
            javascriptInterface.cancelWorkflow()
        } else {
            if (_webView?.canGoBack() == true) {
                _webView?.goBack()
            } else {
                tryLogoutAndClose()
            }
        }
    }
}
