/*
 * Shows one screening's details in a JavaScript-capable web view. It reads the parameter list
 * passed in the launching intent and takes the screen title from its "type" entry. It then loads
 * the "screeningdetails" page with the same parameters. Back presses step through the web view's
 * history before closing the page, and completion reports RESULT_OK to the caller.
 */
package epic.mychart.android.library.screenings;

import android.app.Activity;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.healthsummary.Screening;
import com.brivitra.patientengagement.core.mychartweb.Parameter;

import java.util.List;

public class WebScreeningsActivity extends JavaScriptWebViewActivity
{
    @Override
    protected void processIntent(Intent intent)
    {
        super.processIntent(intent);
        webPageMode = 1;

        loadingContainer = findViewById(R.id.Loading_Container);
        // The title stays empty unless a "type" parameter maps to a known screening type.
        screenTitle = "";

        if (intent != null)
        {
            List<Parameter> extraParameters = intent.getParcelableArrayListExtra("ExtraParameters");

            // If several "type" parameters are present, the last one sets the title. Its value
            // must parse as an integer, or parseInt throws NumberFormatException.
            for (Parameter parameter : extraParameters)
            {
                if (parameter != null && "type".equals(parameter.getName()))
                    screenTitle = getScreeningTitle(Integer.parseInt(parameter.getValue()));
            }

            // The full list, including the "type" entry, is passed on to the page.
            loadPage("screeningdetails", extraParameters, true);
        }
    }

    @Override protected void updateTitle()
    {
        setTitle(screenTitle);
    }

    @Override protected void handleBackPressed()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
            // The flag is cleared because a different page from history is about to show.
            pageLoaded.set(false);
        }
        else
        {
            closePage();
        }
    }

    @Override protected void onCompletion()
    {
        // The OK result is set before handing off to the base completion handling.
        setResult(Activity.RESULT_OK);
        super.onCompletion();
    }

    /**
     * Retrieves the screening title text from the string resources.
     * @param type An integer representing the screening type.  Valid types are in the
     * {@link epic.mychart.android.library.healthsummary.Screening.ScreeningType} enum.
     */
    private String getScreeningTitle(int type)
    {
        // Only TB and Immunizations have titles; every other type gives an empty string.
        Screening.ScreeningType screeningType = Screening.ScreeningType.getEnum(type);

        switch (screeningType)
        {
            case TB:
                return getString(R.string.wp_screening_title_tb);
            case Immunizations:
                return getString(R.string.wp_screening_title_immhx);
            default:
                return "";
        }
    }
}
