/*
 * Builds the intent for the medicaladvicerequest web page, passing the provider's name, its id as
 * recipientId and whether that id is encrypted, as text, as recipientIdEncrypted.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;

import epic.mychart.android.library.shared.WebFeatureActivity;

/** Writing a new message to one of the patient's providers. */
public class ComposeActivity extends WebFeatureActivity {

    public static Intent makeIntent(Context context, IMessagingComponentAPI.IMessageProvider provider) {
        return makeWebIntent(context, ComposeActivity.class, "medicaladvicerequest", null, provider.getName(),
                "recipientId", provider.getId(), "recipientIdEncrypted", String.valueOf(provider.isIdEncrypted()));
    }
}
