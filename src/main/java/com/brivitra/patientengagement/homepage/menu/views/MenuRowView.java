/*
 * Fills one menu row from a RowItem: a title, an optional subtitle, an optional icon tinted with
 * the person's color, and a spacer shown on every row but the last. Child views are looked up
 * lazily on the first bind, with a null title reference as the marker, so the row's layout must
 * already hold those IDs. The subtitle, icon and spacer visibility is set again on every bind, so
 * a row bound earlier to a different item shows no leftover state for those three children.
 */
package com.brivitra.patientengagement.homepage.menu.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

public class MenuRowView extends LinearLayout {
    private TextView titleText;
    private TextView subtitleText;
    private ImageLoaderImageView iconImage;
    private View spacerView;


    /**
     * Interface which pulls data to display for the row
     */
    public interface RowItem {
        CharSequence getDisplayText();

        CharSequence getSubDisplayText();

        /**
         * Returns null if not visible
         *
         * @param context application context to load icon
         */
        IImageDataSource getIcon(Context context);

        HomePageMenuItem getFeature();

        String getMatchedDescription();
    }


    public MenuRowView(Context context) {
        super(context);
    }

    public MenuRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.wp_menu_row_text);
        iconImage = (ImageLoaderImageView) findViewById(R.id.wp_menu_row_image);
        spacerView = findViewById(R.id.wp_menu_row_spacer);
        subtitleText = (TextView) findViewById(R.id.wp_menu_row_subtext);
    }

    public void bind(RowItem item, boolean isLast, final IPEPerson person) {
        if (titleText == null) {
            initViews();
        }

        titleText.setText(item.getDisplayText());
        // A null, empty or blank subtitle is removed from layout with GONE rather than left as an
        // empty line.
        if (StringUtils.isNullOrWhiteSpace(item.getSubDisplayText())) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(item.getSubDisplayText());
        }
        IImageDataSource iconDataSource = item.getIcon(iconImage.getContext());
        if (iconDataSource == null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the item has no
            // icon.
            iconImage.setVisibility(INVISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImage(iconDataSource, null, null, null, new ImageLoaderImageView.IImageProcessor() {
                @Override
                public Drawable processImage(BitmapDrawable bitmapDrawable) {
                    // The loaded bitmap is tinted with the person's color, read at processing
                    // time, before being returned to the image view.
                    UiUtil.colorifyDrawable(bitmapDrawable, person.getColor(MenuRowView.this.getContext()));
                    return bitmapDrawable;
                }
            });
        }

        // Only the row flagged as last drops its spacer, so no spacer follows the final row.
        spacerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
