package com.brivitra.patientengagement.authentication.enums;

/**
 * Why a two-factor screen is shown: to verify the user at login, or to set up two-factor
 * verification for the account (enrollment).
 */
public enum TwoFactorWorkflow {
    LOGIN,
    ENROLLMENT
}
