/*
 * Wraps one quick link CoreButton in a padded frame and moves it between two frames: a start frame
 * set by measureFrame and an end frame set by placeFrame. setProgress clamps a fraction, and
 * applyProgress interpolates the frame margins and size, the icon size, the corner radius and the
 * text alpha, where 0 gives the start frame and 1 the end frame. bind stores the item and its
 * icon, and refresh pushes the text and a tinted icon onto the button. setStartLocation,
 * setEndLocation and bind all call refresh, so each change re-applies the current progress. Clicks
 * go to the feature selection listener with the item's menu item.
 */
package com.brivitra.patientengagement.homepage.menu.quicklink;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.HomePageDimens;
import com.brivitra.patientengagement.homepage.R;

public class QuickLinkButton extends FrameLayout implements View.OnClickListener {
    protected CoreButton button;
    protected IImageDataSource icon;
    protected QuickLinkItem item;
    /**
     * Last clamped fraction in [0, 1]; refresh re-applies it whenever a location or the item
     * changes.
     */
    protected float progress;
    /**
     * Start frame size, filled by measureFrame; setStartFrameHeight may later replace the height
     * so a whole row shares it.
     */
    private float startHeight;
    private float endHeight;
    private float startWidth;
    private float endWidth;
    /**
     * Frame coordinates for progress 0 (start) and progress 1 (end), kept as whole pixels.
     */
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * Side of the square end frame's content; placeFrame replaces it with the rounded arc item
     * width.
     */
    private int smallSize;
    private int expandedIconSize;
    private int smallIconSize;
    private int padding;
    private FeatureSelectionListener selectionListener;

    public QuickLinkButton(Context context) {
        super(context);
        this.initViews(context);
    }

    protected static float lerp(float fraction, float start, float end) {
        return start + fraction * (end - start);
    }

    /**
     * Interpolates, then rounds half up: fraction 0.5 from 10 to 21 gives 15.5, and so 16.
     */
    protected static int lerpRounded(float fraction, int start, int end) {
        return Math.round(lerp(fraction, (float)start, (float)end));
    }

    /**
     * Margins and size are only written when layout params exist; before the frame is attached
     * they are null, and only the button's icon, corners and text alpha change.
     */
    private void applyProgress(float t) {
        int x = lerpRounded(t, this.startX, this.endX);
        int y = lerpRounded(t, this.startY, this.endY);
        MarginLayoutParams lp = (MarginLayoutParams)this.getLayoutParams();
        int marginStart = x - this.button.getPaddingStart();
        int topMargin = y - this.button.getPaddingTop();
        float width = lerp(t, this.startWidth, this.endWidth);
        float height = lerp(t, this.startHeight, this.endHeight);
        if (lp != null) {
            lp.topMargin = topMargin;
            lp.width = Math.round(width);
            lp.height = Math.round(height);
            lp.setMarginStart(marginStart);
            this.setLayoutParams(lp);
        }

        // The icon shrinks from the expanded size at 0 to the small size at 1.
        int iconSize = lerpRounded(t, this.expandedIconSize, this.smallIconSize);
        this.button.setIconSize(iconSize);
        // Text fades out during the first third of the transition
        float textAlpha = 3.0F * t;
        // Clamped so the text stays fully faded from t = 1/3 on; at t = 0.2 textAlpha is 0.6, so
        // the text alpha set below is 0.4.
        if (textAlpha > 1.0F) {
            textAlpha = 1.0F;
        }

        // Corner radius runs from the configured quick link radius at 0 to half of smallSize plus
        // spacing at 1; smallSize 60 and spacing 8 end at 34.
        float cornerRadius = (float)this.smallSize + (float)HomePageDimens.getQuickLinkSpacing(this.getContext());
        cornerRadius /= 2.0F;
        cornerRadius = lerp(t, (float)HomePageDimens.getQuickLinkCornerRadius(this.getContext()), cornerRadius);
        this.button.setCornerRadiusOverride(cornerRadius);
        this.button.setTextAlpha(1.0F - textAlpha);
    }

    /**
     * Width is exact and height unspecified. Padding is then added on both sides.
     */
    public void measureFrame(float startX, float startY, float startLength) {
        this.setStartLocation((int)startX, (int)startY);
        // The button may currently show a smaller, interpolated icon, so the gap to the expanded
        // icon is added to get the frame height at progress 0. For example, measured 100, padding
        // 8, expanded icon 48 and current icon 32 give 100 + 16 + 16 = 132.
        int iconDiff = this.expandedIconSize - this.button.getIconSize();
        int childWidthSpec = MeasureSpec.makeMeasureSpec((int)startLength, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.button.measure(childWidthSpec, childHeightSpec);
        this.startWidth = startLength + (float)(2 * this.padding);
        this.startHeight = (float)this.button.getMeasuredHeight() + (float)(2 * this.padding);
        this.startHeight += (float)iconDiff;
    }

    /**
     * QuickLinksView takes the largest of these over all buttons to work out the height it
     * reports.
     */
    public float getStartFrameBottom() {
        return this.getStartLocationFrameY() + this.getStartFrameHeight();
    }

    public float getStartFrameHeight() {
        return this.startHeight;
    }

    public float getStartLocationFrameY() {
        return (float)this.startY;
    }

    public void onClick(View v) {
        // Ignores clicks once clear has dropped the item, or when the item has no menu item.
        if (this.selectionListener != null && this.item != null && this.item.getMenuItem() != null) {
            this.selectionListener.onFeatureSelected(v.getContext(), null, this.item.getMenuItem());
        }

    }

    public void setFeatureSelectionListener(FeatureSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Lets the row layout give every button in a row the height of its tallest button.
     */
    public void setStartFrameHeight(float startHeight) {
        this.startHeight = startHeight;
    }

    public void bind(QuickLinkItem item) {
        this.item = item;
        // The item's menu item must be non-null here, because it is dereferenced to fetch the
        // icon.
        this.icon = item.getMenuItem().getIcon(this.getContext());
        this.button.setOnClickListener(this);
        this.refresh();
    }

    public void placeFrame(float left, float top, float length) {
        // The top argument is the end frame's vertical center, so half the length is subtracted
        // using integer division; top 100 and length 61 give 100 - 30 = 70.
        this.setEndLocation((int)left, (int)top - (int)length / 2);
        // The end frame is a square: the length plus padding on both sides.
        this.endHeight = this.endWidth = length + (float)(2 * this.padding);
        this.smallSize = Math.round(length);
        // For example, length 60 and spacing 8 give a 44 pixel icon.
        this.smallIconSize = this.smallSize - HomePageDimens.getQuickLinkSpacing(this.getContext()) * 2;
    }

    public void clear() {
        // Only the field is nulled, so refresh stops calling setIcon; this method does not reset
        // the icon already shown on the button.
        this.item = null;
        this.button.setText("");
        this.icon = null;
        this.button.setPriority(ButtonPriority.SECONDARY);
    }

    public void setStartLocation(int startX, int startY) {
        this.startX = startX;
        this.startY = startY;
        this.refresh();
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 1.4 becomes 1 and -0.2 becomes 0.
        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        this.progress = progress;
        this.applyProgress(progress);
    }

    protected void refresh() {
        // Geometry is re-applied first, then the text and the icon.
        this.applyProgress(this.progress);
        if (this.item != null && this.item.getMenuItem() != null) {
            this.button.setText(this.item.getMenuItem().getDisplayText().toString());
        }

        if (this.icon != null) {
            // The processor reads the item at the time the image is processed, so it tints with
            // the current item's color and skips tinting if clear ran in the meantime.
            ImageLoaderImageView.IImageProcessor imageProcessor = new ImageLoaderImageView.IImageProcessor() {
                public Drawable processImage(BitmapDrawable bitmap) {
                    if (QuickLinkButton.this.item != null && bitmap != null) {
                        UiUtil.colorifyDrawable(bitmap, QuickLinkButton.this.item.getColor());
                    }

                    return bitmap;
                }
            };
            this.button.setIcon(this.icon, false, imageProcessor);
        }

    }

    public void setEndLocation(int endX, int endY) {
        this.endX = endX;
        this.endY = endY;
        this.refresh();
    }

    private void initViews(Context context) {
        this.button = new CoreButton(context);
        this.button.setType(CoreButton.ButtonType.SQUARE_SHORTCUT);
        this.button.setPriority(ButtonPriority.SECONDARY);
        this.button.setOrientation(ButtonOrientation.VERTICAL);
        this.button.setTone(ButtonTone.CUSTOM);
        this.button.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        this.button.setTextSize(HomePageDimens.getQuickLinkTextSize(context));
        // The button fills the frame inside its padding.
        LayoutParams buttonLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.button, buttonLP);
        // Neither padding nor children clip, so the button can draw beyond the frame's padded
        // area.
        this.setClipToPadding(false);
        this.setClipChildren(false);
        this.padding = HomePageDimens.getQuickLinkPadding(context);
        this.setPadding(this.padding, this.padding, this.padding, this.padding);
        // Defaults that stay in use until placeFrame supplies the real small sizes.
        this.smallSize = this.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_small);
        this.expandedIconSize = this.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_expanded_icon);
        this.smallIconSize = this.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_small_icon);
        // Runs before the frame has a parent, so only the button's own properties are applied
        // here.
        this.refresh();
    }
}
