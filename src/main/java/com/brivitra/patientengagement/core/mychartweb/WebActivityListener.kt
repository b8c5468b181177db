package com.brivitra.patientengagement.core.mychartweb

/**
 * A web page shown by a host screen: the host tells it about the user's activity and asks before
 * closing it.
 */
interface WebActivityListener {
    /** The user did something in the host; keeps the page's session alive. */
    fun onActivity()

    /**
     * @return true when the page can close (it starts closing)
     */
    fun canClose(): Boolean

    fun shouldWarnBeforeUnload(callback: OnBeforeUnloadCallback)
}
