/*
 * Paints a filled circle in the colour as background and border. It then draws either the bitmap,
 * scaled to cover a smaller circle inset by the border width, or the upper-case initial in black
 * or white depending on how light the colour is. The border width is turned from dp into pixels
 * once, in the constructor. One paint is reused for every pass, so its shader and colour are set
 * before each drawing step.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

/**
 * A round picture: the bitmap cropped to a circle, or, without one, the initial on a circle of the
 * colour. The border is drawn in the colour, [borderWidth] dp wide.
 */
public class CircularBitmapDrawable extends Drawable {

    private final Bitmap _bitmap;
    private final char _initial;
    private final int _color;
    private final float _borderWidthPx;
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularBitmapDrawable(Context context, Bitmap bitmap, char initial, int color, float borderWidth) {
        _bitmap = bitmap;
        _initial = initial;
        _color = color;
        // Converts dp to pixels once: 2 dp at density 3 gives 6 px.
        _borderWidthPx = borderWidth * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The circle fits the shorter side of the bounds; bounds of 100 by 80 give a radius of 40
        // around the rect's centre.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // Clears any shader on the reused paint, so the background circle is painted in the plain
        // colour.
        _paint.setShader(null);
        _paint.setStyle(Paint.Style.FILL);
        _paint.setColor(_color);
        canvas.drawCircle(cx, cy, radius, _paint);
        if (_bitmap != null) {
            BitmapShader shader = new BitmapShader(_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Inner radius is the radius less the border, floored at 0, so a border wider than the
            // radius gives no negative circle.
            float inner = Math.max(0f, radius - _borderWidthPx);
            // Scales the shorter bitmap side to the inner diameter, so the image covers the
            // circle. A 200 by 300 bitmap with inner radius 34 gets scale 68 / 200 = 0.34,
            // becoming 68 by 102. The translation below then moves it by cx - 34 and cy - 51,
            // centring it.
            float scale = 2 * inner / Math.min(_bitmap.getWidth(), _bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - _bitmap.getWidth() * scale / 2f, cy - _bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            _paint.setShader(shader);
            canvas.drawCircle(cx, cy, inner, _paint);
            _paint.setShader(null);
        } else if (!Character.isWhitespace(_initial)) {
            // Black text on colours with luminance above 0.5, white text on darker ones.
            _paint.setColor(ColorUtils.calculateLuminance(_color) > 0.5 ? Color.BLACK : Color.WHITE);
            _paint.setTextAlign(Paint.Align.CENTER);
            _paint.setTextSize(radius);
            Rect text = new Rect();
            String initial = String.valueOf(Character.toUpperCase(_initial));
            _paint.getTextBounds(initial, 0, 1, text);
            // getTextBounds measures the glyph, and adding half its height to the centre y puts
            // the baseline where the letter sits roughly centred.
            canvas.drawText(initial, cx, cy + text.height() / 2f, _paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // A return of -1 tells the framework there is no intrinsic size when only the initial is
        // drawn.
        return _bitmap == null ? -1 : _bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return _bitmap == null ? -1 : _bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        _paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        _paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the circle stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
