/*
 * Builds a scrolling form with one label and one nickname field for each person of the current
 * user context. Each person's PersonalPreferences sits at the same index as its field in two
 * parallel lists. The save button copies each trimmed field into its preference and saves those
 * that report changes. It then passes their indexes to the hosting activity when that activity
 * implements OnChangeListener. The saved flag turns false when any field gains or loses focus and
 * true again after a save.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import epic.mychart.android.library.R;

/**
 * Lets the patient rename the people in their account (themselves and those they act for): a
 * nickname field per person; saving applies the changed names and tells the host which
 * accounts changed.
 */
public class PersonalizeFragment extends Fragment {
    /** Told which accounts (by patient index) were changed. */
    public interface OnChangeListener {
        void onAccountsChanged(HashSet<Integer> changedAcctNdxs);
    }

    /**
     * Parallel to nicknameFields: index i of both lists belongs to the same person, which save
     * relies on.
     */
    private final List<PersonalPreferences> preferences = new ArrayList<>();
    private final List<EditText> nicknameFields = new ArrayList<>();
    /**
     * Starts true because a form that was only opened has nothing to save.
     */
    private boolean saved = true;

    public static PersonalizeFragment newInstance() {
        return new PersonalizeFragment();
    }

    /** True when nothing is left unsaved. */
    public boolean isSaved() {
        return saved;
    }

    /** Back always leaves; unsaved changes are confirmed by the activity on logout only. */
    public boolean canNavigateBack() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        UserContext user = app == null ? null : app.getCurrentUserContext();
        // Both lists are cleared so that a recreated view starts from empty lists whose indexes
        // stay aligned.
        preferences.clear();
        nicknameFields.clear();
        // Without an application API or a current user, the form holds only the save button.
        for (IPEPerson person : user == null ? new ArrayList<IPEPerson>() : user.getPersonList()) {
            PersonalPreferences preference = new PersonalPreferences(context, person);
            TextView label = new TextView(context);
            label.setText(context.getString(R.string.wp_personalize_nickname_label, person.getFullname()));
            list.addView(label);
            EditText field = new EditText(context);
            field.setHint(person.getFullname());
            field.setText(preference.getNickname());
            // Any focus change, gained or lost, marks the form unsaved, even when no text was
            // edited.
            field.setOnFocusChangeListener((v, hasFocus) -> saved = false);
            preferences.add(preference);
            nicknameFields.add(field);
            list.addView(field);
        }
        Button save = new Button(context);
        save.setText(R.string.wp_generic_save);
        save.setOnClickListener(v -> save());
        list.addView(save);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    private void save() {
        HashSet<Integer> changed = new HashSet<>();
        Context context = getContext();
        for (int i = 0; i < preferences.size(); i++) {
            PersonalPreferences preference = preferences.get(i);
            preference.setNickname(nicknameFields.get(i).getText().toString().trim());
            // With no context nothing counts as changed, yet the nicknames are still set on the
            // preferences and saved still becomes true.
            if (context != null && preference.hasChanges(context)) {
                preference.save();
                IPEPerson person = preference.getPerson();
                // A person that provides a patient index is reported by that index; otherwise its
                // position in the list is reported.
                changed.add(person instanceof IPEPatientIndex ? ((IPEPatientIndex) person).getPatientIndex() : i);
            }
        }
        saved = true;
        // The activity is told only when at least one account changed.
        if (getActivity() instanceof OnChangeListener && !changed.isEmpty()) {
            ((OnChangeListener) getActivity()).onAccountsChanged(changed);
        }
    }
}
