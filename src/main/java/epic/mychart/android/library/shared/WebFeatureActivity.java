package epic.mychart.android.library.shared;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.components.ComponentActivity;

/**
 * A library screen that is one page of the portal's web site, opened for the signed-in user and
 * the selected patient: the page's key and its parameters are handed to a MyChartWebViewFragment.
 */
public class WebFeatureActivity extends ComponentActivity {

    /**
     * An intent for the given screen class showing the page; null when nobody is signed in.
     * Parameters are name/value pairs; a null value leaves its pair out.
     */
    protected static Intent makeWebIntent(Context context, Class<? extends WebFeatureActivity> screen, String page,
                                          MyChartWebViewFragmentManager manager, String title, String... nameValues) {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        UserContext user = app == null ? null : app.getCurrentUserContext();
        if (user == null) {
            return null;
        }
        List<Parameter> parameters = new ArrayList<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                parameters.add(new Parameter(nameValues[i], nameValues[i + 1]));
            }
        }
        MyChartWebArgs args = new MyChartWebArgs(user, app.getCurrentPatientContext(), page, parameters);
        Intent intent = makeIntent(context, MyChartWebViewFragment.newInstance(args, manager, title, MyChartWebViewFragment.ButtonStyle.CLOSE));
        return intent.setClass(context, screen);
    }
}
