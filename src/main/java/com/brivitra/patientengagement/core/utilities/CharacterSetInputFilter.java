package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;

/**
 * Keeps out of a text field the characters that the portal cannot store: those outside the Basic
 * Multilingual Plane (emoji and other supplementary characters). The user is told when some were
 * dropped.
 */
public class CharacterSetInputFilter implements InputFilter {
    private final Context _context;

    public CharacterSetInputFilter(Context context) {
        _context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        if (kept == null) {
            return null;
        }
        ToastUtil.makeText(_context, R.string.wp_character_set_filter_message, Toast.LENGTH_SHORT).show();
        return kept;
    }
}
