/*
 * Builds one card of the COVID-19 status screen from a shared layout and gives subclasses setters
 * to fill it. Each text setter hides its view when the text is null or blank, so unused rows
 * collapse. Once a custom subtext view is set, it takes the place of the plain subtext, and later
 * content calls leave the plain subtext alone. The banner takes its colour from its style, and for
 * the warning and informational styles from the theme if one was set beforehand. In read-only mode
 * the banner buttons never show.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;

/**
 * A card of the COVID-19 status screen: icon and status line, a description, a subtext (or a custom
 * view in its place), the organization the data comes from, and a banner with up to two actions.
 */
public class BaseCovidStatusView extends LinearLayout {

    /**
     * Both fields hold the same context passed to the constructor, and the two listener fields
     * below both hold the same listener.
     */
    protected final PatientContext sessionContext;
    protected final PatientContext patientContext;
    protected final CovidStatusListener covidStatusListener;
    protected final CovidStatusListener _statusListener;
    /**
     * When true, banner buttons are hidden whatever text the caller passes.
     */
    protected final boolean _isReadOnly;
    /**
     * Set once a custom subtext view has been added; nothing in this class clears it.
     */
    protected boolean shouldShowCustomSubtext;

    protected final View _rootView;
    protected final ImageView _iconView;
    protected final TextView _titleView;
    protected final TextView descriptionView;
    protected final TextView subtextTitleView;
    protected final TextView subtextView;
    private final FrameLayout customSubtextHolder;
    private final TextView orgView;
    private final View bannerView;
    private final TextView bannerTitle;
    private final TextView bannerMessage;
    private final Button bannerPrimary;
    private final Button bannerSecondary;
    private final ProgressBar bannerLoading;
    private IPETheme theme;

    public BaseCovidStatusView(Context context, PatientContext patientContext, CovidStatusListener listener, boolean isReadOnly) {
        super(context);
        setOrientation(VERTICAL);
        this.sessionContext = patientContext;
        this.patientContext = patientContext;
        this.covidStatusListener = listener;
        this._statusListener = listener;
        this._isReadOnly = isReadOnly;
        // Attaching to this view makes inflate return this view itself, and the lookups below
        // search the inflated children.
        _rootView = LayoutInflater.from(context).inflate(R.layout.wp_covid_status_card, this, true);
        _iconView = findViewById(R.id.wp_covid_status_icon);
        _titleView = findViewById(R.id.wp_covid_status_title);
        descriptionView = findViewById(R.id.wp_covid_status_description);
        subtextTitleView = findViewById(R.id.wp_covid_status_subtext_title);
        subtextView = findViewById(R.id.wp_covid_status_subtext);
        customSubtextHolder = findViewById(R.id.wp_covid_status_custom_subtext);
        orgView = findViewById(R.id.wp_covid_status_org);
        bannerView = findViewById(R.id.wp_covid_status_banner);
        bannerTitle = findViewById(R.id.wp_covid_status_banner_title);
        bannerMessage = findViewById(R.id.wp_covid_status_banner_message);
        bannerPrimary = findViewById(R.id.wp_covid_status_banner_primary);
        bannerSecondary = findViewById(R.id.wp_covid_status_banner_secondary);
        bannerLoading = findViewById(R.id.wp_covid_status_banner_loading);
    }

    /**
     * Must be called before showBanner for branded colours to apply; a banner shown earlier keeps
     * its fallback colour until it is shown again.
     */
    protected void setTheme(IPETheme theme) {
        this.theme = theme;
    }

    protected void setOrg(PEOrganizationInfo org) {
        String name = org == null ? null : org.getOrganizationName();
        orgView.setText(name);
        // An absent organization or a blank name hides the line.
        orgView.setVisibility(StringUtils.isNullOrWhiteSpace(name) ? GONE : VISIBLE);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(StringUtils.isNullOrWhiteSpace(text) ? GONE : VISIBLE);
    }

    protected void setStatusContent(String status, String subtext, int icon, Integer statusColor) {
        // Passes null for the description and subtext title, which clears and hides both.
        setContent(status, null, null, subtext, icon, statusColor);
    }

    protected void setContent(String status, String description, String subtextTitle, String subtext, int icon, Integer statusColor) {
        setText(_titleView, status);
        // A null colour keeps whatever colour the title had before.
        if (statusColor != null) {
            _titleView.setTextColor(statusColor);
        }
        _iconView.setImageResource(icon);
        setText(descriptionView, description);
        setText(subtextTitleView, subtextTitle);
        // Once a custom subtext exists, the plain subtext stays hidden and its text is not
        // changed.
        if (customSubtextHolder.getChildCount() == 0) {
            setText(subtextView, subtext);
        }
    }

    /** Shows the given view where the subtext goes. */
    protected void setCustomSubtext(View view) {
        customSubtextHolder.removeAllViews();
        // A view can have only one parent, so it is removed from any earlier parent first; adding
        // it otherwise would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customSubtextHolder.addView(view);
        customSubtextHolder.setVisibility(VISIBLE);
        subtextView.setVisibility(GONE);
        shouldShowCustomSubtext = true;
    }

    /** A collapsed subtext is shown only after the status line is tapped. */
    protected void setSubtextExpanded(boolean expanded) {
        // Collapsing hides the custom subtext and makes a tap on the status line expand it;
        // expanding removes that tap handler again.
        customSubtextHolder.setVisibility(expanded ? VISIBLE : GONE);
        _titleView.setOnClickListener(expanded ? null : v -> setSubtextExpanded(true));
    }

    protected void showBanner(String message, BannerStyle style) {
        // The shorter overloads pass no title, no buttons or no loading spinner, as their
        // parameters leave out.
        showBanner(null, message, null, null, null, null, style, false);
    }

    protected void showBanner(String title, String message, String buttonText, OnClickListener listener, BannerStyle style) {
        showBanner(title, message, buttonText, listener, null, null, style, false);
    }

    protected void showBanner(String title, String message, String buttonText, OnClickListener listener, BannerStyle style, boolean isLoading) {
        showBanner(title, message, buttonText, listener, null, null, style, isLoading);
    }

    protected void showBanner(String title, String message, String primaryText, OnClickListener primaryListener,
                              String secondaryText, OnClickListener secondaryListener, BannerStyle style) {
        showBanner(title, message, primaryText, primaryListener, secondaryText, secondaryListener, style, false);
    }

    private void showBanner(String title, String message, String primaryText, OnClickListener primaryListener,
                            String secondaryText, OnClickListener secondaryListener, BannerStyle style, boolean isLoading) {
        int color;
        // For example, WARNING with a theme uses the theme's warning background, WARNING without a
        // theme uses the fixed fallback, and SUCCESS always uses its fixed colour.
        switch (style) {
            case SUCCESS:
                color = Color.parseColor("#DFF3E7");
                break;
            case WARNING:
                color = theme != null ? theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR) : Color.parseColor("#FFF1C9");
                break;
            default:
                color = theme != null ? theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR) : Color.parseColor("#E3EEFA");
                break;
        }
        bannerView.setBackgroundColor(color);
        setText(bannerTitle, title);
        setText(bannerMessage, message);
        // Read-only mode turns the button text into null, which setButton hides.
        setButton(bannerPrimary, _isReadOnly ? null : primaryText, primaryListener);
        setButton(bannerSecondary, _isReadOnly ? null : secondaryText, secondaryListener);
        bannerLoading.setVisibility(isLoading ? VISIBLE : GONE);
        bannerView.setVisibility(VISIBLE);
    }

    private static void setButton(Button button, String text, OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // Blank text hides the button, though its listener is still set.
        button.setVisibility(StringUtils.isNullOrWhiteSpace(text) ? GONE : VISIBLE);
    }

    protected void clearBanner() {
        // Only hides the banner; its texts and buttons stay as they were until the next
        // showBanner.
        bannerView.setVisibility(GONE);
    }
}
