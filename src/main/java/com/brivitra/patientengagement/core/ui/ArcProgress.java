/*
 * Draws a 270-degree track arc in one colour and, over it, an arc in a second colour whose sweep
 * is the progress share of those 270 degrees. It also draws the rounded percent in the centre and
 * an optional caption at the bottom. Each setter stores its value and calls invalidate, so the
 * next onDraw uses it. onDraw sizes everything from the view's shorter side.
 */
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
 * An open arc (270 degrees) filled by the progress in percent, with the percent in its middle and a
 * caption below it.
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;
    private final Paint _strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF _rect = new RectF();
    private int _finishedStrokeColor = Color.DKGRAY;
    private int _unfinishedStrokeColor = Color.LTGRAY;
    private String _bottomText;
    private float _progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 8 dp turned into pixels by the display density, so at density 2 it is 16
        // px.
        float density = getResources().getDisplayMetrics().density;
        _strokePaint.setStyle(Paint.Style.STROKE);
        _strokePaint.setStrokeCap(Paint.Cap.ROUND);
        _strokePaint.setStrokeWidth(8 * density);
        _textPaint.setTextAlign(Paint.Align.CENTER);
        _textPaint.setColor(Color.BLACK);
    }

    public void setTextColor(int color) {
        _textPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        _finishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        _unfinishedStrokeColor = color;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        _bottomText = bottomText;
        invalidate();
    }

    /**
     * @param progress percent, clamped to 0 to 100
     */
    public void setProgress(float progress) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        _progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the thick stroke inside the square. With a 16
        // px stroke in a 200 px view, the arc's box runs from 8 to 192.
        float inset = _strokePaint.getStrokeWidth() / 2f;
        // Uses the shorter side, so in a non-square view the drawing sits in the top-left square.
        float size = Math.min(getWidth(), getHeight());
        _rect.set(inset, inset, size - inset, size - inset);
        // Starts at 135 degrees, which is 90 plus half of the 90-degree gap. Android angles run
        // clockwise from three o'clock with y pointing down, so the arc ends at 45 degrees and the
        // gap is centred at the bottom.
        float start = 90f + (360f - ARC_ANGLE) / 2f;
        _strokePaint.setColor(_unfinishedStrokeColor);
        canvas.drawArc(_rect, start, ARC_ANGLE, false, _strokePaint);
        _strokePaint.setColor(_finishedStrokeColor);
        // At 40 percent, the filled sweep is 270 * 40 / 100 = 108 degrees from the same start.
        canvas.drawArc(_rect, start, ARC_ANGLE * _progress / 100f, false, _strokePaint);
        _textPaint.setTextSize(size / 4f);
        // Text size is a quarter of the side. Moving the baseline down by a third of that size
        // roughly centres the digits vertically.
        canvas.drawText(Math.round(_progress) + "%", size / 2f, size / 2f + _textPaint.getTextSize() / 3f, _textPaint);
        if (_bottomText != null) {
            _textPaint.setTextSize(size / 10f);
            // The caption's baseline sits on the bottom inset edge, in the arc's open gap.
            canvas.drawText(_bottomText, size / 2f, size - inset, _textPaint);
        }
    }
}
