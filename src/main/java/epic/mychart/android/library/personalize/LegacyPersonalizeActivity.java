/*
 * Hosts a PersonalizeFragment under a fixed tag and reports back which patient accounts were
 * changed. initialize reuses a fragment found by that tag, or creates a new one. onContentReady
 * then adds the fragment to the root container if it is not attached yet. Indexes reported through
 * onAccountsChanged are merged with those already known to SessionManager and returned as result
 * data. While the fragment is attached, back navigation is allowed only when the fragment permits
 * it, and logout asks for confirmation only while changes are unsaved.
 */
package epic.mychart.android.library.personalize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.utilities.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * <p>The Activity that wraps around the Personalize screen.</p>
 *
 *  <p>The Personalize screen allows a user to personalize their list of accounts.</p>
 */
public class LegacyPersonalizeActivity extends TitledMyChartActivity implements PersonalizeFragment.OnChangeListener
{
    /**
     * Seeded when the activity is constructed from the session's changed indexes, so the result
     * covers earlier changes as well as those made on this screen.
     */
    private HashSet<Integer> changedIndexes = new HashSet<>(SessionManager.getChangedPatientIndexes());
    private PersonalizeFragment personalizeFragment;

    //region Android Lifecycle Methods
    @Override
    protected boolean usesToolbar() { return true; }

    @Override
    protected int getLayoutResourceId() { return R.layout.wp_legacy_personalize_activity; }

    @Override
    protected boolean shouldLoadData() {
        return false;
    }
    //endregion

    //region TitledMyChartActivity Lifecycle Methods
    @Override
    protected void onDataLoaded() { }

    @Override
    protected void restoreState(@Nullable Bundle bundle) { }

    @Override
    protected void initialize(@Nullable Bundle mySaveInstanceState)
    {
        super.initialize(mySaveInstanceState);
        if (personalizeFragment == null)
        {
            // The tag lookup finds a fragment the fragment manager already holds, which avoids
            // adding a second copy. onContentReady uses the same tag when adding it.
            personalizeFragment = (PersonalizeFragment)getSupportFragmentManager().findFragmentByTag(".springboard.WPPersonalizeActivity#_personalizeFragment");
        }
        if (personalizeFragment == null)
        {
            personalizeFragment = PersonalizeFragment.newInstance();
        }
    }

    @Override
    protected void loadData() {}

    @Override
    protected boolean isDataLoaded() {
        return false;
    }

    @Override
    protected boolean shouldConfirmExit() { return false; }

    @Override
    protected boolean shouldConfirmLogout()
    {
        // Confirmation is needed only when the fragment is attached and reports unsaved edits.
        return personalizeFragment != null && personalizeFragment.isAdded() && !personalizeFragment.isSaved();
    }

    @Override
    protected void saveState(@Nullable Bundle savedInstanceState) { }

    @Override
    protected void setupViews()
    {
        // Set title
        setTitle(getString(R.string.wp_personalize_title));
    }

    @Override
    public boolean handleBackPressed() {
        // While the fragment is attached, back proceeds only if canNavigateBack allows it.
        // Otherwise returning true consumes the press.
        if(personalizeFragment != null && personalizeFragment.isAdded()){
            if(personalizeFragment.canNavigateBack()){
                return super.handleBackPressed();
            }
            return true;
        }
        else{
            return super.handleBackPressed();
        }
    }

    @Override
    protected void onContentReady()
    {
        super.onContentReady();
        // personalizeFragment is dereferenced without a null check, so initialize must have run
        // before this point.
        if (!personalizeFragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction().add(
                    R.id.wp_personalize_root,
                    personalizeFragment,
                    ".springboard.WPPersonalizeActivity#_personalizeFragment"
            ).commit();
        }
    }

    @Override
    protected Object getRetainedState() { return null; }

    @Override
    protected boolean applyTheme(@Nullable Object theme) { return false; }
    //endregion

    //region TitledMyChartActivity Methods
    /**
     * Returns the Intent to use for proper instantiation of the class.
     *
     * @param context An Android context for use.
     * @return An Intent for creating instances of this Activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LegacyPersonalizeActivity.class);
    }

    @Override
    protected void confirmLogout(MenuItem item)
    {
        // Passes 0 for the title. The positive button logs out, while the negative button and a
        // dismissal leave the screen as it is.
        AlertDialogHelper.showDialog(this,
                0,
                R.string.wp_personalize_unsaved_updates_message,
                R.string.wp_titledmychartactivity_logout,
                R.string.wp_generic_goback,
                new AlertDialogHelper.DialogListener()
                {
                    @Override
                    public void onNegativeClick(DialogInterface dialog, int whichButton)
                    {
                        // Do nothing
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialog, int whichButton)
                    {
                        LegacyPersonalizeActivity.this.logout();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) { }
                });
    }
    //endregion

    //region PersonalizeFragment.OnChangeListener Methods
    @Override
    public void onAccountsChanged(HashSet<Integer> changedAcctNdxs)
    {
        // The set union removes duplicates: existing {1,2} plus reported {2,3} yields an extra
        // holding 1, 2 and 3 in set order. Each call replaces the previous result.
        changedIndexes.addAll(changedAcctNdxs);
        Intent data = new Intent();
        data.putIntegerArrayListExtra(".springboard.LegacyPersonalizeFragment#changedPtNdxs", new ArrayList<>(changedIndexes));
        setResult(Activity.RESULT_OK, data);
    }
    //endregion
}
