/*
 * A TextWatcher that fills in a mask's non-# separators as the user types forward. With mask
 * "##/##", typing "12" makes it append "/". beforeTextChanged flags deletions so afterTextChanged
 * leaves them alone, and isRunning stops the watcher's own edits from re-entering it.
 */
package org.dorredex.elroro.helper

import android.text.Editable
import android.text.TextWatcher

class EditTextMask(var mask: String) : TextWatcher {
    private var isRunning: Boolean = false
    private var isDeleting: Boolean = false
    override fun afterTextChanged(s: Editable) {
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true
        val length = s.length
        if (length < mask.length) {
            if (mask[length] != '#') {
                s.append(mask[length])
            } else {
                // A character was typed where the mask expects a separator:
                // insert the separator in front of it.
                if (length > 0 && mask[length - 1] != '#') {
                    // For example, with mask "##/##" and text "123", "/" is inserted at index 2,
                    // giving "12/3".
                    s.insert(length - 1, mask, length - 1, length)
                }
            }
        }
        isRunning = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // When count is greater than after, characters are being removed, so no mask character
        // should be added.
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
