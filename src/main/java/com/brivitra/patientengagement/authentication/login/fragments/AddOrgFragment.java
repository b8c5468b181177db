/*
 * Shows the add-organization login screen and wires its three buttons: adding an organization
 * opens organization selection, getting help sends a local broadcast, and scanning a QR code goes
 * through the MyChartRef component when one is registered. onCreateView inflates the layout,
 * getViews then caches the buttons, and initViews attaches the listeners, so the lookups must run
 * before the listeners are set.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

import java.util.Optional;

public class AddOrgFragment extends Fragment {
    private CoreButton _getHelpButton;
    private CoreButton _addOrgButton;
    private CoreButton _scanQRCodeButton;

    private void getViews(View view) {
        _getHelpButton = view.findViewById(R.id.wp_get_help_button);
        _addOrgButton = view.findViewById(R.id.wp_add_org_button);
        _scanQRCodeButton = view.findViewById(R.id.wp_scan_qr_button);
    }

    private void initViews() {
        // The context is read when the button is tapped, not when the listener is attached.
        _addOrgButton.setOnClickListener(v -> OrganizationLoginHelper.launchOrgSelection(getContext()));
        _getHelpButton.setOnClickListener((v) -> launchGetHelp());

        // The component is looked up each time the view is created; when the provider returns
        // null, the scan button gets no click listener and taps on it do nothing.
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (myChartRefComponentAPI != null) {
            _scanQRCodeButton.setOnClickListener(v -> {
                myChartRefComponentAPI.scanOrgSelectQRCode(this.getContext());
            });
        }
    }

    private void launchGetHelp() {
        // If the fragment is detached, getContext() is null and no broadcast is sent; otherwise
        // the action string is broadcast locally within the app.
        Optional.ofNullable(getContext())
                .ifPresent(context -> BroadcastManager.sendLocalBroadcast(context,
                        "com.brivitra.patientengagement.authentication.broadcast.LoginFragment#ACTION_LAUNCH_GET_HELP"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wp_login_add_org, container, false);
        getViews(view);
        initViews();
        return view;
    }
}
