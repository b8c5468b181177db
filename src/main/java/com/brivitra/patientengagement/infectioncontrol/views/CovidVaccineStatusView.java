/*
 * Shows a patient's COVID vaccination status card and drives the vaccine-record lookup banners
 * beneath it. bind fills in the title, dates, icon and dose rows, then calls updateBanner.
 * updateBanner uses the organization's features and the status's query info to pick a banner.
 * Banner buttons start registry or query-and-sync web requests through CovidWebServiceFactory.
 * Their responses replace the stored info, which leads to another poll after a delay, an outcome
 * banner, or a request to the listener to reload the status. The view keeps shared state in
 * _covidStatus, _isPending, _hasUnresolvedDose and _pollAttempts, so bind must run before any
 * banner or click handler, since those read _covidStatus.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidVaccineLearnMoreSheet;
import com.brivitra.patientengagement.infectioncontrol.models.CovidAdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncExternalCovidVaccinesResponse;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncInfo;
import com.brivitra.patientengagement.infectioncontrol.models.QueryImmunizationRegistryResponse;
import com.brivitra.patientengagement.infectioncontrol.models.QueryInfo;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextHelper;
import com.brivitra.patientengagement.infectioncontrol.webservice.CovidWebServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Card for the vaccination status. The views, session context, listener and read-only flag used
 * below come from BaseCovidStatusView, which also draws the content and banners.
 */
public class CovidVaccineStatusView extends BaseCovidStatusView {
    /**
     * Icon passed to setContent. It starts as the syringe, and bind may switch it to the warning
     * syringe or the check icon.
     */
    private int _iconResId = R.drawable.syringe;
    /**
     * Status from the most recent bind. Banner builders, request builders and click handlers all
     * read it, so it is null until bind runs.
     */
    private CovidStatus _covidStatus;
    /**
     * Passed in by bind. When true, updateBanner shows the submitted banner and moves
     * accessibility focus instead of choosing a query banner.
     */
    private boolean _isPending = false;
    /**
     * Only showVaccineList writes this field, and only to true. It does so when a listed
     * non-external dose needs reconciliation, and updateBanner then shows no query banner.
     */
    private boolean _hasUnresolvedDose = false;
    /**
     * Number of follow-up polls made so far. It is raised by pollQueryStatus and pollSyncStatus,
     * and handleQueryInfo and handleSyncInfo stop polling once it reaches 10.
     */
    private int _pollAttempts = 0;

    /**
     * Hands everything to the base view. The read-only flag later blocks every banner in
     * updateBanner and is passed on to each dose row.
     */
    public CovidVaccineStatusView(Context context, 
                                 PatientContext patientContext, 
                                 CovidStatusListener listener,
                                 boolean isReadOnly) {
        super(context, patientContext, listener, isReadOnly);
    }

    /**
     * Needs a non-null covidStatus, because it is read right away. The status and pending flag are
     * stored before showVaccineList and updateBanner run, since both of them read these fields.
     */
    public void bind(CovidStatus covidStatus, 
                    IPETheme theme,
                    boolean isPending) {
        setTheme(theme);
        _covidStatus = covidStatus;
        _isPending = isPending;

        Context context = getContext();
        String subtext = null;
        String description = null;
        String subtextTitle = null;
        String statusText;

        // Each known vaccination status builds its own text set. Any other value hides the view
        // and returns before setContent, so no content or organization is set.
        switch (covidStatus.getVaccinationStatus()) {
            case NotStarted:
                statusText = getStatusText(context, covidStatus);

                // When doses exist, the dose rows become a custom subtext and the plain subtext
                // stays null. When there are none, the subtext names the organization instead.
                if (_covidStatus.getAdministeredVaccines().size() > 0) {
                    // Show administered vaccines.
                    showVaccineList(_covidStatus.getAdministeredVaccines(), theme);
                } else {
                    subtext = getContext().getString(R.string.wp_infection_control_covid_vaccine_status_not_started_subtext_with_org, covidStatus.getOrganizationName());
                }
                
                // Must come after showVaccineList, because updateBanner reads the
                // _hasUnresolvedDose flag that showVaccineList sets.
                updateBanner();
                break;
            case InProgress:
                statusText = getStatusText(context, covidStatus);

                // The next-dose date goes into the description, using booster wording when the
                // next dose is a booster. The last-dose date goes into the subtitle.
                if (covidStatus.getNextDoseDate() != null) {
                    description = covidStatus.isNextDoseBooster() ? formatNextBoosterSubtitle(covidStatus.getNextDoseDate()) : formatNextDoseSubtitle(covidStatus.getNextDoseDate());
                }

                if (covidStatus.getLastDoseDate() != null) {
                    subtextTitle = formatLastDoseSubtitle(covidStatus.getLastDoseDate());
                }

                showVaccineList(covidStatus.getAdministeredVaccines(), theme);

                // Switches to the warning syringe only when the organization has the
                // reconciliation feature and the status needs reconciliation. It also gives the
                // icon a spoken label, since the warning carries meaning.
                if (sessionContext != null &&
                        sessionContext.getOrganization() != null &&
                        sessionContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION) &&
                        _covidStatus.needsReconciliation()) {
                    _iconResId = R.drawable.syringe_yield;
                    _iconView.setContentDescription(getResources().getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
                }

                updateBanner();
                break;
            case Completed:
                statusText = getStatusText(context, covidStatus);
                
                showVaccineList(covidStatus.getAdministeredVaccines(), theme);

                if (sessionContext != null &&
                        sessionContext.getOrganization() != null &&
                        sessionContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION) &&
                        _covidStatus.needsReconciliation()) {
                    _iconResId = R.drawable.syringe_yield;
                    _iconView.setContentDescription(getResources().getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
                }

                // Runs after the reconciliation check, so an up-to-date status wins. For example,
                // if the status both needs reconciliation and is up to date, the check icon is
                // shown, the title turns to the safe color, and the warning label is cleared.
                if (covidStatus.isUpToDate()) {
                    _titleView.setTextColor(CovidStatusHelper.safeColor);
                    _iconResId = R.drawable.wp_icon_circle_check;
                    _iconView.setContentDescription(null);
                }

                if (covidStatus.getNextDoseDate() != null) {
                    description = covidStatus.isNextDoseBooster() ? formatNextBoosterSubtitle(covidStatus.getNextDoseDate()) : formatNextDoseSubtitle(covidStatus.getNextDoseDate());
                }

                if (covidStatus.getLastDoseDate() != null) {
                    subtextTitle = formatLastDoseSubtitle(covidStatus.getLastDoseDate());
                }

                updateBanner();
                break;
            // An unknown status shows its warning banner directly and never reaches updateBanner,
            // so no query banners appear for it.
            case Unknown:
                statusText = getStatusText(context, covidStatus);
                subtext = getResources().getString(R.string.wp_infection_control_covid_vaccine_status_unknown_subtext);
                super.showBanner(getResources().getString(R.string.wp_infection_control_covid_vaccine_status_incomplete_banner_text), BannerStyle.WARNING);
                break;
            default:
                setVisibility(GONE);
                return;
        }

        // Parts not set by the chosen branch are passed as null. The icon comes from the field,
        // which the branches above may have changed.
        super.setContent(statusText, description, subtextTitle, subtext, _iconResId, null);
        super.setOrg(covidStatus.getOrganization());
    }

    /**
     * Every branch builds its title text through this helper, using the status value and its
     * detail.
     */
    private static String getStatusText(Context context, CovidStatus covidStatus) {
        return CovidStatusTextHelper.getVaccineStatusText(context, covidStatus.getVaccinationStatus(), covidStatus.getStatusDetail(), false);
    }

    // Formatters.
    private String formatLastDoseSubtitle(Date lastDoseDate) {
        // All three formatters render the date in the medium month-day-year style and place it
        // into their own string resource.
        String lastDoseDateText = DateUtil.getDateString(lastDoseDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_last_dose_subtitle, lastDoseDateText);
    }

    private String formatNextDoseSubtitle(Date nextDoseDate) {
        // Used when the next dose is not a booster.
        String nextDoseDateText = DateUtil.getDateString(nextDoseDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_next_dose_subtitle, nextDoseDateText);
    }

    private String formatNextBoosterSubtitle(Date nextBoosterDate) {
        // Used when the status marks the next dose as a booster.
        String nextBoosterDateText = DateUtil.getDateString(nextBoosterDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        return getResources().getString(R.string.wp_infection_control_covid_vaccine_status_next_booster_subtitle, nextBoosterDateText);
    }

    private void showVaccineList(List<CovidAdministeredVaccine> vaccineList, IPETheme theme) {
        // Returns without touching the subtext or _hasUnresolvedDose when there are no doses, or
        // when the session, status or theme is missing.
        if (vaccineList == null || vaccineList.isEmpty() || sessionContext == null || 
            _covidStatus == null || theme == null) {
            return;
        }

        // Builds a new vertical container on each call, holding one row per dose.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        boolean requiresManualReconciliation = false;

        // Each row is bound with a display option worked out from the status and session, together
        // with the view's read-only flag.
        for (CovidAdministeredVaccine vaccine : vaccineList) {
            CovidAdministeredVaccineView vaccineView = new CovidAdministeredVaccineView(getContext(), sessionContext, _covidStatus, _statusListener);
            vaccineView.bind(vaccine, CovidStatusHelper.getVaccineDisplayOption(_covidStatus, sessionContext), theme, _isReadOnly);
            linearLayout.addView(vaccineView);

            // Any external or reconciliation-needing dose collapses the subtext.
            if (vaccine.isExternalRecord() || vaccine.needsReconciliation()) {
                requiresManualReconciliation = true;
            }

            // A non-external dose that needs reconciliation suppresses the query banner.
            if (!vaccine.isExternalRecord() && vaccine.needsReconciliation()) {
                _hasUnresolvedDose = true;
            }
        }

        // The container replaces the plain subtext as the card's subtext.
        super.setCustomSubtext(linearLayout);
        
        // Collapses the dose list for organization-level reconciliation or for any flagged dose.
        // For example, an external dose that needs no reconciliation collapses the list but leaves
        // _hasUnresolvedDose false, so a query banner can still show.
        if (sessionContext != null && 
            sessionContext.getOrganization() != null &&
            sessionContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION) &&
            _covidStatus.needsReconciliation()) {
            super.setSubtextExpanded(false);
        } else if (requiresManualReconciliation) {
            super.setSubtextExpanded(false);
        }
    }

    // Banners.
    private void updateBanner() {
        // Each check below returns without a banner, in this order: read-only, no session, no
        // registry-query feature, no status, query not available, then the pending, submitted,
        // hidden and unresolved-dose checks.
        if (_isReadOnly || sessionContext == null) {
            return;
        }

        OrganizationContext organizationContext = sessionContext;
        IPEOrganization organization = organizationContext.getOrganization();
        // The registry-query feature gates every banner this method can show.
        if (organization == null || !organization.isFeatureAvailable(SupportedFeature.COVID_REGISTRY_QUERY)) {
            return;
        }

        if (_covidStatus == null) {
            return;
        }

        // The H2G sync feature decides which info object drives the choice: the query-and-sync
        // info when it is on, and the plain query info otherwise.
        final boolean h2gSyncIsAvailable = organization.isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC);
        QueryInfo queryInfo = _covidStatus.getQueryInfo();
        QueryAndSyncInfo queryAndSyncInfo = _covidStatus.getQueryAndSyncInfo();

        // A missing info object counts as unavailable. Because of this, the switches below can
        // dereference the chosen info without a null check.
        boolean queryIsAvailable = h2gSyncIsAvailable ? 
            (queryAndSyncInfo != null && queryAndSyncInfo.isAvailable()) : 
            (queryInfo != null && queryInfo.isAvailable());

        if (!queryIsAvailable) {
            return;
        }
        
        // A pending request takes priority over the stored submitted flag. It uses the success
        // style and also moves focus.
        if (_isPending) {
            showSubmittedAndRefocus();
            return;
        }

        if (_covidStatus.isVaccineRequestSubmitted()) {
            showRequestSubmittedBanner();
            return;
        }

        if (_covidStatus.isQueryBannerHidden()) {
            return;
        }

        // Skip the query banner when a listed dose still needs reconciliation.
        if (_hasUnresolvedDose) {
            return;
        }

        // Java matches case labels wherever the default sits, so default applies only to statuses
        // not listed here, such as NotStarted.
        if (h2gSyncIsAvailable) {
            switch (queryAndSyncInfo.getStatus()) {
                default:
                    showSyncActions(queryAndSyncInfo);
                    break;
                case InProgress:
                    // A query-and-sync already in progress resumes with a loading banner.
                    // handleSyncInfo then polls until it finishes or the attempt limit is reached.
                    fetchSyncStatus(true);
                    break;
                case Disabled:
                    showReconEntryBanner();
                    break;
                case CompleteNewData:
                    showSyncSuccess(true);
                    break;
                case CompleteNoData:
                    showSyncStatusBanner();
                    break;
            }
        } else {
            // The registry path uses the same status mapping. A finished registry query with no
            // data gets the failed-query banner.
            switch (_covidStatus.getQueryInfo().getStatus()) {
                default:
                    showDefaultQueryBanner();
                    break;
                case InProgress:
                    fetchRegistryQuery(true);
                    break;
                case Disabled:
                    showReconEntryBanner();
                    break;
                case CompleteNewData:
                    showSyncSuccess(false);
                    break;
                case CompleteNoData:
                    showQueryFailedBanner();
                    break;
            }
        }
    }

    private void showRequestSubmittedBanner() {
        // Informational banner with no buttons, shown when the status already records a submitted
        // request.
        super.showBanner(getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_title),
                getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_message),
                null,
                null,
                BannerStyle.INFORMATIONAL);
    }

    private void showLoadingBanner() {
        // Shown while the first registry or query-and-sync request is outstanding. Polls pass
        // false, so they do not show it again.
        super.showBanner(getContext().getString(R.string.wp_infection_control_loading_query_title),
                getContext().getString(R.string.wp_infection_control_loading_query_message),
                null,
                null,
                BannerStyle.INFORMATIONAL,
                true);
    }

    private void showSubmittedAndRefocus() {
        // After showing the success banner, it moves accessibility focus to the root view 500 ms
        // later, giving the banner time to appear first.
        super.showBanner(getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_title),
                getContext().getString(R.string.wp_infection_control_vaccine_request_submitted_message),
                null,
                null,
                BannerStyle.SUCCESS);

        _rootView.postDelayed(this::refocusBanner, 500);
    }

    private void showSyncPrompt(boolean canSyncQueriedVaccines) {
        // Always has two buttons: query-and-sync as primary and sync-only as secondary. The flag
        // only picks the message, which mentions querying when both query and sync are enabled.
        Context context = getContext();
        if (context == null) {
            return;
        }

        final String message;
        if (canSyncQueriedVaccines) {
            message = context.getString(R.string.wp_infection_control_default_query_and_sync_message);
        } else {
            message = context.getString(R.string.wp_infection_control_default_sync_message);
        }

        super.showBanner(context.getString(R.string.wp_infection_control_default_query_title),
                message,
                context.getString(R.string.wp_infection_control_query_primary_button_text),
                this::onQueryAndSyncClick,
                context.getString(R.string.wp_infection_control_query_secondary_button_text),
                this::onSyncOnlyClick,
                BannerStyle.INFORMATIONAL);
    }

    private void showQueryFailedBanner() {
        // Both variants use the same title and the informational style. The enter-details button
        // is added only when the status has a non-blank enter-details target.
        String title = null, message = null, buttonText1 = null;
        View.OnClickListener listener1 = null;
        BannerStyle style;

        if (!StringUtils.isNullOrWhiteSpace(_covidStatus.getEnterDetailsTarget())) {
            title = getContext().getString(R.string.wp_infection_control_failed_query_title);
            message = getContext().getString(R.string.wp_infection_control_failed_query_try_again_or_enter_details);
            buttonText1 = getContext().getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
            listener1 = this::onFailedQueryFallbackClick;
            style = BannerStyle.INFORMATIONAL;
        } else {
            title = getContext().getString(R.string.wp_infection_control_failed_query_title);
            message = getContext().getString(R.string.wp_infection_control_failed_query_message);
            style = BannerStyle.INFORMATIONAL;
        }

        super.showBanner(title, message, buttonText1, listener1, style);
    }

    private void showDefaultQueryBanner() {
        // Needs a non-null sessionContext. The primary button takes the query-and-sync path when
        // H2G sync is on and the registry path otherwise, while the secondary button always runs
        // runSync.
        Context context = getContext();
        if (context == null) {
            return;
        }

        String title = context.getString(R.string.wp_infection_control_default_query_title);
        String message = context.getString(R.string.wp_infection_control_default_query_message);
        String primaryButtonText = context.getString(R.string.wp_infection_control_query_primary_button_text);
        View.OnClickListener primaryListener = null;
        String secondaryButtonText = context.getString(R.string.wp_infection_control_query_secondary_button_text);
        IPEOrganization organization = sessionContext.getOrganization();

        if (organization != null && organization.isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC)) {
            primaryListener = this::onPrimaryQueryClick;
        } else {
            primaryListener = this::onSecondaryQueryClick;
        }

        super.showBanner(title, message, primaryButtonText, primaryListener, secondaryButtonText, this::onRunSyncClick, BannerStyle.INFORMATIONAL);
    }

    private void showReconEntryBanner() {
        // Shows nothing at all when the status has no enter-details target. With no queried
        // vaccines it offers only enter-details; otherwise it also adds learn more.
        Context context = getContext();

        if (_covidStatus == null || context == null) {
            return;
        }

        QueryAndSyncInfo queryAndSyncInfo = _covidStatus.getQueryAndSyncInfo();
        
        if (queryAndSyncInfo == null || queryAndSyncInfo.getQueriedVaccines() == null || queryAndSyncInfo.getQueriedVaccines().size() <= 0) {
            if (!StringUtils.isNullOrWhiteSpace(_covidStatus.getEnterDetailsTarget())) {
                super.showBanner(context.getString(R.string.wp_infection_control_default_query_title),
                        context.getString(R.string.wp_infection_control_recon_enter_details),
                        context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text),
                        this::onReconEnterDetailsOnlyClick,
                        BannerStyle.INFORMATIONAL);
            }
            return;
        }

        String title = context.getString(R.string.wp_infection_control_default_query_title);
        String message = context.getString(R.string.wp_infection_control_recon_enter_details);
        String primaryButtonText = context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
        View.OnClickListener primaryListener = this::onReconEnterDetailsClick;
        String secondaryButtonText = context.getString(R.string.wp_infection_control_learn_more_button);
        View.OnClickListener secondaryListener = this::onReconLearnMoreClick;

        if (!StringUtils.isNullOrWhiteSpace(_covidStatus.getEnterDetailsTarget())) {
            super.showBanner(title, message, primaryButtonText, primaryListener, secondaryButtonText, secondaryListener, BannerStyle.INFORMATIONAL);
        }
    }

    private void showSyncStatusBanner() {
        // Chooses among eight combinations of failed versus no data, queried vaccines present or
        // not, and whether details can be entered. Both button texts are filled in first and set
        // to null to hide them.
        Context context = getContext();

        if (_covidStatus == null || context == null) {
            return;
        }

        String title = null;
        String message = null;
        String primaryButtonText = null;
        View.OnClickListener primaryListener = null;
        String secondaryButtonText = null;
        View.OnClickListener secondaryListener = null;
        BannerStyle style = BannerStyle.INFORMATIONAL;

        QueryAndSyncInfo queryAndSyncInfo = _covidStatus.getQueryAndSyncInfo();
        if (queryAndSyncInfo == null) {
            return;
        }

        // Any non-blank enter-details target enables the enter-details button.
        final boolean canEnterDetails =  !StringUtils.isNullOrWhiteSpace(_covidStatus.getEnterDetailsTarget());
        primaryButtonText = context.getString(R.string.wp_infection_control_enter_vaccine_details_button_text);
        boolean hasQueriedVaccines = queryAndSyncInfo.getQueriedVaccines() != null && queryAndSyncInfo.getQueriedVaccines().size() > 0;
        secondaryButtonText = context.getString(R.string.wp_infection_control_learn_more_button);

        // For example, failed with no queried vaccines and no target gives the failed-query title
        // and message with no buttons. With queried vaccines but no target, only the learn-more
        // button remains.
        if (queryAndSyncInfo.hasFailed()) {
            if (hasQueriedVaccines) {
                title = context.getString(R.string.wp_infection_control_failed_sync_title);
                if (canEnterDetails) {
                    message = context.getString(R.string.wp_infection_control_failed_sync_try_again_or_enter_details);
                    primaryListener = this::onEnterDetailsClick;
                    secondaryListener = this::onLearnMoreClick;
                } else {
                    message = context.getString(R.string.wp_infection_control_failed_query_message);
                    primaryButtonText = null;
                    secondaryListener = this::onSecondaryLearnMoreClick;
                }
            } else {
                title = context.getString(R.string.wp_infection_control_failed_query_title);
                if (canEnterDetails) {
                    message = context.getString(R.string.wp_infection_control_failed_sync_try_again_or_enter_details);
                    primaryListener = this::onFailedQueryEnterDetailsClick;
                    secondaryButtonText = null;
                } else {
                    message = context.getString(R.string.wp_infection_control_failed_query_message);
                    primaryButtonText = null;
                    secondaryButtonText = null;
                }
            }
        } else {
            // Not failed means the query finished with no new data. The wording tells the user to
            // enter details or to contact the provider, depending on whether a target exists.
            if (hasQueriedVaccines) {
                title = context.getString(R.string.wp_infection_control_no_data_sync_title);
                if (canEnterDetails) {
                    message = context.getString(R.string.wp_infection_control_no_data_sync_enter_details);
                    primaryListener = this::onNoDataEnterDetailsClick;
                    secondaryListener = this::onNoDataLearnMoreClick;
                } else {
                    message = context.getString(R.string.wp_infection_control_no_data_sync_contact_provider);
                    primaryButtonText = null;
                    secondaryListener = this::onNoDataContactClick;
                }
            } else {
                title = context.getString(R.string.wp_infection_control_no_data_query_title);
                if (canEnterDetails) {
                    message = context.getString(R.string.wp_infection_control_no_data_sync_enter_details);
                    primaryListener = this::onNoDataQueryEnterDetailsClick;
                    secondaryButtonText = null;
                } else {
                    message = context.getString(R.string.wp_infection_control_no_data_sync_contact_provider);
                    primaryButtonText = null;
                    secondaryButtonText = null;
                }
            }
        } 

        // The style stays informational for every combination.
        super.showBanner(title, message, primaryButtonText, primaryListener, secondaryButtonText, secondaryListener, style);
    }

    // Query and sync methods.
    private void fetchRegistryQuery(boolean shouldShowBanner) {
        // Needs a context and a signed-in user. Polls pass false for shouldShowBanner, so only the
        // first call shows the loading banner.
        if (getContext() == null || sessionContext == null || sessionContext.getUser() == null) {
            return;
        }

        if (shouldShowBanner) {
            showLoadingBanner();
        }

        // The result goes to handleRegistryResponse, and a failure goes to handleRegistryError.
        WebService request = (WebService) CovidWebServiceFactory.getInstance().queryImmunizationRegistry(this.sessionContext, false);
        request.setCompleteListener((OnWebServiceCompleteListener<QueryImmunizationRegistryResponse>) response -> handleRegistryResponse(response));
        request.setErrorListener(error -> handleRegistryError(error));
        request.run();
    }

    private void fetchSyncStatus(boolean shouldShowBanner) {
        // Needs the stored query-and-sync info, because it supplies the sync and query flags for
        // the request.
        if (getContext() == null || sessionContext == null || sessionContext.getUser() == null || _covidStatus == null || _covidStatus.getQueryAndSyncInfo() == null) {
            return;
        }

        if (shouldShowBanner) {
            showLoadingBanner();
        }

        QueryAndSyncInfo queryAndSyncInfo = _covidStatus.getQueryAndSyncInfo();
        
        // The request carries the current info's flags, the banner flag, the status's vaccines to
        // sync and its sync-requested flag.
        WebService request = (WebService) CovidWebServiceFactory.getInstance().queryAndSyncExternalCovidVaccines(sessionContext,
        false, 
        queryAndSyncInfo.isSyncEnabled(),
        queryAndSyncInfo.isQueryEnabled(), 
        shouldShowBanner, 
        _covidStatus.getVaccinesToSync(), 
        _covidStatus.isSyncRequested());

        request.setCompleteListener((OnWebServiceCompleteListener<QueryAndSyncExternalCovidVaccinesResponse>) response -> handleSyncResponse(response));
        request.setErrorListener(error -> handleSyncStatusError(error));
        request.run();
    }

    private void runSync() {
        // Returns when the plain query info is missing, even on the H2G path, which does not read
        // it.
        if (sessionContext == null || 
            sessionContext.getOrganization() == null || 
            _covidStatus == null || 
            _covidStatus.getQueryInfo() == null) {
            return;
        }

        if (sessionContext.getOrganization().isFeatureAvailable(SupportedFeature.H2G_COVID_VACCINE_SYNC)) {
            // The H2G path sends fixed flags and an empty vaccine list. On success the banner is
            // cleared and focus moves to the title.
            WebService request = (WebService) CovidWebServiceFactory.getInstance().queryAndSyncExternalCovidVaccines(sessionContext,
                    true,
                    false, 
                    false, 
                    false, 
                    new ArrayList<>(), 
                    false);
            request.setCompleteListener((OnWebServiceCompleteListener<QueryAndSyncExternalCovidVaccinesResponse>) response -> onSyncComplete(response));
            request.setErrorListener(error -> handleSyncError(error));
            request.run();
        } else {
            // Registry run without H2G sync. A failure brings back the default query banner
            // through handleSyncFetchError.
            WebService request = (WebService) CovidWebServiceFactory.getInstance().queryImmunizationRegistry(sessionContext, true);
            request.setCompleteListener((OnWebServiceCompleteListener<QueryImmunizationRegistryResponse>) response -> onRegistryComplete(response));
            request.setErrorListener(error -> handleSyncFetchError(error));
            request.run();
        }
    }

    private void handleRegistryResponse(QueryImmunizationRegistryResponse response) {
        // A missing response or missing query info is treated the same as a failed query.
        if (response != null && response.getQueryInfo() != null) {
            handleQueryInfo(response.getQueryInfo());
        } else {
            showQueryFailedBanner();
        }
    }

    private void handleRegistryError(WebServiceFailedException error) {
        // Any web-service failure from a registry fetch or poll shows the failed-query banner.
        showQueryFailedBanner();
    }

    private void handleSyncResponse(QueryAndSyncExternalCovidVaccinesResponse response) {
        // A response with no info falls back to the stored info's status banner, which needs
        // _covidStatus.
        if (response != null && response.getQueryAndSyncInfo() != null) {
            handleSyncInfo(response.getQueryAndSyncInfo());
        } else {
            if (_covidStatus != null) {
                showSyncStatusBanner();
            }
        }
    }

    private void handleSyncError(WebServiceFailedException error) {
        // When the H2G run started by runSync fails, the sync actions for the stored info are
        // shown again.
        if (_covidStatus != null) {
            showSyncActions(_covidStatus.getQueryAndSyncInfo());
        }
    }

    private void handleSyncStatusError(WebServiceFailedException error) {
        // When a query-and-sync fetch or poll fails, the banner is built from the info stored
        // before the request.
        if (_covidStatus != null) {
            showSyncStatusBanner();
        }
    }

    private void onSyncComplete(QueryAndSyncExternalCovidVaccinesResponse response) {
        // Clears the banner and moves accessibility focus to the title.
        super.clearBanner();
        _titleView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void handleSyncFetchError(WebServiceFailedException error) {
        // Used only by the registry path of runSync.
        showDefaultQueryBanner();
    }

    private void onRegistryComplete(QueryImmunizationRegistryResponse response) {
        // Same ending as onSyncComplete, used for the registry path of runSync.
        super.clearBanner();
        _titleView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void showSyncSuccess(boolean shouldShowLearnMore) {
        // Reads _covidStatus without a null check. Learn more is offered only for the sync path
        // when vaccines were queried.
        String title = getContext().getString(R.string.wp_infection_control_success_query_title);
        String message = getContext().getString(R.string.wp_infection_control_success_query_message);
        View.OnClickListener listener = null;

        if (shouldShowLearnMore) {
            QueryAndSyncInfo queryAndSyncInfo = _covidStatus.getQueryAndSyncInfo();
            if (queryAndSyncInfo != null && queryAndSyncInfo.getQueriedVaccines() != null && queryAndSyncInfo.getQueriedVaccines().size() > 0) {
                listener = this::onSuccessLearnMoreClick;
                super.showBanner(title, 
                    message, 
                    null, 
                    null,  
                    getContext().getString(R.string.wp_infection_control_learn_more_button), 
                    listener, 
                    BannerStyle.SUCCESS);
            } else {
                super.showBanner(title,
                                 message,
                                 null,
                                 null,
                                 BannerStyle.SUCCESS);
            }
        } else {
            super.showBanner(title,
                             message,
                             null,
                             null,
                             BannerStyle.SUCCESS);
        }

        // Moves accessibility focus 500 ms later, the same delay as showSubmittedAndRefocus.
        _rootView.postDelayed(this::refocusBannerDelayed, 500);
    }

    private void refocusBanner() {
        // Puts accessibility focus on the whole card rather than only the title.
        _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void refocusBannerDelayed() {
        // Same focus action as refocusBanner. showSyncSuccess schedules this one.
        _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void handleQueryInfo(QueryInfo queryInfo) {
        // Needs _covidStatus and its query info to be non-null. The old status is read before the
        // new info replaces it, so the final focus step can tell whether anything changed.
        if (queryInfo == null) {
            return;
        }

        boolean statusDidChange = _covidStatus.getQueryInfo().getStatus() != queryInfo.getStatus();
        _covidStatus.setQueryInfo(queryInfo);

        // InProgress schedules a poll 2000 ms later. Each poll adds one to the count, so after ten
        // polls still in progress (about 20 seconds plus request time) the failed banner is shown
        // and focus moves.
        switch (queryInfo.getStatus()) {
            case InProgress:
                if (_pollAttempts < 10) {
                    new Handler().postDelayed(() -> pollQueryStatus(), 2000);
                } else {
                    showQueryFailedBanner();
                    _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
                    return;
                }
                break;
            case NotStarted:
                showQueryFailedBanner();
                break;
            case CompleteNoData:
                showQueryFailedBanner();
                break;
            case CompleteNewData:
                // New data makes the listener reload the status. It returns before the focus step,
                // since a refresh follows.
                if (_statusListener != null) {
                    _statusListener.refreshCovidStatus(null);
                }
                return;
            default:
                showDefaultQueryBanner();
                break;
        }

        // Focus moves only when the status changed, so repeated in-progress results do not
        // announce again.
        if (!statusDidChange) {
            return;
        }

        _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void handleSyncInfo(QueryAndSyncInfo queryAndSyncInfo) {
        // Same flow as handleQueryInfo, but for the query-and-sync info, with 3000 ms between
        // polls and status banners in place of failed-query banners.
        if (queryAndSyncInfo == null) {
            return;
        }

        boolean statusDidChange = _covidStatus.getQueryAndSyncInfo().getStatus() != queryAndSyncInfo.getStatus();
        _covidStatus.setQueryAndSyncInfo(queryAndSyncInfo);

        switch (queryAndSyncInfo.getStatus()) {
            case InProgress:
                if (_pollAttempts < 10) {
                    new Handler().postDelayed(() -> pollSyncStatus(), 3000);
                } else {
                    showSyncStatusBanner();
                    _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
                    return;
                }
                break;
            case NotStarted:
                showSyncStatusBanner();
                break;
            case CompleteNoData:
                showSyncStatusBanner();
                break;
            case CompleteNewData:
                if (_statusListener != null) {
                    _statusListener.refreshCovidStatus(null);
                }
                return;
            default:
                // Statuses not listed here fall back to the sync actions for the new info.
                showSyncActions(queryAndSyncInfo);
                break;
        }

        if (!statusDidChange) {
            return;
        }

        _rootView.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
    }

    private void showSyncActions(QueryAndSyncInfo queryAndSyncInfo) {
        // Shows nothing unless the info reports itself as available.
        if (_covidStatus == null || queryAndSyncInfo == null || !queryAndSyncInfo.isAvailable()) {
            return;
        }

        boolean shouldShowPrompt;
        // If both query and sync are enabled, the prompt offers query-and-sync. If only querying
        // is enabled and the organization is not external, the default query banner is shown.
        // Otherwise the prompt uses the sync-only message; for example, query on, sync off and an
        // external organization gives the sync-only prompt.
        boolean canQueryCovidImmunizations = queryAndSyncInfo.isQueryEnabled() && queryAndSyncInfo.isSyncEnabled();

        if (canQueryCovidImmunizations) {
            shouldShowPrompt = true;
        } else {
            // A non-external org that can query gets the default query banner.
            if (queryAndSyncInfo.isQueryEnabled() && !_covidStatus.getOrganization().isExternal()) {
                showDefaultQueryBanner();
                return;
            } else {
                shouldShowPrompt = false;
            }
        }

        showSyncPrompt(shouldShowPrompt);
    }

    // Pollers.
    private void pollQueryStatus() {
        // Each poll counts before fetching and passes false, so the loading banner is not shown
        // again.
        _pollAttempts++;
        fetchRegistryQuery(false);
    }

    private void pollSyncStatus() {
        // Counts on the same field as pollQueryStatus.
        _pollAttempts++;
        fetchSyncStatus(false);
    }

    // Learn more actions.
    private void showLearnMoreSheet(boolean shouldShowInfectionDisclaimer, boolean shouldShowVaccineDisclaimer) {
        // Does nothing unless the view's context is a FragmentActivity, because the sheet needs
        // its support fragment manager.
        if (!(getContext() instanceof FragmentActivity) ||
                sessionContext == null || _covidStatus == null) {
            return;
        }

        FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();

        CovidVaccineLearnMoreSheet vaccineLearnMoreSheet = CovidVaccineLearnMoreSheet.newInstance(sessionContext,
                _covidStatus,
                shouldShowInfectionDisclaimer,
                shouldShowVaccineDisclaimer);

        // The close button removes the sheet in a fragment transaction, and the sheet is shown
        // under a fixed tag.
        vaccineLearnMoreSheet.setCloseButtonListener(onClickListener -> dismissLearnMoreSheet(supportFragmentManager, vaccineLearnMoreSheet, onClickListener));
        vaccineLearnMoreSheet.show(supportFragmentManager, "covidVaccineSyncLearnMoreBottomSheet");
    }

    private static void dismissLearnMoreSheet(FragmentManager supportFragmentManager, CovidVaccineLearnMoreSheet sheet, View onClickListener) {
        // Removes the sheet with a commit.
        supportFragmentManager.beginTransaction().remove(sheet).commit();
    }

    // Click handlers.
    private void onLearnMoreClick(View v) {
        // Learn more handlers pass (infection disclaimer, vaccine disclaimer). This one and the
        // recon and no-data variants pass (false, true), the success variant passes (true, false),
        // and the secondary and contact variants pass (false, false).
        showLearnMoreSheet(false, true);
    }

    private void onSecondaryLearnMoreClick(View v) {
        showLearnMoreSheet(false, false);
    }

    private void onSuccessLearnMoreClick(View v) {
       showLearnMoreSheet(true, false);
    }

    private void onReconEnterDetailsClick(View v) {
        // The enter-details handlers all call the listener directly and assume it is not null.
        _statusListener.onEnterVaccineDetails();
    }

    private void onReconEnterDetailsOnlyClick(View v) {
        // Used when there are no queried vaccines to offer learn more for.
        _statusListener.onEnterVaccineDetails();
    }

    private void onReconLearnMoreClick(View v) {
        // Learn more from the reconciliation entry banner.
        showLearnMoreSheet(false, true);
    }

    private void onPrimaryQueryClick(View v) {
        // A missing or disabled query-and-sync info shows the status banner instead of starting a
        // request.
        if (_covidStatus.getQueryAndSyncInfo() == null || !_covidStatus.getQueryAndSyncInfo().isQueryEnabled()) {
            showSyncStatusBanner();
        } else {
            fetchSyncStatus(true);
        }
    }

    private void onSyncOnlyClick(View v) {
        // Sync-only button of the sync prompt.
        runSync();
    }

    private void onQueryAndSyncClick(View v) {
        // Needs query-and-sync to be enabled. Otherwise it shows the status banner for the current
        // info.
        if (getContext() == null || sessionContext == null || _covidStatus == null || 
            _covidStatus.getQueryAndSyncInfo() == null || !_covidStatus.getQueryAndSyncInfo().isQueryAndSyncEnabled()) {
            showSyncStatusBanner();
        } else {
            fetchSyncStatus(true);
        }
    }

    private void onSecondaryQueryClick(View v) {
        // Registry-path primary button. A missing or disabled query info shows the failed-query
        // banner.
        if (_covidStatus.getQueryInfo() == null || !_covidStatus.getQueryInfo().isQueryEnabled()) {
            showQueryFailedBanner();
        } else {
            fetchRegistryQuery(true);
        }
    }

    private void onNoDataEnterDetailsClick(View v) {
        // Enter details from the no-data banner when vaccines were queried.
        _statusListener.onEnterVaccineDetails();
    }

    private void onNoDataLearnMoreClick(View v) {
        // Learn more from the no-data banner when vaccines were queried.
        showLearnMoreSheet(false, true);
    }

    private void onNoDataQueryEnterDetailsClick(View v) {
        // Enter details from the no-data banner when no vaccines were queried.
        _statusListener.onEnterVaccineDetails();
    }

    private void onFailedQueryFallbackClick(View v) {
        // Button on the failed-query banner, present only when an enter-details target exists.
        _statusListener.onEnterVaccineDetails();
    }

    private void onFailedQueryEnterDetailsClick(View v) {
        // Enter details from the failed banner when no vaccines were queried.
        _statusListener.onEnterVaccineDetails();
    }

    private void onNoDataContactClick(View v) {
        // Used when no enter-details target exists, so it shows the sheet without either
        // disclaimer.
        showLearnMoreSheet(false, false);
    }

    private void onRunSyncClick(View v) {
        // Secondary button of the default query banner.
        runSync();
    }

    private void onEnterDetailsClick(View v) {
        // Enter details from the failed-sync banner when vaccines were queried.
        _statusListener.onEnterVaccineDetails();
    }
}
