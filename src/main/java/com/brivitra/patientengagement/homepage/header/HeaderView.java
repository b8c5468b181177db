/*
 * Builds and drives the home page header: a collapsing branded background, a welcome line, a
 * person picker button with the person's image, a menu button and a shortcut settings button. The
 * host feeds it a UserContext and a person through bindUserContext and bindPerson, and sets the
 * collapse amount through applyCollapse or setCollapse as the page scrolls. Tapping the picker or
 * the image slides a ProxySelectionView in over a blurred overlay. Choosing a person there comes
 * back through switchPerson, which checks the person and closes the panel. A PersonSwitchListener
 * then cross-fades copies of the image and menu button before rebinding the real views.
 * HeaderListener gets every show, hide, height and person change, and QuickLinksListener handles
 * the menu and settings taps.
 */
package com.brivitra.patientengagement.homepage.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;
import com.brivitra.patientengagement.homepage.HomePageComponentAPI;
import com.brivitra.patientengagement.homepage.HomePageDimens;
import com.brivitra.patientengagement.homepage.HomePageMenus;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinksListener;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HeaderActions so the ProxySelectionView it creates, which is handed this view, can
 * call back for launches, person switches and dismissal.
 */
public class HeaderView extends FrameLayout implements HeaderActions {
    private RelativeLayout rootLayout;
    private CollapsiblePersonImageView patientImage;
    private HeaderListener headerListener;
    private ImageView poweredByEpicLogo;
    private ImageView actionBarLogo;
    private ConstraintLayout topBar;

    /**
     * Non-null exactly while the selection panel is on screen or animating out; the hide
     * animation's end handler clears it, and every open or close decision tests it.
     */
    private ConstraintLayout proxySwitcher;
    private ProxySelectionView proxySelectionView;
    private FrameLayout proxySelectionContent;
    /**
     * Added beneath the header content when the panel opens and removed after its fade-out, so it
     * is null whenever no panel is showing.
     */
    private BlurOverlayView overlayView;
    private HeaderBackgroundView backgroundView;

    private TextView proxyWelcomeText;
    private View proxyWelcomeHolder;
    private CoreButton menuButton;
    private CoreButton shortcutSettingsButton;

    /**
     * The person the header currently shows; switchPerson sets it before the panel hides, so the
     * hide check validates the newly chosen person.
     */
    private IPEPerson currentPerson;
    private MenusLiveModel menu;

    private UserContext userContext;

    /**
     * Collapse amount last applied, 0 for fully expanded and 1 for fully collapsed; stored so
     * layout changes and height overrides can re-apply the same state.
     */
    private float collapseProgress;

    /**
     * The running background and welcome fade from animateHeaderVisibility, or null; applyCollapse
     * cancels it before moving views so the two never fight over alpha.
     */
    private AnimatorSet fadeAnimator;
    /**
     * Set in initViews from the header text contrast, then passed to getBrandLogo in
     * bindUserContext, so the organization logo matches the dark or light header.
     */
    private boolean useDarkBrandLogo;
    /**
     * When non-null, replaces the default collapsed background height; null keeps the
     * HomePageDimens value.
     */
    private Integer backgroundCollapseHeightOverride = null;
    private QuickLinksListener quickLinksListener;

    /**
     * All three constructors inflate and wire the same layout through initViews, so every view
     * field is set before any public method can run.
     */
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HeaderView(Context context) {
        super(context);
        initViews(context);
    }


    //region user actions
    public void focusMenuButton() {
        AccessibilityUtil.setAccessibilityFocusAndSelect(menuButton);
    }

    /**
     * Returns true whenever a panel is present and a hide was requested, even if the person check
     * in the hide path keeps the panel open.
     */
    public boolean closeProxySelectionIfOpen() {
        if (proxySelectionView != null) {
            hideProxySelection(null);
            return true;
        }
        return false;
    }

    /**
     * Opens only when nothing is showing and a listener exists that allows the picker; returns
     * whether it opened.
     */
    public boolean openProxySelectionIfAllowed() {
        if (proxySelectionView == null && headerListener != null && headerListener.canShowProxySelection()) {
            showProxySelection();
            return true;
        }
        return false;
    }

    public void collapseProxySelection() {
        if (proxySelectionView != null) hideProxySelection(null);
    }

    @Override
    public void launchMenuItem(Context context, IPEPerson person, HomePageMenuItem menuItem) {
        // The item whose launch URI matches the proxy-check-exempt item skips the person check on
        // hide, so it can launch even when the current person would fail that check.
        String pdvItemUri = HomePageMenus.getProxyCheckExemptMenuItem(getContext()).getLaunchUri();
        boolean taskContinuity = menuItem.getLaunchUri().equalsIgnoreCase(pdvItemUri);
        hideProxySelectionAnimated(null, taskContinuity);

        // The hide animation is only started here, so the launch goes out while the panel is still
        // sliding away.
        headerListener.launchMenuItem(context, person, menuItem);
    }

    @Override
    public void launchQuickLink(Context context, IPEPerson person, String quickLinkType, String title) {
        // Uses the checked hide path; if the current person fails the check, the panel stays open
        // but the quick link still launches.
        hideProxySelection(null);
        headerListener.launchQuickLink(context, person, quickLinkType, title);
    }


    @Override
    public void switchPerson(IPEPerson person) {
        // Worked out before currentPerson changes; picking the already shown person still closes
        // the panel and replays the fade, but sends no onPersonChanged.
        boolean shouldNotifyChange = !person.equals(currentPerson);

        // Verify that the person is still in our person list.
        if (userContext != null) {
            // Matching is by identifier, not equals, so a refreshed person object with the same
            // identifier still counts as present.
            List<IPEPerson> personList = userContext.getPersonList();
            if (personList != null) {
                boolean foundPerson = false;
                String personId = person.getIdentifier();
                for (IPEPerson p : personList) {
                    if (p.getIdentifier().equals(personId)) {
                        foundPerson = true;
                        break;
                    }
                }

                if (!foundPerson) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.wp_home_remote_proxies_lost_access_toast, person.getNickname()),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Don't switch to a person whose features failed to load.

        if (person.getFeatureLoadStatus() == IAuthenticationComponentAPI.FeatureLoadStatus.FAILED) {
            ToastUtil.makeText(getContext(),
                    getResources().getString(R.string.wp_home_remote_proxies_connection_error, person.getNickname()),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The name, listener and welcome text update at once; the image and menu button keep the
        // old person until the cross-fade in PersonSwitchListener ends and calls bindPerson.
        currentPerson = person;
        setPersonName(currentPerson);
        headerListener.onPersonSelected(person);
        updateWelcomeText(person);

        // Passed as the hide listener, so the cross-fade starts only after the panel has slid
        // away, or at once if no panel was open.
        PersonSwitchListener listener = new PersonSwitchListener(this, person, shouldNotifyChange);
        hideProxySelection(listener);
    }

    private void toggleProxySelection() {
        // Short haptic tick on every tap of the picker or image, sent before deciding whether to
        // open or close.
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (v.hasVibrator()) {
            v.vibrate(50);
        }

        if (proxySelectionView == null) {
            //Bail if listener doesn't allow it
            if (headerListener == null || !headerListener.canShowProxySelection()) return;

            showProxySelection();
        } else if (proxySelectionView.getAnimation() == null || proxySelectionView.getAnimation().hasEnded()) {
            // A tap during the open animation is ignored, which stops the hide from starting on a
            // half-shown panel whose slide is still changing the top margin.
            hideProxySelection(null);
        }
    }

    private void showProxySelection() {
        // The header lies under the quick links; while the panel is open it is raised over them
        // (until the hide ends), so the quick links draw under the blur and the panel takes the taps.
        setTranslationZ(1);
        overlayView = new BlurOverlayView(getContext());
        // Index 0 puts the blur under the inflated header content, so the top bar and panel draw
        // above it.
        addView(overlayView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.applyBlur(
                headerListener.getBlurSource(),
                20.0F, Color.argb(175, 250, 250, 250));

        boolean accessibilityEnabled = AccessibilityUtil.isTalkBackEnabled(getContext());
        // With TalkBack on, touching the overlay doesn't dismiss the proxy selection.
        if (!accessibilityEnabled) {
            overlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeProxySelection(HeaderView.this, null);
                }
            });
        }

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(overlayView, "alpha", 0, 1);
        fadeIn.setDuration(200);
        fadeIn.start();

        // The panel gets the current user context, person and menu model; setMenu and
        // bindUserContext must have run first for it to show real data.
        proxySelectionView = new ProxySelectionView(getContext(), userContext, currentPerson, menu, this);

        LayoutParams proxySelectionParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Start the selection content below the top bar.
        int bottom = getTopBarHeight();

        // A top margin of the top bar height keeps the bar in sight above the panel's background,
        // and a top padding of the offset puts the rows below it, while the container itself can
        // still slide from above the screen.
        proxySelectionParams.topMargin = bottom;
        proxySelectionView.setPadding(0, HomePageDimens.getProxySelectionOffset(getContext()), 0, 0);
        proxySelectionContent.addView(proxySelectionView, proxySelectionParams);

        //Fade/slide in
        AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(200);

        Animation translateAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height is read on every frame because the panel has just been added and reports
                // 0 until it is laid out. With a top bar of 56, an offset of 8 and a panel of 400,
                // the margin runs from -464 at time 0 through -232 at 0.5 to 0.
                int height = bottom + proxySelectionView.getHeight();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) proxySelectionContent.getLayoutParams();
                int startMargin = -height;
                int endMargin = 0;
                params.topMargin = (int) (endMargin + (startMargin - endMargin) * (1.0f - interpolatedTime));

                proxySelectionContent.setLayoutParams(params);
            }
        };
        translateAnimation.setDuration(200);

        // True shares one interpolator, so the fade and the margin slide move in step over the
        // same 200 ms.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(fadeAnimation);
        animSet.addAnimation(translateAnimation);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel and listener hear about it only after the slide ends, when the panel
                // is fully in place.
                proxySelectionView.onShown();

                HeaderListener listener = HeaderView.getHeaderListener(HeaderView.this);
                if (listener != null) {
                    listener.onProxySelectionShown();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        proxySelectionView.startAnimation(animSet);
    }

    private void hideProxySelection(final Animation.AnimationListener listener) {
        hideProxySelectionAnimated(listener, false);
    }

    @Override
    public void dismissProxySelection() {
        hideProxySelection(null);
    }

    private void hideProxySelectionAnimated(final Animation.AnimationListener listener, boolean allowTaskContinuity) {
        // With nothing showing, the listener's end callback runs at once with a null animation, so
        // a person switch still goes through its cross-fade.
        if (proxySelectionView == null) {
            // Proxy selection is already dismissed
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }

        // If the person is missing from the list, or present with failed features, a toast picks
        // the matching message and the method returns. The panel stays open and the listener is
        // not called.
        if (!allowTaskContinuity) {
            //Verify that the current person is still in the user's person list
            boolean foundPerson = false;
            if (userContext != null) {
                List<IPEPerson> personList = userContext.getPersonList();
                if (personList != null) {
                    String personId = currentPerson.getIdentifier();
                    for (IPEPerson p : personList) {
                        if (p.getIdentifier().equals(personId)) {
                            foundPerson = true;
                            break;
                        }
                    }
                }
            }

            if (!foundPerson || currentPerson.getFeatureLoadStatus() == IAuthenticationComponentAPI.FeatureLoadStatus.FAILED) {
                String toastText = getResources().getString(foundPerson ? R.string.wp_home_remote_proxies_connection_error : R.string.wp_home_remote_proxies_lost_access_toast, currentPerson.getNickname());
                ToastUtil.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (headerListener != null) {
            // Sent before any animation starts, so the host can react while the panel is still
            // fully visible.
            headerListener.onProxySelectionHiding();
        }

        AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(200);

        LayoutParams params = (LayoutParams) proxySelectionView.getLayoutParams();
        // The slide distance includes the panel's own top margin. A panel of 408 with margin 56
        // moves its container from 0 at time 0 through -232 at 0.5 to -464 at the end.
        int height = proxySelectionView.getHeight() + params.topMargin;
        final int startMargin = 0;
        final int endMargin = -height;
        Animation translateAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) proxySelectionContent.getLayoutParams();
                params.topMargin = (int) (startMargin + (endMargin - startMargin) * interpolatedTime);
                proxySelectionContent.setLayoutParams(params);
            }
        };
        translateAnimation.setDuration(200);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(fadeAnimation);
        animSet.addAnimation(translateAnimation);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleanup waits for the slide to finish; nulling the field here is what lets
                // toggle and open start a new panel again.
                proxySelectionContent.removeAllViews();
                proxySelectionView = null;
                setTranslationZ(0);

                HeaderListener callback = HeaderView.getHeaderListener(HeaderView.this);
                if (callback != null) {
                    callback.onProxySelectionHidden();
                }

                // The caller's listener runs last, after the panel is gone and
                // onProxySelectionHidden has gone out.
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        proxySelectionView.startAnimation(animSet);

        // The overlay fades on its own animator in parallel. The end handler checks the field
        // again because a new panel may have replaced or cleared it by then.
        if (overlayView != null) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlayView, "alpha", 1, 0);
            fadeOut.setDuration(200);
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (overlayView != null) {
                        overlayView.clearBlur();
                        removeView(overlayView);
                    }
                    overlayView = null;
                }
            });
            fadeOut.start();
        }
    }

    //region setup
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added with match-parent params, so the layout fills
        // this frame whatever its own root params say.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.wp_hmp_header_view, null);
        addView(rootLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        backgroundView = rootLayout.findViewById(R.id.wp_header_background);
        patientImage = (CollapsiblePersonImageView) rootLayout.findViewById(R.id.wp_profile_image);
        poweredByEpicLogo = (ImageView) rootLayout.findViewById(R.id.wp_powered_by_epic);
        actionBarLogo = (ImageView) rootLayout.findViewById(R.id.wp_actionbar_logo);
        proxySwitcher = rootLayout.findViewById(R.id.wp_proxy_switcher);
        topBar = rootLayout.findViewById(R.id.wp_header_top_bar);
        shortcutSettingsButton = rootLayout.findViewById(R.id.wp_shortcut_settings_button);
        proxySelectionContent = (FrameLayout) rootLayout.findViewById(R.id.wp_proxy_selection_content);
        menuButton = rootLayout.findViewById(R.id.wp_menu_button);
        proxyWelcomeHolder = rootLayout.findViewById(R.id.wp_header_proxy_welcome_message_holder);
        proxyWelcomeText = rootLayout.findViewById(R.id.wp_header_proxy_welcome_message);

        // The menu and settings buttons show only icons; their spoken labels come from content
        // descriptions set later in updateMenuButton and updatePersonalizeButton.
        menuButton.setTextViewVisibility(View.GONE);

        shortcutSettingsButton.setIcon(getResources().getDrawable(R.drawable.homepage_settings));
        shortcutSettingsButton.setTextViewVisibility(View.GONE);
        shortcutSettingsButton.setTag("ACCESSIBILITY_HEADER_LAST_ITEM_EXPANDED");

        proxyWelcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HomePageDimens.getWelcomeTextSize(context));

        proxySwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleProxySelection();
            }
        });

        proxySwitcher.setTag("ACCESSIBILITY_HEADER_LAST_ITEM_COLLAPSED");

        patientImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleProxySelection();
            }
        });

        // Announced as a button, since the whole switcher area is clickable even though it is a
        // layout.
        AccessibilityUtil.setAccessibilityRole(proxySwitcher, AccessibilityUtil.Role.BUTTON);

        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getSupportActionBar().hide();

            // Make the status bar background transparent.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Applies the starting state of progress 0, giving the full expanded background height and
        // fully visible gradient and welcome text.
        applyCollapse(collapseProgress);

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a width change matters, since the welcome text wraps by width. The gradient
            // center and collapse are recomputed from the new label height.
            if (right - left != oldRight - oldLeft) {
                HeaderBackgroundView backgroundView = HeaderView.getBackgroundView(HeaderView.this);
                backgroundView.setGradientLocationCenter(getHeaderLabelBottom() +
                        HomePageDimens.getGradientCenterOffset(getContext()));
                HeaderListener listener = HeaderView.getHeaderListener(HeaderView.this);
                if (listener != null) {
                    listener.onHeaderLabelChanged();
                }

                    applyCollapse(HeaderView.getCollapseProgress(HeaderView.this));
                }
            }
        });

        topBar.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            // Starts at 0, so the first layout with a real height always reports it; later layouts
            // report only actual changes.
            private int lastHeight = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;

                if (lastHeight != height) {
                    lastHeight = height;

                    HeaderListener listener = HeaderView.getHeaderListener(HeaderView.this);
                    if (listener != null) {
                        listener.onTopBarHeightChanged(height);
                    }
                }
            }
        });

        // Update branding colors
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        // Branding is read once at construction from the global organization context; without an
        // organization the layout's own colors and logo stay.
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            IPETheme orgTheme = organizationContext.getOrganization().getTheme();
            IPETheme.BrandedColor backgroundColor = IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR;
            IPETheme.BrandedColor textColor = IPETheme.BrandedColor.HEADER_TEXT_COLOR;

            int backgroundBrandColor = orgTheme.getBrandedColor(getContext(), backgroundColor);
            int mainTextBrandColor = orgTheme.getBrandedColor(getContext(), textColor);

            //The proxy switcher's background is tinted a translucent white or black, depending on
            //the header background color.
            int[] proxySwitchColors = new int[2];
            // Two tints of the same header color: the first, with alpha 0.1 or 0.45, for the
            // normal state and the second, with 0.2 or 0.35, for the pressed state. Which pair
            // applies depends on how well white contrasts with the header color.
            proxySwitchColors[0] = getTextColorForBackground(getContext(), backgroundBrandColor, 0.1f, 0.45f);
            proxySwitchColors[1] = getTextColorForBackground(getContext(), backgroundBrandColor, 0.2f, 0.35f);
            int proxySwitchTextColor = ColorUtil.getContrastingTextColor(getContext(), backgroundBrandColor);

            proxyWelcomeText.setTextColor(mainTextBrandColor);

            int[][] states = new int[][] {
                    new int[]{android.R.attr.state_pressed}, // pressed
                    new int[]{android.R.attr.state_enabled}  // enabled
            };
            // The pressed tint goes first and the normal tint second, matching the state lists above.
            ColorStateList switcherColors = new ColorStateList(states, new int[]{proxySwitchColors[1], proxySwitchColors[0]});
            proxySwitcher.setBackgroundTintList(switcherColors);
            topBar.setBackgroundColor(backgroundBrandColor);

            //Get the White from the core package.
            int coreWhite = context.getResources().getColor(com.brivitra.patientengagement.core.R.color.wp_White);
            int logo;
            // When the contrasting text color is the core white, the header is dark, so the white
            // powered-by logo is used and the flag asks for the light brand logo.
            if (proxySwitchTextColor == coreWhite) {
                logo = R.drawable.mychart_epiclogowhite;
                useDarkBrandLogo = false;
            } else {
                logo = R.drawable.mychart_epiclogoblack;
                useDarkBrandLogo = true;
            }
            poweredByEpicLogo.setImageResource(logo);
        }

        //Make the 'powered by epic' logo fun and spin
        poweredByEpicLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full turn about the logo's center over 300 ms, started on each tap.
                RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
                rotate.setDuration(300);
                getPoweredByEpicLogo(HeaderView.this).startAnimation(rotate);
            }
        });
    }

    /**
     * Makes a transparent image of the given person in the real image's parent with the same
     * layout params, so it lies on top of the real image ready to fade in. The caller must remove
     * it afterwards.
     */
    private CollapsiblePersonImageView createPatientImageCopy(final IPEPerson person) {
        CollapsiblePersonImageView imageCopy = new CollapsiblePersonImageView(getContext());
        imageCopy.setPerson(person);
        imageCopy.setAlpha(0f);

        ViewGroup.LayoutParams patientImageParams = patientImage.getLayoutParams();
        ((ViewGroup) patientImage.getParent()).addView(imageCopy, patientImageParams);
        return imageCopy;
    }

    /**
     * Copies the menu button's look but tints it with the new person's color, so fading it in over
     * the real button shows the color change.
     */
    private CoreButton createMenuButtonCopy(IPEPerson person) {
        CoreButton buttonCopy = new CoreButton(getContext());
        buttonCopy.setIconColorOverride(menuButton.getIconColorOverride());
        buttonCopy.setOrientation(menuButton.getOrientation());
        buttonCopy.setIcon(menuButton.getIcon());
        buttonCopy.setIconSize(menuButton.getIconSize());
        buttonCopy.setType(menuButton.getType());
        buttonCopy.setTextViewVisibility(menuButton.getTextViewVisibility());
        buttonCopy.setTone(menuButton.getTone());
        buttonCopy.setToneColorOverride(person.getColor(getContext()));

        ViewGroup.LayoutParams menuButtonParams = menuButton.getLayoutParams();
        ((ViewGroup) menuButton.getParent()).addView(buttonCopy, menuButtonParams);
        return buttonCopy;
    }

    /**
     * Proxies see the patient's name and others see the user's own nickname, with a generic
     * welcome when the name is blank. The background gradient center then moves to the new label's
     * bottom.
     */
    private void updateWelcomeText(IPEPerson person) {
        PatientContext personContext = null;
        if (person instanceof IPEPatient) {
            // Needs userContext when person is a patient; a null person or non-patient falls to
            // the user branch.
            personContext = ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), (IPEPatient) person);
        }

        //If we're a proxy, welcome with the patient's name. Otherwise welcome with the user's name
        if (personContext != null && personContext.isPatientProxy()) {
            String patientName = null;
            if (personContext.getPatient() != null) {
                patientName = personContext.getPatient().getNickname(getContext(), true);
            }

            if (!StringUtils.isNullOrWhiteSpace(patientName)) {
                proxyWelcomeText.setText(getResources().getString(R.string.wp_home_header_welcome_with_proxy, patientName));
            } else {
                proxyWelcomeText.setText(R.string.wp_home_header_welcome);
            }
        } else {
            String patientName = null;
            if (userContext != null && userContext.getUser() != null) {
                patientName = userContext.getUser().getNickname(getContext(), true);
            }

            if (!StringUtils.isNullOrWhiteSpace(patientName)) {
                proxyWelcomeText.setText(getResources().getString(R.string.wp_home_header_welcome_with_name, patientName));
            } else {
                proxyWelcomeText.setText(R.string.wp_home_header_welcome);
            }
        }

        // Relabelling can change the text height, so the gradient is re-centered and the host told
        // through onHeaderLabelChanged.
        getBackgroundView(this).setGradientLocationCenter(getHeaderLabelBottom() +
                HomePageDimens.getGradientCenterOffset(getContext()));
        HeaderListener listener = getHeaderListener(this);
        if (listener != null) {
            listener.onHeaderLabelChanged();
        }
    }

    /**
     * Sets the spoken label, the person's tint, the icon and a click that launches the menu button
     * item through QuickLinksListener for this person. Needs userContext to be set.
     */
    private void updateMenuButton(final IPEPerson person) {
        if (menuButton == null) {
            return;
        }

        PatientContext personContext = null;
        if (person instanceof IPEPatient) {
            personContext = ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), (IPEPatient) person);
        }

        String proxyName = null;
        if (personContext != null && personContext.isPatientProxy() && personContext.getPatient() != null) {
            proxyName = personContext.getPatient().getNickname(getContext(), true);
        }

        // Label order: a proxy patient's name first, then the self label with others when the
        // person list has more than one entry, otherwise the plain label.
        if (!StringUtils.isNullOrWhiteSpace(proxyName)) {
            menuButton.setContentDescription(getResources().getString(R.string.wp_homepage_accessibility_view_all_menu_options_proxy, proxyName));
        } else if (userContext.getPersonList() != null && userContext.getPersonList().size() > 1) {
            menuButton.setContentDescription(getResources().getString(R.string.wp_homepage_accessibility_view_all_menu_options_self_with_proxies));
        } else {
            menuButton.setContentDescription(getResources().getString(R.string.wp_homepage_accessibility_view_all_menu_options));

        }

        menuButton.setToneColorOverride(person.getColor(getContext()));

        // The click listener captures this person, so after a switch the menu opens for whoever
        // was bound last.
        final HomePageMenuItem menuItem = HomePageMenus.getMenuButtonItem(getContext());
        IImageDataSource menuImage = menuItem.getIcon(getContext());
        if (menuImage != null) {
            menuButton.setIcon(menuImage, true, null);
        }
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getQuickLinksListener(HeaderView.this).launchMenuItem(getContext(), person, menuItem);
            }
        });
    }

    //endregion

    public void bindPerson(IPEPerson person) {
        // Rebinds every person-dependent view at once. userContext must be set already, because
        // the name and button updates read its person list.
        currentPerson = person;

        patientImage.setPerson(currentPerson);
        setPersonName(currentPerson);

        updateMenuButton(currentPerson);
        updatePersonalizeButton(currentPerson);
        updateWelcomeText(currentPerson);
    }

    /**
     * The spoken label comes from the home page component's shortcut page title when that
     * component is registered; otherwise the label is left as it was.
     */
    private void updatePersonalizeButton(final IPEPerson person) {
        final PatientContext personContext = person instanceof IPEPatient ?
                ContextProvider.get().getContext(
                        userContext.getOrganization(), userContext.getUser(), (IPEPatient) person) :
                null;


        HomePageComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, HomePageComponentAPI.class);
        if (componentAPI != null) {
            shortcutSettingsButton.setContentDescription(componentAPI.getPersonalizeShortcutsActivityTitle(personContext, getContext()));
        }

        shortcutSettingsButton.setIconColorOverride(person.getColor(getContext()));
        shortcutSettingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getQuickLinksListener(HeaderView.this).launchMenuItem(getContext(), person, HomePageMenus.getPersonalizeShortcutsItem());
            }
        });

    }

    /**
     * Stores the context before binding, since every bind step reads it. With a null person, only
     * the welcome text updates, falling back to the user's name.
     */
    public void bindUserContext(UserContext userContext, final IPEPerson person) {
        this.userContext = userContext;
        currentPerson = person;

        if (person != null) {
            bindPerson(person);
        } else {
            updateWelcomeText(person);
        }

        // The organization logo stays hidden until it loads; on failure, or with no organization,
        // it never shows.
        actionBarLogo.setVisibility(View.INVISIBLE);
        if (userContext == null || userContext.getOrganization() == null) {
            //early-out if there's no org info
            return;
        }

        IPEOrganization org = userContext.getOrganization();
        actionBarLogo.setContentDescription(org.getMyChartBrandName());
        // useDarkBrandLogo was fixed in initViews, so the logo shade follows the header brand
        // color.
        org.getBrandLogo(getContext(), new IImageLoaderListener() {
            @Override
            public void onImageLoadFailed(IImageDataSource imageSource) {
                // nop
            }

            @Override
            public void onImageLoaded(BitmapDrawable loadedBitmap, IImageDataSource imageSource) {
                actionBarLogo.setVisibility(View.VISIBLE);
                actionBarLogo.setImageDrawable(loadedBitmap);
            }
        }, useDarkBrandLogo);
    }


    /**
     * Sets the background height between the expanded and collapsed heights, re-applies the menu
     * button top margin, and fades the gradient and welcome text as progress rises.
     */
    public void applyCollapse(float progress) {
        if (fadeAnimator != null) fadeAnimator.cancel();

        collapseProgress = progress;

        //Scale the difference between the expanded and collapsed background heights by the current progress
        //to get the current height.
        int remainingHeightDifference = HomePageDimens.getExpandedBackgroundHeight(getContext()) - getBackgroundCollapsedHeight();
        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        // With an expanded height of 300, a collapsed height of 100 and progress 0.5: the
        // difference is 200, so the height is 300 - 100 = 200.
        backgroundParams.height = HomePageDimens.getExpandedBackgroundHeight(getContext()) - (int) (remainingHeightDifference * progress);
        backgroundView.setLayoutParams(backgroundParams);

        applyTopMargin(menuButton);

        // The gradient reaches alpha 0 at progress 0.75 and the welcome text at 0.2, so the text
        // goes well before the background finishes shrinking.
        backgroundView.setGradientAlpha(1 - 4 / 3f * progress);
        proxyWelcomeHolder.setAlpha(1 - 5 * progress);
    }

    /**
     * Measures the welcome holder at this view's width with unlimited height, then adds two
     * general margins. A 48 px label with a 16 px margin gives 80.
     */
    public int getHeaderLabelBottom() {
        proxyWelcomeHolder.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        return proxyWelcomeHolder.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.wp_general_margin) * 2;
    }

    public View getPatientImage() {
        return patientImage;
    }

    /**
     * The full header height at progress 0: the expanded background plus the top bar as measured
     * now.
     */
    public int getExpandedHeight() {
        return HomePageDimens.getExpandedBackgroundHeight(getContext()) +
                getTopBarHeight();
    }


    /**
     * The margin is set first so the measurement includes the current top margin. The bar is then
     * measured with unlimited width and height.
     */
    public int getTopBarHeight() {
        applyTopMargin(menuButton);
        topBar.measure(0, 0);
        return topBar.getMeasuredHeight();
    }

    /**
     * Re-applies the stored progress at once so the new collapsed height shows without waiting for
     * the next scroll.
     */
    public void setBackgroundCollapseHeightOverride(int backgroundCollapseHeightOverride) {
        this.backgroundCollapseHeightOverride = backgroundCollapseHeightOverride;
        applyCollapse(collapseProgress);
    }

    /**
     * Resets the view's top margin to the HomePageDimens value on every call, so any other margin
     * change is overwritten.
     */
    private void applyTopMargin(View view) {
        ViewGroup.MarginLayoutParams menuButtonParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        menuButtonParams.topMargin = HomePageDimens.getTopBarTopMargin(getContext());
        view.setLayoutParams(menuButtonParams);
    }

    @Keep
    public void setCollapse(float progress) {
        applyCollapse(progress);
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setMenu(MenusLiveModel menu) {
        this.menu = menu;
    }

    public void setQuickLinksListener(QuickLinksListener quickLinksListener) {
        this.quickLinksListener = quickLinksListener;
    }

    /**
     * Fades the background, and while progress is below 1 the welcome holder, from 0 to 1 when
     * animating in or from 1 to 0 when animating out. Any earlier fade is cancelled first.
     */
    public void animateHeaderVisibility(boolean animateIn) {
        final int collapsedVisibility = animateIn ? VISIBLE : INVISIBLE;
        final float collapsedAlpha = animateIn ? 0 : 1;
        final float endAlpha = animateIn ? 1 : 0;
        final boolean headerCollapsed = collapseProgress < 1;
        if (fadeAnimator != null) fadeAnimator.cancel();

        fadeAnimator = new AnimatorSet();
        List<Animator> allAnimators = new ArrayList<>();
        allAnimators.add(ObjectAnimator.ofFloat(backgroundView, "alpha", collapsedAlpha, endAlpha));
        if (headerCollapsed)
            allAnimators.add(ObjectAnimator.ofFloat(proxyWelcomeHolder, "alpha", collapsedAlpha, endAlpha));
        fadeAnimator.playTogether(allAnimators);
        fadeAnimator.setDuration(300);
        // Both views are made visible before fading. At the end they become visible or invisible
        // by direction, and the animator field is cleared.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getBackgroundView(HeaderView.this).setVisibility(VISIBLE);
                if (headerCollapsed) getProxyWelcomeHolder(HeaderView.this).setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getBackgroundView(HeaderView.this).setVisibility(collapsedVisibility);
                if (headerCollapsed)
                    getProxyWelcomeHolder(HeaderView.this).setVisibility(collapsedVisibility);
                fadeAnimator = null;
            }

            // A cancel jumps straight to the target alpha, so cancelling from applyCollapse leaves
            // no half-faded state.
            @Override
            public void onAnimationCancel(Animator animation) {
                getBackgroundView(HeaderView.this).setAlpha(endAlpha);
                if (headerCollapsed) getProxyWelcomeHolder(HeaderView.this).setAlpha(endAlpha);
            }
        });
        fadeAnimator.start();
    }

    /**
     * As written, passing true ends with the four controls invisible and the action bar logo
     * centered in the bar. Passing false ends with them visible and the logo placed after the menu
     * spacer.
     */
    public void setHeaderControlsVisible(boolean visible, boolean animate) {
        View[] views = new View[]{poweredByEpicLogo, proxySwitcher, menuButton, proxyWelcomeHolder};
        if (!animate) {
            for (View v : views) {
                v.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            }
        } else {
            float alphaStart = visible ? 1 : 0;
            float alphaEnd = visible ? 0 : 1;

            List<Animator> animators = new ArrayList<>();
            for (final View v : views) {
                // Each view is made visible at the start alpha so the fade can be seen whatever
                // its prior visibility.
                v.setVisibility(View.VISIBLE);
                v.setAlpha(alphaStart);
                animators.add(ObjectAnimator.ofFloat(v, "alpha", alphaStart, alphaEnd));
            }

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animators);
            animSet.setDuration(500);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (View v : views) {
                        v.setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            animSet.start();
        }

        // The constraint change works on a copy of the top bar's current constraints, so only the
        // logo's start and end links change.
        ConstraintSet menuBar = new ConstraintSet();
        menuBar.clone(topBar);
        // Center the action bar logo in the top bar, or start it after the menu spacer
        menuBar.clear(R.id.wp_actionbar_logo, ConstraintSet.START);
        menuBar.clear(R.id.wp_actionbar_logo, ConstraintSet.END);
        if (visible) {
            menuBar.connect(R.id.wp_actionbar_logo, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            menuBar.connect(R.id.wp_actionbar_logo, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            menuBar.connect(R.id.wp_actionbar_logo, ConstraintSet.START, R.id.wp_menu_spacer, ConstraintSet.END);
        }

        // The delayed transition must begin before applyTo so the logo's move is animated rather
        // than jumping.
        if (animate) {
            TransitionSet set = new AutoTransition().setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
            TransitionManager.beginDelayedTransition(topBar, set);
        }
        menuBar.applyTo(topBar);
    }

    /**
     * Used only by applyCollapse; the override, once set, wins from then on.
     */
    private int getBackgroundCollapsedHeight() {
        return backgroundCollapseHeightOverride != null ?
                backgroundCollapseHeightOverride :
                HomePageDimens.getCollapsedBackgroundHeight(getContext());
    }

    /**
     * Sets only the switcher's spoken label, choosing the single-person wording when the list has
     * exactly one entry. Needs userContext and its person list to be non-null.
     */
    private void setPersonName(IPEPerson m_currentPerson) {
        final View proxyName = proxySwitcher;
        String newName = userContext.getPersonList().size() == 1 ?
                getResources().getString(R.string.wp_homepage_accessibility_viewing_chart_single, m_currentPerson.getNickname(getContext(), true)) :
                getResources().getString(R.string.wp_homepage_accessibility_viewing_chart, m_currentPerson.getNickname(getContext(), true));
        proxyName.setContentDescription(newName);
    }

    /**
     * Returns translucent white for backgrounds where white reaches a contrast ratio above 3.3,
     * otherwise translucent black. Alpha is the fraction times 255, so 0.1 gives 26 on white and
     * 0.45 gives 115 on black.
     */
    private static int getTextColorForBackground(Context context, int colorBackground, float leastAlphaVal, float greatestAlphaVal) {
        int colorLight = context.getResources().getColor(com.brivitra.patientengagement.core.R.color.wp_White);
        int colorDark = context.getResources().getColor(com.brivitra.patientengagement.core.R.color.wp_Black);
        double contrastBright = ColorUtils.calculateContrast(colorBackground, colorLight);

        // Goal: bright, semi-transparent white on dark background; dark, semi-transparent black on mid/light background.
        if (contrastBright > 3.3) {
            return ColorUtils.setAlphaComponent(colorLight, Math.round(leastAlphaVal * 255));
        }
        return ColorUtils.setAlphaComponent(colorDark, Math.round(greatestAlphaVal * 255));
    }



    /**
     * Static accessors let the listener classes in this package read and change the header's
     * private state and call its private helpers.
     */
    static BlurOverlayView getOverlayView(HeaderView view) {
        return view.overlayView;
    }

    static ProxySelectionView getProxySelectionView(HeaderView view) {
        return view.proxySelectionView;
    }

    static float getCollapseProgress(HeaderView view) {
        return view.collapseProgress;
    }

    static QuickLinksListener getQuickLinksListener(HeaderView view) {
        return view.quickLinksListener;
    }

    static HeaderListener getHeaderListener(HeaderView view) {
        return view.headerListener;
    }

    static ImageView getActionBarLogo(HeaderView view) {
        return view.actionBarLogo;
    }

    static ImageView getPoweredByEpicLogo(HeaderView view) {
        return view.poweredByEpicLogo;
    }

    static HeaderBackgroundView getBackgroundView(HeaderView view) {
        return view.backgroundView;
    }

    static View getProxyWelcomeHolder(HeaderView view) {
        return view.proxyWelcomeHolder;
    }

    static void setOverlayView(HeaderView view, BlurOverlayView viewToSet) {
        view.overlayView = viewToSet;
    }

    static void setProxySelectionView(HeaderView view, ProxySelectionView viewToSet) {
        view.proxySelectionView = viewToSet;
    }

    static FrameLayout getProxySelectionContent(HeaderView view) {
        return view.proxySelectionContent;
    }

    static void setFadeAnimator(HeaderView view, AnimatorSet animatorToSet) {
        view.fadeAnimator = animatorToSet;
    }

    static void toggleProxySelection(HeaderView view) {
        view.toggleProxySelection();
    }

    static CoreButton createMenuButtonCopy(HeaderView view, IPEPerson person) {
        return view.createMenuButtonCopy(person);
    }

    static void closeProxySelection(HeaderView view, Animation.AnimationListener listener) {
        view.hideProxySelection(listener);
    }

    static CollapsiblePersonImageView createPatientImageCopy(HeaderView view, IPEPerson person) {
        return view.createPatientImageCopy(person);
    }
}
