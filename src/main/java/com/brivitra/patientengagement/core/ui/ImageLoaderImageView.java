package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * An image view that loads its image from an {@link IImageDataSource} through the {@link ImageLoader}.
 */
public class ImageLoaderImageView extends AppCompatImageView {

    /**
     * Changes a loaded image before it is shown (for example tints or crops it).
     */
    public interface IImageProcessor {
        Drawable processImage(BitmapDrawable image);
    }

    private IImageDataSource _currentSource;
    private Runnable _loadFailedListener;

    /** Runs when the image being loaded fails to load. */
    public void setLoadingListener(Runnable listener) {
        _loadFailedListener = listener;
    }

    public ImageLoaderImageView(Context context) {
        super(context);
    }

    public ImageLoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows [drawable] and stops waiting for any image being loaded.
     */
    public void setImage(Drawable drawable) {
        _currentSource = null;
        setImageDrawable(drawable);
    }

    public void setImage(IImageDataSource source, Drawable placeholder, Drawable errorImage, PatientContext context, IImageProcessor processor) {
        setImage(source, placeholder, errorImage, context, processor, false);
    }

    /**
     * Loads the image of [source] and shows it, changed by [processor] if given. [placeholder]
     * shows while it loads (unless [keepCurrentImage]), and [errorImage] if it fails.
     */
    public void setImage(final IImageDataSource source, Drawable placeholder, final Drawable errorImage, PatientContext context,
                         final IImageProcessor processor, boolean keepCurrentImage) {
        _currentSource = source;
        if (source == null) {
            setImageDrawable(errorImage);
            return;
        }
        if (source instanceof LocalImageDataSource) {
            BitmapDrawable local = ((LocalImageDataSource) source).getLocalImage();
            setImageDrawable(local == null ? errorImage : processor == null ? local : processor.processImage(local));
            return;
        }
        if (!keepCurrentImage) {
            setImageDrawable(placeholder);
        }
        ImageLoader.loadImage(getContext(), source, new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable image, IImageDataSource dataSource) {
                if (_currentSource == source) {
                    setImageDrawable(processor == null ? image : processor.processImage(image));
                }
            }

            @Override
            public void onImageLoadFailed(IImageDataSource dataSource) {
                if (_currentSource == source) {
                    setImageDrawable(processor == null ? errorImage : processor.processImage(null));
                    if (_loadFailedListener != null) {
                        _loadFailedListener.run();
                    }
                }
            }
        }, context);
    }
}
