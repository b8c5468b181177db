package com.brivitra.patientengagement.authentication.login.activities;

import android.os.Bundle;

import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment;

/**
 * Hosts the library's login screen (after an idle timeout, or when the library starts on its own).
 */
public class LoginActivity extends PreloginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFragment())
                    .commit();
        }
    }
}
