/*
 * Builds the web service that fetches a patient's screenings, through one provider that is created
 * lazily and shared. The Interconnect base URL comes from the patient first, then the user, then
 * the global URL provider. It then gets a suffix and a "Screenings" path that carries the patient
 * index. The service also gets the user agent, an authorization token and locale, device and
 * website headers from the session context. Its JSON response processor parses into
 * ScreeningsResponse, and the service is returned configured but not yet executed.
 */
package epic.mychart.android.library.screenings;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import epic.mychart.android.library.healthsummary.ScreeningsResponse;

public class ScreeningsServiceProvider
{
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static ScreeningsRequestProvider instance;

    public static ScreeningsRequestProvider getInstance()
    {
        if(instance == null)
        {
            instance = new ScreeningsServiceProvider.DefaultScreeningsService();
        }

        return instance;
    }

    private static class DefaultScreeningsService implements ScreeningsRequestProvider
    {
        @Override
        public IWebService createService(PatientContext context)
        {
            IWebService service = new WebService(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String urlBase = null;

            // The base URL is taken from the patient first; the user's URL is used only when the
            // patient gave none or only whitespace.
            if (context != null)
            {
                if (context.getPatient() != null)
                {
                    urlBase = context.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }

                if (StringUtils.isNullOrWhiteSpace(urlBase) && context.getUser() != null)
                {
                    urlBase = context.getUser().getWebServiceUrl(UrlType.Interconnect);
                }
            }

            // A context with no usable URL on either patient or user falls back to the
            // application-wide Interconnect URL.
            if (StringUtils.isNullOrWhiteSpace(urlBase))
            {
                urlBase = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }

            // The suffix is glued straight onto the base string, so a base ending in "api" becomes
            // "api_2019"; encodedPath applies no escaping.
            uriBuilder.encodedPath(urlBase + "_2019");
            // The placeholder is replaced only for patients that implement IPEPatientIndex; index
            // 3, for example, gives "3/Screenings".
            String path = "{PatientIndex}/Screenings";
            if (context != null && context.getPatient() instanceof IPEPatientIndex)
            {
                IPEPatientIndex patientIndex = (IPEPatientIndex) context.getPatient();
                path = path.replace("{PatientIndex}", "" + patientIndex.getPatientIndex());
            }
            // Appended after the base as already-encoded segments, with a separating slash.
            uriBuilder.appendEncodedPath(path);
            service.setUrl(uriBuilder.build().toString());
            service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here the context, its user and its organization are dereferenced directly, so
            // these headers need all three to be non-null.
            service.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", context.getUser().getCommandLocaleString());
            service.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
            service.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
            service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The response processor receives the context along with the target class
            // ScreeningsResponse.
            service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ScreeningsResponse.class, context));

            return service;
        }
    }
}
