/*
 * Draws a section header bound to a SectionHeaderViewModel. It inflates a title-and-icon layout,
 * applies the current organization's theme colors and listens to the view model's text and
 * visibility observables. When the visibility flag is true, the whole header becomes a button that
 * shows its icon and opens an organization info popup. When it is false, the header acts as a
 * plain accessibility heading. The visibility listener builds the content description from
 * whatever the title view holds when it runs, so it is bound after the text listener.
 */
package epic.mychart.android.library.shared.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.BaseViewModel;
import epic.mychart.android.library.appointments.Views.ViewModelHost;
import epic.mychart.android.library.customobjects.LocalizedText;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoPopup;
import epic.mychart.android.library.utilities.StatusBarHelper;

import java.util.Objects;

public class SectionHeaderView extends FrameLayout implements ViewModelHost {
    /**
     * Kept so that a click can read the organization info from the current model later.
     */
    private SectionHeaderViewModel viewModel;
    private TextView titleView;
    private ImageView iconView;

    @Override
    public void setViewModel(BaseViewModel baseViewModel) {
        // A model of any other type is ignored, and the existing bindings stay in place.
        if (!(baseViewModel instanceof SectionHeaderViewModel)) { return; }

        SectionHeaderViewModel sectionHeaderViewModel = (SectionHeaderViewModel) baseViewModel;
        viewModel = sectionHeaderViewModel;

        // Drops listeners from a previously bound model so that only the new model's changes
        // update this view.
        PEBindingManager.removeBindingsFromObserver(this);

        sectionHeaderViewModel.getTextObservable().bindAndFire(this, new IPEChangeEventListener<SectionHeaderView, LocalizedText>() {
            @Override
            public void onChange(SectionHeaderView view, LocalizedText oldValue, LocalizedText newValue) {
                String text = null;
                // A null text clears the title.
                if (newValue != null) {
                    text = newValue.getText(getContext());
                }
                titleView.setText(text);
            }
        });

        sectionHeaderViewModel.getVisibleObservable().bindAndFire(this, new IPEChangeEventListener<SectionHeaderView, Boolean>() {
            @Override
            public void onChange(SectionHeaderView view, Boolean oldValue, Boolean newValue) {
                // Objects.equals treats a null Boolean as false.
                boolean visible = Objects.equals(newValue, true);
                StringBuilder builder = new StringBuilder(titleView.getText().toString());
                if (visible) {
                    // For a title "Visits", the description becomes "Visits \n" followed by the
                    // extra accessibility string.
                    builder.append(" \n");
                    builder.append(getContext().getString(R.string.wp_appointment_acc_data_h2g_incomplete));
                    AccessibilityUtil.setAccessibilityRole(view, AccessibilityUtil.Role.BUTTON);
                    // The listener is attached to the whole header, not only to the icon.
                    view.setOnClickListener(v -> onIconClick(view, v));
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    view.setAccessibilityHeading(true);
                    AccessibilityUtil.setAccessibilityRole(view, AccessibilityUtil.Role.VIEW_GROUP);
                    iconView.setVisibility(View.GONE);
                }
                view.setContentDescription(builder.toString());
            }

            private void onIconClick(@NonNull SectionHeaderView view, View v) {
                view.showOrganizationInfo();
            }
        });
    }

    private void initViews() {
        // The layout is inflated without a parent, so its size is given explicitly when it is
        // added.
        View contentView = View.inflate(getContext(), R.layout.wp_section_header, null);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = contentView.findViewById(R.id.wp_section_header_title);
        iconView = contentView.findViewById(R.id.wp_section_header_icon);
        // Without a theme, the colors and header text styling from the layout are left unchanged.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            iconView.setColorFilter(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            StatusBarHelper.styleHeaderText(titleView);
            setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        // The resource flag forces right-to-left text direction on the title.
        if (getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            titleView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    public SectionHeaderView(@NonNull Context context) {
        super(context);
        // Every constructor runs initViews, so the title and icon views exist before setViewModel
        // binds to them.
        initViews();
    }

    public SectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SectionHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns silently if there is no model or no organization info, or if the context is not a
     * FragmentActivity, whose fragment manager hosts the dialog. It also returns if the resolved
     * text is blank.
     */
    public void showOrganizationInfo() {
        SectionHeaderViewModel vm = viewModel;
        if (vm == null) return;
        SectionHeaderViewModel.OrganizationInfo orgInfo = vm.getOrgInfo();
        if (orgInfo == null) return;
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) return;
        String text = orgInfo.resolveText(context);
        if (StringUtils.isNullOrWhiteSpace(text)) return;
        DialogFragment dialogFragment = OrganizationInfoPopup.newInstance(orgInfo.getItems(), text);
        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "OrganizationInfoPopup");
    }
}
