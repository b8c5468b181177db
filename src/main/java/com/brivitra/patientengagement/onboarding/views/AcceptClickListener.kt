/*
 * Handles clicks on the accept button: it stores the accept flag, both accept callbacks and a
 * context, and on each click runs exactly one callback with that stored context.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.view.View

internal class AcceptClickListener : View.OnClickListener {
    private var acceptFirst: Boolean
    private var onAcceptFirst: (Context) -> Unit
    private var onAccept: (Context) -> Unit
    private var context: Context
    constructor(acceptFirst: Boolean, onAcceptFirst: (Context) -> Unit, context: Context, onAccept: (Context) -> Unit) {
        this.acceptFirst = acceptFirst
        this.onAcceptFirst = onAcceptFirst
        this.context = context
        this.onAccept = onAccept
    }

    public override fun onClick(view: View?) {
        // The flag is fixed at construction, so every click runs the same callback, and the
        // clicked view is ignored.
        if (this.acceptFirst) {
            this.onAcceptFirst.invoke(this.context)
        } else {
            this.onAccept.invoke(this.context)
        }
    }
}
