/*
 * A LinearLayout that inflates its banner layout (title, subtext and icon) into itself and offers
 * setters for text, colors, size and the icon's accessibility text. Every constructor inflates the
 * layout and caches the child views, so the setters work right after construction.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.infectioncontrol.R;

public class BannerCardView extends LinearLayout {

    public enum BannerSize {
        Small,
        Normal
    }

    private TextView titleView;
    private TextView subtextView;
    private ImageView bannerIcon;
    private LinearLayout bannerRoot;


    public BannerCardView(Context context) {
        super(context);
        this.findViews();
    }

    public BannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.findViews();
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.findViews();
    }

    private void findViews() {
        // Inflating with this view as the root attaches the layout's children under it, so the
        // returned v is this view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.wp_banner_card, this);
        bannerRoot = v.findViewById(R.id.wp_banner_root);
        bannerIcon = v.findViewById(R.id.wp_banner_icon);
        titleView = v.findViewById(R.id.wp_banner_title);
        subtextView = v.findViewById(R.id.wp_banner_subtext);
    }

    public void setContent(String title, String subtext, Drawable icon) {
        titleView.setText(title);
        setSubtextAndIcon(subtext, icon);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    /**
     * Only the title takes textColor; the subtext keeps its color. The background is tinted in
     * place only when it is a GradientDrawable. Any other drawable is left unchanged.
     */
    public void setBannerColors(int bannerColor, int textColor) {
        titleView.setTextColor(textColor);
        Drawable shapeDrawable = bannerRoot.getBackground();
        if (shapeDrawable instanceof GradientDrawable) {
            ((GradientDrawable) shapeDrawable).setColor(bannerColor);
        }
    }

    public void setBannerSize(BannerSize bannerSize) {
        int titleSize = 16;
        int subtextSize = 13;
        int iconSize = 30;

        // Normal keeps the defaults of 16sp title, 13sp subtext and 30dp icon. Small sets 13, 11
        // and 24, then falls through to the default break.
        switch (bannerSize) {
            case Small:
                titleSize = 13;
                subtextSize = 11;
                iconSize = 24;
            default: break;
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        subtextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtextSize);

        // The dp size is converted to pixels and rounded. It is then written into the icon's
        // existing layout params rather than into new ones.
        int iconSizeInPixels =
                Math.round(UiUtil.convertDPtoPX(getContext(), iconSize));
        bannerIcon.getLayoutParams().height = iconSizeInPixels;
        bannerIcon.getLayoutParams().width = iconSizeInPixels;
    }

    public void setSubtextAndIcon(String subtext, Drawable icon) {
        subtextView.setText(subtext);
        bannerIcon.setImageDrawable(icon);
    }

    public void setupIconAx(String iconAx) {
        bannerIcon.setContentDescription(iconAx);
    }
}
