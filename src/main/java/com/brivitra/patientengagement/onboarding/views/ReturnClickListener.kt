/*
 * Handles clicks on the return button: every click runs the stored return callback with the
 * context captured at construction, and the clicked view is ignored.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.view.View

internal class ReturnClickListener : View.OnClickListener {
    private var onReturn: (Context) -> Unit
    private var context: Context
    constructor(onReturn: (Context) -> Unit, context: Context) {
        this.onReturn = onReturn
        this.context = context
    }

    public override fun onClick(view: View?) {
        this.onReturn.invoke(this.context)
    }
}
