/*
 * Paints the header's branded colour, or a fixed blue when there is no theme. Over it goes a
 * radial white glow, centred horizontally at the height set by setGradientLocationCenter.
 * setGradientAlpha scales the glow, and each setter invalidates so the next draw uses the new
 * value.
 */
package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * The home page header's background: the organization's colour with a lighter glow centred under
 * the header's label, which fades as the header collapses.
 */
public class HeaderBackgroundView extends View {

    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float _gradientCenter;
    private float _gradientAlpha = 1f;

    public HeaderBackgroundView(Context context) {
        super(context);
    }

    public HeaderBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientLocationCenter(float centerY) {
        _gradientCenter = centerY;
        invalidate();
    }

    public void setGradientAlpha(float alpha) {
        // Clamped to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0, which keeps the alpha computed
        // in onDraw within 0..90.
        _gradientAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        int color = theme != null ? theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR) : Color.rgb(0, 94, 162);
        canvas.drawColor(color);
        if (getWidth() > 0 && _gradientAlpha > 0) {
            // The glow's alpha is at most 90 of 255; at an alpha of 0.5 it is 45.
            int glow = Color.argb((int) (90 * _gradientAlpha), 255, 255, 255);
            // The radius is three quarters of the width, fading to transparent. A new shader is
            // built on each draw, so it picks up the current width and centre.
            _paint.setShader(new RadialGradient(getWidth() / 2f, _gradientCenter, getWidth() * 0.75f, glow, Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), _paint);
        }
    }
}
