package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The badge that marks an unread item; its style tells what kind of item is unread.
 */
public class UnreadIndicatorView extends View {

    public enum UnreadIndicatorStyle {
        LAB_RESULT,
        IMAGING_RESULT,
        PROCEDURE_RESULT,
        OTHER_RESULT
    }

    public UnreadIndicatorView(Context context) {
        super(context);
    }

    public UnreadIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
