/*
 * Shows a person's photo as a circular drawable with the nickname's first letter and the person's
 * colour. setPerson draws at once with whatever getPhoto returns. When the loader later delivers
 * an image, it redraws only if that person is still current.
 */
package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;

/**
 * The round photo (or initials) of the person shown in the home page header.
 */
public class CollapsiblePersonImageView extends ImageLoaderImageView {

    /**
     * Compared by reference in the load callback, so a late image for a person shown earlier is
     * dropped.
     */
    private IPEPerson currentPerson;

    public CollapsiblePersonImageView(Context context) {
        super(context);
    }

    public CollapsiblePersonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPerson(final IPEPerson person) {
        currentPerson = person;
        if (person == null) {
            setImageDrawable(null);
            return;
        }
        final String nickname = person.getNickname();
        // A missing or empty nickname gives a space as the initial.
        final char initial = nickname == null || nickname.isEmpty() ? ' ' : nickname.charAt(0);
        final int color = person.getColor(getContext());
        Bitmap photo = person.getPhoto(getContext(), true, new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable loadedBitmap, IImageDataSource imageSource) {
                if (loadedBitmap != null && person == currentPerson) {
                    setImageDrawable(new CircularBitmapDrawable(getContext(), loadedBitmap.getBitmap(), initial, color, 2));
                }
            }

            @Override
            public void onImageLoadFailed(IImageDataSource imageSource) {
            }
        });
        // Drawn right away with the bitmap getPhoto returned synchronously, before any load
        // callback arrives.
        setImageDrawable(new CircularBitmapDrawable(getContext(), photo, initial, color, 2));
        setContentDescription(person.getNickname());
    }
}
