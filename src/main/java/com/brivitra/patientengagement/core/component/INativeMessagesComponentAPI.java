/*
 * Declares how another component builds the Intent for a new message to a given provider.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens a new message to a provider.
 */
public interface INativeMessagesComponentAPI extends IComponentAPI {
    Intent getNativeProviderMessageIntent(PatientContext patientContext, Context activityContext, IMessagingComponentAPI.IMessageProvider provider);
}
