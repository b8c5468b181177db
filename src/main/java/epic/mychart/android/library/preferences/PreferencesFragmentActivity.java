/*
 * Shows a single switch, built in code, for the Health Connect preference. Its first state is read
 * from the stored boolean, and each toggle is written straight back, so there is no separate save
 * step.
 */
package epic.mychart.android.library.preferences;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.PreferenceUtil;

/**
 * The app's own preferences: whether health data is read from Health Connect.
 */
public class PreferencesFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(BaseFeatureType.APP_PREFERENCES.getName(this));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        SwitchCompat healthConnect = new SwitchCompat(this);
        healthConnect.setText(R.string.wp_health_connect_name);
        healthConnect.setChecked(PreferenceUtil.getBoolean(MyChartManager.sPrefKeyHealthConnect));
        // The listener is set after setChecked, so loading the stored value does not write it
        // back.
        healthConnect.setOnCheckedChangeListener((button, checked) -> PreferenceUtil.putBoolean(MyChartManager.sPrefKeyHealthConnect, checked));
        content.addView(healthConnect);
        setContentView(content);
    }
}
