package epic.mychart.android.library.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.GLES10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The decoder for retrieving bitmaps.
 */
public final class BitmapDecoder {
    /**
     * Decode and sample down
     * @param inputStream The input stream
     * @param reqWidth The required width
     * @param reqHeight The required height
     * @param result The decoded result if any
     * @return The decoded bitmap result
     * @throws IOException
     */
    @Nullable
    public static DecodedBitmap decodeSampledBitmap(@NonNull InputStream inputStream,
                                                    int reqWidth,
                                                    int reqHeight,
                                                    @Nullable DecodedBitmap result) throws IOException {
        // Returns null when the bounds can't be read. If the stream can't be rewound, it returns
        // only the computed sample size with no bitmap. Passing that result back with a fresh
        // stream then decodes in a single pass.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;

        // Reuse skips both the bounds pass and the texture-size query.
        if (result != null && result.hasSampleSize()) {
            // Reuse the sample size that was already calculated
            options.inSampleSize = result.getSampleSize();
            return new DecodedBitmap(result.getSampleSize(), BitmapFactory.decodeStream(inputStream, null, options));
        }

        // Because we cannot check the size of the input stream before decoding
        // we have to mark it and reset to the beginning
        final boolean canReset = inputStream.markSupported();
        // When mark isn't supported, the reset below throws and only the sample size comes back.
        if (canReset) {
            inputStream.mark(inputStream.available());
        }

        // Decode dimensions with inJustDecodeBounds=true
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        if (options.outHeight == -1) {
            return null; // Invalid height
        }
        int width = options.outWidth;
        if (width == -1) {
            return null; // Invalid width
        }

        // Sizing by request: width 4000 with reqWidth 1000 gives 4, leaving 1000. With only a
        // height requested, the width term is Integer.MAX_VALUE, so the height decides; with
        // neither, it stays 1.
        if (reqWidth > 0 || reqHeight > 0) {
            // We want the biggest sampleSize that keeps the dimensions not smaller than the requested values
            sampleSize = reqWidth > 0
                    ? calculateSampleSizeCeil(width, reqWidth)
                    : Integer.MAX_VALUE;
            if (reqHeight > 0) {
                sampleSize = Math.min(
                        calculateSampleSizeCeil(
                                options.outHeight,
                                reqHeight),
                        sampleSize);
            }
        }

        // The texture limit can raise the sample size above the requested one but never lower it.
        // For example, width 5000 with a 4096 limit needs at least 2.
        int maxTextureSize = getMaxTextureSize();
        // Calculate sample sizes for maximum texture size requirements
        int minSampleSize = Math.max(calculateSampleSizeFloor(options.outWidth, maxTextureSize), sampleSize);
        minSampleSize = Math.max(calculateSampleSizeFloor(options.outHeight, maxTextureSize), minSampleSize);

        result = new DecodedBitmap(minSampleSize, null);

        try {
            inputStream.reset();
        } catch (IOException ex) {
            return result;
        }
        // The second pass decodes pixels from the rewound start.
        options.inJustDecodeBounds = false;

        options.inSampleSize = result.getSampleSize();

        return new DecodedBitmap(result.getSampleSize(), BitmapFactory.decodeStream(inputStream, null, options));
    }

    /**
     * Returns the smallest power-of-two sample size that brings the value down to at most the maximum.
     * @param value The unscaled value
     * @param scaled The maximum value
     * @return The scale suitable for the given sizes
     */
    private static int calculateSampleSizeFloor(int value, int scaled) {
        int sampleSize = 1;
        if (scaled > 0 && value > scaled) {
            while ((value / sampleSize) > scaled) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Returns the largest power-of-two sample size that keeps the value at least the requested size.
     * @param value The unscaled value
     * @param scaled The requested value
     * @return The scale suitable for the given sizes
     */
    private static int calculateSampleSizeCeil(int value, int scaled) {
        int sampleSize = 1;
        if (scaled > 0 && value > scaled) {
            int half = value / 2;
            while (half / sampleSize >= scaled) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Gets the maximum texture size as permitted by the device.
     * @return The max texture size on this device.
     */
    private static int getMaxTextureSize() {
        final int IMAGE_MAX_BITMAP_DIMENSION = 1024; // Fallback dimension if not retrieved

        final int[] configAttribs =
                {
                        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                        EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE
                };

        EGL10 egl10 = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        egl10.eglInitialize(display, new int[2]);

        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        egl10.eglChooseConfig(display, configAttribs, configs, 1, num);

        if (num[0] == 0) {
            return IMAGE_MAX_BITMAP_DIMENSION;
        }

        EGLConfig config = configs[0];

        int[] surfaceAttribs = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };

        EGLSurface surface = egl10.eglCreatePbufferSurface(display, config, surfaceAttribs);

        int[] ctxAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };

        EGLContext ctx = egl10.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttribs);
        // The context must be current for glGetIntegerv, and it is released before the surface and
        // context are destroyed.
        egl10.eglMakeCurrent(display, surface, surface, ctx);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(display, surface);
        egl10.eglDestroyContext(display, ctx);
        egl10.eglTerminate(display);

        return maxSize[0] == 0 ? IMAGE_MAX_BITMAP_DIMENSION : maxSize[0];
    }

    /**
     * A class for containing bitmap data and the sample size used
     */
    public static class DecodedBitmap {
        private final int sampleSize;
        @Nullable private final Bitmap bitmap;

        /**
         * Gets and sets the data
         * @param sampleSize The sample size
         * @param bitmap The bitmap
         */
        public DecodedBitmap(int sampleSize, @Nullable Bitmap bitmap) {
            this.sampleSize = sampleSize;
            this.bitmap = bitmap;
        }

        /**
         * Gets the bitmap or null is not available
         * @return The bitmap
         */
        @Nullable
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Gets the sample size
         * @return The sample size
         */
        public int getSampleSize() {
            return sampleSize;
        }

        /**
         * Checks if the bit map is available
         * @return The checked state
         */
        public boolean hasBitmap() {
            return bitmap != null;
        }

        /**
         * Checks if the sample size is available
         * @return The checked state
         */
        public boolean hasSampleSize() {
            return sampleSize >= 1;
        }
    }

    private BitmapDecoder() {
        //Default ctor
    }
}
