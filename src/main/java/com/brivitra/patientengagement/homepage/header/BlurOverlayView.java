package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * An overlay that shows a softened copy of another view with a colour wash over it, put over the
 * home page while a panel (person selection, menu) is open.
 */
public class BlurOverlayView extends View {

    private Bitmap _snapshot;
    private int _tint;
    private final Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurOverlayView(Context context) {
        super(context);
    }

    /**
     * Takes a copy of the source view, shrunk by the radius and drawn back up so its detail is
     * softened, under the given tint.
     */
    public void applyBlur(View source, float radius, int tintColor) {
        clearBlur();
        _tint = tintColor;
        if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
            int scale = Math.max(1, Math.round(radius / 2));
            Bitmap full = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            source.draw(new Canvas(full));
            _snapshot = Bitmap.createScaledBitmap(full, Math.max(1, full.getWidth() / scale), Math.max(1, full.getHeight() / scale), true);
            full.recycle();
        }
        invalidate();
    }

    public void clearBlur() {
        if (_snapshot != null) {
            _snapshot.recycle();
            _snapshot = null;
        }
        invalidate();
    }

    public void release() {
        clearBlur();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (_snapshot != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(getWidth() / (float) _snapshot.getWidth(), getHeight() / (float) _snapshot.getHeight());
            canvas.drawBitmap(_snapshot, matrix, _paint);
        }
        canvas.drawColor(_tint);
    }
}
