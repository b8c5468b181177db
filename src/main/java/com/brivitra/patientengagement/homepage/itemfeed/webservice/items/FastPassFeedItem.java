/*
 * Models an appointment-offer card in the home feed: Gson fills the annotated fields with the
 * existing and offered visits, the texts and a raw integer status. respondToOffer marks a request
 * in flight and sends it through an IFastPassDataProvider. On success, handleSuccessfulPostRequest
 * copies most annotated fields from the response's own feed item onto this instance by reflection.
 * On error, the header and details are replaced with generic resource strings and the status is
 * set to FAILURE. In both cases the listener is reached only through a weak reference.
 * shouldForceYear latches its answer in a field for the life of the item.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.StackedDateView;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.RespondToOfferResponse;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FastPassFeedItem extends FeedItem {
    /**
     * Decodes the integer Status field; any unmatched value maps to UNKNOWN, e.g. 3 gives EXPIRED
     * and 7 gives UNKNOWN.
     */
    public enum OfferStatus {
        UNKNOWN(-1),
        ACTIVE(0),
        ACCEPTED(1),
        DECLINED(2),
        EXPIRED(3),
        UNAVAILABLE(4),
        DELETED(5);

        private final int _value;
        OfferStatus(int value) {
            _value = value;
        }

        /**
         * Package-private; handleSuccessfulPostRequest uses it to compare the raw status integer
         * with ACTIVE (0).
         */
        static int toValue(OfferStatus type) {
            return type._value;
        }

        public static OfferStatus getEnumForValue(int typeInt) {
            for (OfferStatus type : OfferStatus.values()) {
                if (type._value == typeInt) {
                    return type;
                }
            }

            return UNKNOWN;
        }

    }

    /**
     * Unlike OfferStatus, UNKNOWN is 0 here, and unmatched values also fall back to it.
     */
    public enum RequestType {
        UNKNOWN(0),
        ACCEPT(1),
        DECLINE(2);

        private final int _value;
        RequestType(int value) {
            _value = value;
        }

        public static RequestType getEnumForValue(int typeInt) {
            for (RequestType type : RequestType.values()) {
                if (type._value == typeInt) {
                    return type;
                }
            }

            return UNKNOWN;
        }

    }

    /**
     * handlePostResponse receives the raw response after fields have been copied onto the item;
     * handlePostFailure follows the error path's text and status changes.
     */
    public interface IFeedCellPostResponseListener {
        void handlePostResponse(Object response, AbstractFeedItem item);
        void handlePostFailure(AbstractFeedItem item);
    }

    /**
     * Passing an implementation to the five-argument respondToOffer replaces the web service call;
     * null selects DefaultFastPassDataProvider.
     */
    public interface IFastPassDataProvider {
        void respondToOffer(
                PatientContext patientContext,
                String endpoint,
                OnWebServiceCompleteListener<RespondToOfferResponse> onWebServiceCompleteListener,
                OnWebServiceErrorListener errorListener);
    }

    private static class DefaultFastPassDataProvider implements IFastPassDataProvider {
        @Override
        public void respondToOffer(PatientContext patientContext,
                String uri,
                OnWebServiceCompleteListener<RespondToOfferResponse> onWebServiceCompleteListener,
                OnWebServiceErrorListener errorListener) {
            String endpoint = "";
            if (uri.startsWith("epichttp://")) {
                endpoint = uri.substring(11);
            }

            // The builder must have both listeners attached before run() starts the request.
            ItemFeedWebServiceAPI.getInstance().respondToOffer(patientContext, endpoint, RespondToOfferResponse.class)
                    .setCompleteListener(onWebServiceCompleteListener)
                    .setErrorListener(errorListener)
                    .run();
        }
    }

    @SerializedName("ExistingAppointmentCsn")
    private String _existingAppointmentCsn;

    @SerializedName("DetailsDisplayText")
    private String _detailsDisplayText;

    @SerializedName("ExistingAppointment")
    private VisitDisplayDetails _existingAppointment;

    @SerializedName("OfferedAppointment")
    private VisitDisplayDetails _offeredAppointment;

    @SerializedName("ExistingAccessibleText")
    private String _existingAccessibleText;

    @SerializedName("HeaderDisplayText")
    private String _headerDisplayText;

    @SerializedName("NewAccessibleText")
    private String _newAccessibleText;

    /**
     * Kept as the wire integer; getOfferStatus decodes it on each call.
     */
    @SerializedName("Status")
    private int _offerStatus;

    @SerializedName("NewHeaderDisplayText")
    private String _newHeaderDisplayText;

    @SerializedName("ExistingHeaderDisplayText")
    private String _existingHeaderDisplayText;

    /**
     * Not annotated, so the reflective copy never touches it; it stays UNKNOWN until a response or
     * error sets it.
     */
    private RespondToOfferResponse.ResponseStatus _postResponseStatus = RespondToOfferResponse.ResponseStatus.UNKNOWN;
    /**
     * Set true when a request is dispatched and false again in both the success and error
     * callbacks.
     */
    private boolean _postRequestInFlight = false;

    /**
     * Once true it stays true; not annotated, so the reflective copy leaves it alone.
     */
    private boolean _shouldForceYear;

    /**
     * Gets the details display text
     *
     * @return the details display text
     */
    public String getDetailsDisplayText()
    {
        return _detailsDisplayText;
    }

    /**
     * Gets the existing accessible text.
     *
     * @return the existing accessible text.
     */
    public String getExistingAccessibleText()
    {
        return _existingAccessibleText;
    }

    /**
     * Gets the existing appointment.
     *
     * @return the existing appointment.
     */
    public VisitDisplayDetails getExistingAppointment()
    {
        return _existingAppointment;
    }

    /**
     * Gets the existing appointment csn.
     *
     * @return the existing appointment csn.
     */
    public String getExistingAppointmentCsn()
    {
        return _existingAppointmentCsn;
    }

    /**
     * Gets the existing header display text.
     *
     * @return the existing header display text.
     */
    public String getExistingHeaderDisplayText()
    {
        return _existingHeaderDisplayText;
    }

    /**
     * Gets the header display text.
     *
     * @return the header display text.
     */
    public String getHeaderDisplayText()
    {
        return _headerDisplayText;
    }

    /**
     * Gets the new accessible text.
     *
     * @return the new accessible text.
     */
    public String getNewAccessibleText()
    {
        return _newAccessibleText;
    }

    /**
     * Gets the new header display text.
     *
     * @return the new header display text.
     */
    public String getNewHeaderDisplayText()
    {
        return _newHeaderDisplayText;
    }

    /**
     * Gets the offer status.
     *
     * @return the offer status.
     */
    public OfferStatus getOfferStatus()
    {
        return OfferStatus.getEnumForValue(_offerStatus);
    }

    /**
     * Gets the offered appointment.
     *
     * @return the offered appointment.
     */
    public VisitDisplayDetails getOfferedAppointment()
    {
        return _offeredAppointment;
    }

    /**
     * Gets the post response status.
     *
     * @return the post response status
     */
    public RespondToOfferResponse.ResponseStatus getPostResponseStatus()
    {
        return _postResponseStatus;
    }

    /**
     * Gets the view holder layout id
     *
     * @return the layout id
     */
    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_fast_pass;
    }

    /**
     * Checks if a post request is in flight.
     *
     * @return true if a post request is in flight
     */
    public boolean isPostRequestInFlight()
    {
        return _postRequestInFlight;
    }

    /**
     * Clears the in-flight flag and records the response status before deciding whether to adopt
     * the server's copy of the item, then notifies the listener in every case.
     */
    private void handleSuccessfulPostRequest(RespondToOfferResponse response, IFeedCellPostResponseListener feedCellPostResponseListener)
    {
        _postRequestInFlight = false;

        _postResponseStatus = response.getStatus();

        FastPassFeedItem updatedFastPassItem = response.getFeedItem();

        // Copy updated values, unless the offer failed while still active or was successfully declined
        if ((response.getStatus() != RespondToOfferResponse.ResponseStatus.FAILURE || updatedFastPassItem._offerStatus != OfferStatus
                .toValue(OfferStatus.ACTIVE)) && (response.getStatus() != RespondToOfferResponse.ResponseStatus.SUCCESS || response.getRequestType() != RequestType.DECLINE)) {
            // Worked case: FAILURE with an updated status of EXPIRED (3) passes the test, so the
            // card takes the server's expired state. SUCCESS with ACCEPT also copies.
            List<Field> fields = new ArrayList<>();
            // getDeclaredFields returns only fields declared by that exact class, so FeedItem's
            // fields are added separately; fields of any further ancestor are not collected.
            Collections.addAll(fields, FastPassFeedItem.class.getDeclaredFields());
            Collections.addAll(fields, FeedItem.class.getDeclaredFields());
            for (Field field : fields) {
                // Only Gson-mapped fields are copied, which leaves local state such as the
                // in-flight flag untouched.
                if (field.isAnnotationPresent(SerializedName.class)) {
                    // On an accepted offer, the offered appointment already shown on this card is
                    // kept instead of being replaced.
                    if (!field.getName().equals("_offeredAppointment") || response.getRequestType() != RequestType.ACCEPT) {
                        // Don't update appointment csn, post response status or new accessible text
                        if (!field.getName().equals("_existingAppointmentCsn") && !field
                                .getName().equals("_postResponseStatus") && !field.getName().equals(
                                        "_newAccessibleText")) {
                            try {
                                // Needed because the fields are private and the reflective read
                                // and write would otherwise be refused.
                                field.setAccessible(true);
                                // Values are taken as they are, so a null in the response item
                                // overwrites the current value.
                                field.set(this, field.get(updatedFastPassItem));
                            }
                            catch (IllegalAccessException ex) {
                                // The exception is printed only when the application component
                                // reports an internal build; otherwise it is ignored and the loop
                                // moves on to the next field.
                                IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider
                                        .getComponentAPIProvider().get(ComponentAPIKey.Application,
                                                IApplicationComponentAPI.class);
                                if (applicationComponentAPI != null && applicationComponentAPI.isInternalBuild()) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Null when no listener was given or the weak reference has been cleared.
        if (feedCellPostResponseListener != null) {
            feedCellPostResponseListener.handlePostResponse(response, this);
        }
    }

    public void respondToOffer(Context context, IPEPerson user, String endpoint, final IFeedCellPostResponseListener feedCellPostResponseListener)
    {
        // A null provider makes the request go through DefaultFastPassDataProvider.
        respondToOffer(context, user, endpoint, feedCellPostResponseListener, null);
    }

    /**
     * Returns true when the two visits fall in different years, or when
     * StackedDateView.shouldShowYear says either date needs its year. If either visit is missing,
     * it returns false without latching.
     */
    public boolean shouldForceYear()
    {
        // Force year once if ever necessary
        if (_shouldForceYear) {
            return true;
        }

        if (getOfferedAppointment() != null && getExistingAppointment() != null) {
            // If years are different, force year
            if (getOfferedAppointment().getYear() != getExistingAppointment().getYear()) {
                _shouldForceYear = true;
                return true;
            } else { // If years are the same, check if either date needs its year shown
                if (StackedDateView.shouldShowYear(getOfferedAppointment().getDate(), false) || StackedDateView.shouldShowYear(getExistingAppointment().getDate(), false)) {
                    _shouldForceYear = true;
                    return true;
                }
            }
        }

        return false;
    }

    public void respondToOffer(Context context, IPEPerson user, String endpoint, final IFeedCellPostResponseListener feedCellPostResponseListener, IFastPassDataProvider dataProvider)
    {
        // For a person who is not an IPEPatient nothing happens: no request is sent, the in-flight
        // flag is not set and the listener is never called.
        if (user instanceof IPEPatient) {
            // Builds the PatientContext from the session's organization, its first user and the
            // given patient.
            IPEUser pepUser = ContextProvider.get().getContext().getUsers().get(0);
            respondToOffer(context, ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(), pepUser,
                    (IPEPatient)user), endpoint, feedCellPostResponseListener, dataProvider);
        }
    }

    public void respondToOffer(final Context context, final PatientContext patientContext, String endpoint, final IFeedCellPostResponseListener feedCellPostResponseListener, IFastPassDataProvider dataProvider)
    {
        // Set before dispatch so callers polling isPostRequestInFlight see the pending state at
        // once.
        _postRequestInFlight = true;

        // A new default provider is created on each call that omits one.
        if (dataProvider == null) {
            dataProvider = new DefaultFastPassDataProvider();
        }

        // The pending request holds the listener only weakly, so it does not keep the listener
        // reachable; a collected listener simply is not notified.
        final WeakReference<IFeedCellPostResponseListener> listenerWeakRef = new WeakReference<>(feedCellPostResponseListener);

        dataProvider.respondToOffer(
                patientContext,
                endpoint,
                new OnWebServiceCompleteListener<RespondToOfferResponse>() {
                    @Override
                    public void onWebServiceComplete(RespondToOfferResponse response)
                    {
                        // Runs the field merge and listener notification on the item that started
                        // the request.
                        handleSuccessfulPostRequest(response, listenerWeakRef.get());
                    }
                },
                new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException exception)
                    {
                        // Un-hides the card and swaps in a generic error header and message; no
                        // fields are copied from a server item on this path.
                        _postRequestInFlight = false;
                        FastPassFeedItem.this.setHidden(false);
                        _headerDisplayText = context.getResources().getString(R.string.wp_core_permissions_error_title);
                        _detailsDisplayText = context.getResources().getString(R.string.wp_generic_servererror);
                        _postResponseStatus = RespondToOfferResponse.ResponseStatus.FAILURE;

                        // Read again here because the listener may have been collected while the
                        // request was pending.
                        IFeedCellPostResponseListener currentListener = listenerWeakRef.get();
                        if (currentListener != null) {
                            currentListener.handlePostFailure(FastPassFeedItem.this);
                        }
                    }
                });
    }
}
