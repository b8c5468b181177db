package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A rounded horizontal bar that fills from the start by the completed fraction (0 to 1). An empty
 * bar (nothing completed) is drawn in the empty colour instead of the background colour.
 */
public class ProgressBar extends View {
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF _rect = new RectF();
    private int _emptyBarColor = Color.LTGRAY;
    private int _backgroundBarColor = Color.LTGRAY;
    private int _completionBarColor = Color.DKGRAY;
    private float _completion;

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyBarColor(int color) {
        _emptyBarColor = color;
        invalidate();
    }

    public void setBackgroundBarColor(int color) {
        _backgroundBarColor = color;
        invalidate();
    }

    public void setCompletionBarColor(int color) {
        _completionBarColor = color;
        invalidate();
    }

    /**
     * @param completion the completed fraction; values outside 0 to 1 are clamped, NaN counts as 0
     */
    public void setCompletionPercentage(float completion) {
        _completion = Float.isNaN(completion) ? 0 : Math.max(0, Math.min(1, completion));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        _rect.set(0, 0, getWidth(), getHeight());
        _paint.setColor(_completion == 0 ? _emptyBarColor : _backgroundBarColor);
        canvas.drawRoundRect(_rect, radius, radius, _paint);
        if (_completion > 0) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float filled = getWidth() * _completion;
            _rect.set(rtl ? getWidth() - filled : 0, 0, rtl ? getWidth() : filled, getHeight());
            _paint.setColor(_completionBarColor);
            canvas.drawRoundRect(_rect, radius, radius, _paint);
        }
    }
}
