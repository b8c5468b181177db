package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;

/**
 * Builds a login error text that depends on the organisation or on the login result's data.
 */
public interface IErrorStringProvider {
    String getErrorString(Context context, OrganizationLogin org, @Nullable Intent intent);
}
