/*
 * Models one outpatient care-team provider that is read from JSON through Gson and passed between
 * Android components as a Parcelable. Its flags and three organization-to-provider-ID maps decide
 * whether messaging, direct scheduling or appointment requests are offered, and which organization
 * and provider ID each action uses. A non-empty map always takes precedence over the matching
 * boolean flag. The withDirectSchedule and withMessageOrganization copies rewrite the provider ID
 * and organization list for one action. Role, PCP and specialty text come from nested Parcelable
 * role, specialty and department records, and getSortOptions builds locale-aware comparators for
 * ordering provider lists.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.enums.ProviderCareTeamStatus;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OutpatientProvider extends BaseParcelableProvider implements ProviderListItem,
        IAppointmentComponentAPI.IAppointmentProvider, IMessagingComponentAPI.IMessageProvider {

    /**
     * Created by getSortOptions and read by the comparators it returns. Each call replaces it, so
     * comparators from an earlier call then use the newest collator. It is neither written to the
     * parcel nor copied by the copy constructor.
     */
    private Collator collator;
    /**
     * Role entries in the order received. getRoleName, getPcpType, isPcp and
     * getPrimarySpecialtyName all accept null here, and the specialty lookup reads only the first
     * entry.
     */
    @SerializedName("ProviderRoles") private final RoleInfo[] _roles;
    @SerializedName("Specialties") private final Specialty[] _specialties;
    @SerializedName("Departments") private final Department[] _departments;
    @SerializedName("CanMessage") private final boolean _canMessage;
    @SerializedName("CanRequestAppointment") private final boolean _canRequestAppointment;
    @SerializedName("IsNewSchedulingEnabled") private final boolean _isNewSchedulingEnabled;
    @SerializedName("HasNoProviderRecord") private final boolean _hasNoProviderRecord;
    @SerializedName("CanDirectSchedule") private final boolean _canDirectSchedule;
    /**
     * Each map pairs an organization with the provider ID to use there for one action. A non-empty
     * map makes that action available even when its flag is false, and its first iterated entry
     * supplies both the organization and the ID. The null checks in the readers cover a map left
     * unset.
     */
    @SerializedName("MessageOrgsWithProvIDs")
    @JsonAdapter(GsonUtil.ListToMapAdapter.class)
    private Map<OrganizationInfo, String> _messageOrgsWithProvIDs = new HashMap<>();
    @SerializedName("DirectScheduleOrgsWithProvIDs")
    @JsonAdapter(GsonUtil.ListToMapAdapter.class)
    private Map<OrganizationInfo, String> _directScheduleOrgsWithProvIDs = new HashMap<>();
    @SerializedName("RequestAppointmentOrgsWithProvIDs")
    @JsonAdapter(GsonUtil.ListToMapAdapter.class)
    private Map<OrganizationInfo, String> _requestAppointmentOrgsWithProvIDs = new HashMap<>();
    @SerializedName("CanViewProviderDetails") private final boolean _canViewProviderDetails;
    @SerializedName("CanHideProvider") private final boolean _canHideProvider;
    /**
     * Null is allowed here, and writeToParcel stores a null status as NoStatus.
     */
    @SerializedName("ProviderCareTeamStatus")
    private ProviderCareTeamStatus _providerCareTeamStatus;
    @SerializedName("HasAccessToCommCenter")
    private boolean _hasAccessToCommCenter;

    /**
     * This is the only place the status changes after construction. isHidden and writeToParcel
     * read the new value.
     */
    public void setProviderCareTeamStatus(ProviderCareTeamStatus status){
        _providerCareTeamStatus = status;
    }

    /**
     * Walks the roles in order and returns the first text found. Within one role, a PCP type ID of
     * "1" gives the localized PCP label; otherwise the relationship name is used, then the PCP
     * type name, and a role with none of these is skipped. Example: roles [{PCPType "2" with a
     * blank name}, {Relationship "Cardiologist"}] yield "Cardiologist". Returns an empty string
     * when no role gives text.
     */
    @Override
    public String getRoleName(Context context) {
        if (_roles != null) {
            for (RoleInfo role : _roles) {
                PcpType pcpType = RoleInfo.getPcpType(role);
                // A PCP type value of "1" marks a primary care provider
                if (pcpType != null && pcpType._id != null && pcpType._id.equals("1")) {
                    return context.getResources().getString(R.string.wp_care_team_roles_pcp);
                }
                Relationship relationship = RoleInfo.getRelationship(role);
                if (relationship != null && !StringUtils.isNullOrWhiteSpace(relationship._name)) {
                    return relationship._name;
                }
                if (pcpType != null && !StringUtils.isNullOrWhiteSpace(pcpType._name)) {
                    return pcpType._name;
                }
            }
        }
        return "";
    }

    @Override
    public boolean canDirectSchedule(){
        return _canDirectSchedule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True when the message map has any entry, whatever _canMessage says; otherwise the flag
     * decides. Example: _canMessage false with one map entry returns true. getMessageOrganization,
     * getMessageProviderId and getPEOrganizationForMessage all branch on this.
     */
    public boolean isMessageAvailable(){
        if (_messageOrgsWithProvIDs != null && _messageOrgsWithProvIDs.size() > 0) {
            return true;
        }
        return _canMessage;
    }

    /**
     * Same rule as isMessageAvailable, applied to appointment requests: a non-empty map returns
     * true before the flag is checked.
     */
    public boolean isRequestAppointmentAvailable(){
        if (_requestAppointmentOrgsWithProvIDs != null && _requestAppointmentOrgsWithProvIDs.size() > 0) {
            return true;
        }
        return _canRequestAppointment;
    }

    public boolean canHideProvider(){
        return _canHideProvider;
    }

    @Override
    public String getId() {
        return getProviderID();
    }

    @Override
    public Date getOutOfContactEndDate() {
        return null;
    }

    /**
     * Picks the organization for appointment use in priority order: direct schedule, then
     * appointment request, then the default organization. A null result is replaced by an empty
     * OrganizationInfo, so the PEOrganizationInfo is always built from a non-null object.
     */
    @Override
    public PEOrganizationInfo getPEOrganization() {
        OrganizationInfo org;
        if (isDirectScheduleAvailable()) {
            org = getDirectScheduleOrganization();
        } else if (isRequestAppointmentAvailable()) {
            org = getRequestAppointmentOrganization();
        } else {
            org = getOrganization();
        }
        if (org == null) {
            org = new OrganizationInfo();
        }
        return new PEOrganizationInfo(org.getOrganizationID(), org.getOrganizationName(), org.getLogoUrl(),
                org.getLinkStatus(), org.isExternal());
    }

    /**
     * Works like getPEOrganization but for messaging. It uses the message organization when
     * messaging is available and the default organization otherwise, and replaces a null result
     * with an empty OrganizationInfo.
     */
    @Override
    public PEOrganizationInfo getPEOrganizationForMessage() {
        OrganizationInfo org;
        if (isMessageAvailable()) {
            org = getMessageOrganization();
        } else {
            org = getOrganization();
        }
        if (org == null) {
            org = new OrganizationInfo();
        }
        return new PEOrganizationInfo(org.getOrganizationID(), org.getOrganizationName(), org.getLogoUrl(),
                org.getLinkStatus(), org.isExternal());
    }

    /**
     * Returns the PCP type ID of the first role that has one, whatever its value; isPcp, by
     * contrast, only accepts "1". An empty string means no role carries a PCP type ID.
     */
    @Override
    public String getPcpType() {
        if (_roles != null) {
            for (RoleInfo role : _roles) {
                PcpType pcpType = RoleInfo.getPcpType(role);
                if (pcpType != null && pcpType._id != null) {
                    return pcpType._id;
                }
            }
        }
        return "";
    }

    @Override
    public String getPhotoUrl() {
        return getImageURL();
    }

    public boolean canViewProviderDetails(){
        return _canViewProviderDetails;
    }


    /**
     * Returns an empty OrganizationInfo when direct scheduling is unavailable and the first map
     * key when the map has entries. Otherwise it returns the default organization, which covers
     * the case where only _canDirectSchedule is true.
     */
    public OrganizationInfo getDirectScheduleOrganization(){
        if (!isDirectScheduleAvailable()) {
            return new OrganizationInfo();
        }
        if (_directScheduleOrgsWithProvIDs != null && _directScheduleOrgsWithProvIDs.size() > 0) {
            // With more than one entry, which key comes first depends on the map's iteration
            // order. The matching ID getter reads the same first entry, so organization and ID
            // stay paired as long as the map is not changed between calls.
            return _directScheduleOrgsWithProvIDs.entrySet().iterator().next().getKey();
        }
        return getOrganization();

    }

    @Override
    public boolean isIdEncrypted() {
        return false;
    }


    /**
     * True only when some role's PCP type ID equals "1", the same test getRoleName uses to show
     * the PCP label.
     */
    @Override
    public boolean isPcp() {
        if (_roles != null) {
            for (RoleInfo role : _roles) {
                PcpType pcpType = RoleInfo.getPcpType(role);
                if (pcpType != null && pcpType._id != null && pcpType._id.equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    /**
     * Follows the same three cases as getDirectScheduleOrganization, applied to the message map
     * and isMessageAvailable.
     */
    public OrganizationInfo getMessageOrganization(){
        if (!isMessageAvailable()) {
            return new OrganizationInfo();
        }
        if (_messageOrgsWithProvIDs != null && _messageOrgsWithProvIDs.size() > 0) {
            return _messageOrgsWithProvIDs.entrySet().iterator().next().getKey();
        }
        return getOrganization();
    }

    public OrganizationInfo getRequestAppointmentOrganization(){
        if (!isRequestAppointmentAvailable()) {
            return new OrganizationInfo();
        }
        if (_requestAppointmentOrgsWithProvIDs != null && _requestAppointmentOrgsWithProvIDs.size() > 0) {
            return _requestAppointmentOrgsWithProvIDs.entrySet().iterator().next().getKey();
        }
        return getOrganization();
    }

    /**
     * Returns null when direct scheduling is unavailable and the first map value when the map has
     * entries. Otherwise it returns this provider's own ID, so a provider enabled only by
     * _canDirectSchedule is scheduled under its base ID.
     */
    public String getDirectSchedulePhysicianId() {
        if (!isDirectScheduleAvailable()) {
            return null;
        }
        if (_directScheduleOrgsWithProvIDs != null && _directScheduleOrgsWithProvIDs.size() > 0) {
            return _directScheduleOrgsWithProvIDs.entrySet().iterator().next().getValue();
        }
        return getId();
    }

    /**
     * Follows the same three cases as getDirectSchedulePhysicianId, applied to messaging: null,
     * the first map value, or the base ID.
     */
    public String getMessageProviderId() {
        if (!isMessageAvailable()) {
            return null;
        }
        if (_messageOrgsWithProvIDs != null && _messageOrgsWithProvIDs.size() > 0) {
            return _messageOrgsWithProvIDs.entrySet().iterator().next().getValue();
        }
        return getId();
    }

    public String getRequestAppointmentProviderId() {
        if (!isRequestAppointmentAvailable()) {
            return null;
        }
        if (_requestAppointmentOrgsWithProvIDs != null && _requestAppointmentOrgsWithProvIDs.size() > 0) {
            return _requestAppointmentOrgsWithProvIDs.entrySet().iterator().next().getValue();
        }
        return getId();
    }

    /**
     * The map is checked first, so a provider with direct-schedule organizations counts as
     * available even when _canDirectSchedule is false. getPEOrganization and withDirectSchedule
     * give this check priority over appointment requests.
     */
    public boolean isDirectScheduleAvailable(){
        if (_directScheduleOrgsWithProvIDs != null && _directScheduleOrgsWithProvIDs.size() > 0) {
            return true;
        }
        return _canDirectSchedule;
    }

    public ProviderCareTeamStatus getProviderCareTeamStatus() {
        return _providerCareTeamStatus;
    }

    /**
     * Uses the first non-blank name from three sources, checked in order: the first role's
     * specialty, the first entry of _specialties, then the first department's specialty. Later
     * array entries are never read. Example: a first role with no specialty and _specialties[0]
     * named "Dermatology" returns "Dermatology". Returns an empty string when all three are
     * missing or blank.
     */
    public String getPrimarySpecialtyName() {
        Category category = null;
        if (_roles != null && _roles.length > 0 &&
                RoleInfo.getSpecialty(_roles[0]) != null && !StringUtils.isNullOrWhiteSpace(RoleInfo.getSpecialty(_roles[0])._name)) {
            category = RoleInfo.getSpecialty(_roles[0]);
        } else if (_specialties != null && _specialties.length > 0 && !StringUtils.isNullOrWhiteSpace(_specialties[0]._name)) {
            category = _specialties[0];
        } else if (_departments != null && _departments.length > 0 &&
                Department.getSpecialty(_departments[0]) != null && !StringUtils.isNullOrWhiteSpace(Department.getSpecialty(_departments[0])._name)) {
            category = Department.getSpecialty(_departments[0]);
        }
        return (category == null ? "" : category._name);
    }

    public boolean hasAccessToCommCenter(){
        return _hasAccessToCommCenter;
    }

    /**
     * @return True if the provider has no provider record
     */
    public boolean hasNoProviderRecord() {
        return _hasNoProviderRecord;
    }

    // Cloning methods
    public OutpatientProvider withDirectSchedule() {
        // Works on a copy so this instance keeps its original ID and organizations. The copy
        // shares its arrays and maps with this one.
        OutpatientProvider provider = new OutpatientProvider(this);
        // Direct scheduling takes priority over appointment requests, matching getPEOrganization.
        // When neither is available, the copy is returned with the original ID and organizations.
        if (provider.isDirectScheduleAvailable()) {
            provider.setProviderId(provider.getDirectSchedulePhysicianId());
            provider.setOrganizations(new OrganizationInfo[]{provider.getDirectScheduleOrganization()});
        } else if (provider.isRequestAppointmentAvailable()) {
            provider.setProviderId(provider.getRequestAppointmentProviderId());
            provider.setOrganizations(new OrganizationInfo[]{provider.getRequestAppointmentOrganization()});
        }
        return provider;
    }

    public OutpatientProvider withMessageOrganization() {
        // Unlike withDirectSchedule, there is no availability branch here. When messaging is
        // unavailable, the copy gets a null provider ID and a single empty OrganizationInfo,
        // because those are what the two getters return in that case.
        OutpatientProvider provider = new OutpatientProvider(this);
        provider.setProviderId(provider.getMessageProviderId());
        provider.setOrganizations(new OrganizationInfo[]{provider.getMessageOrganization()});
        return provider;
    }

    /**
     * Checks only the default organization, not the per-action map organizations. A null
     * organization counts as not external.
     */
    public boolean isExternalOrganization(){
        OrganizationInfo org = getOrganization();
        return org != null && org.isExternal();
    }

    /**
     * Reflects the status given by the server, the parcel or setProviderCareTeamStatus. A null
     * status is not Hidden.
     */
    public boolean isHidden() {
        return _providerCareTeamStatus == ProviderCareTeamStatus.Hidden;
    }

    public boolean isNewSchedulingEnabled() {
        return _isNewSchedulingEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Adding or reordering a write without the matching read shifts every later value.
        super.writeToParcel(parcel, flags);
        parcel.writeTypedArray(_roles, flags);
        parcel.writeTypedArray(_specialties, flags);
        parcel.writeTypedArray(_departments, flags);
        // Each boolean travels as one byte, 1 or 0, and is read back as true when nonzero.
        parcel.writeByte((byte) (_canMessage ? 1 : 0));
        parcel.writeByte((byte) (_canRequestAppointment ? 1 : 0));
        parcel.writeByte((byte) (_isNewSchedulingEnabled ? 1 : 0));
        parcel.writeByte((byte) (_hasNoProviderRecord ? 1 : 0));
        parcel.writeByte((byte) (_canDirectSchedule ? 1 : 0));
        parcel.writeByte((byte) (_canViewProviderDetails ? 1 : 0));
        parcel.writeByte((byte) (_canHideProvider ? 1 : 0));
        // A null status is written as NoStatus's value, so after a round trip it comes back as
        // whatever fromValue returns for that value. getValue is narrowed to a byte, so only
        // values within byte range survive the round trip.
        parcel.writeByte((byte) (_providerCareTeamStatus == null ? ProviderCareTeamStatus.NoStatus : _providerCareTeamStatus).getValue());
        parcel.writeByte((byte) (_hasAccessToCommCenter ? 1 : 0));
        parcel.writeMap(_messageOrgsWithProvIDs);
        parcel.writeMap(_directScheduleOrgsWithProvIDs);
        parcel.writeMap(_requestAppointmentOrgsWithProvIDs);
    }

    public static final Parcelable.Creator<OutpatientProvider> CREATOR = new Parcelable.Creator<OutpatientProvider>() {
        @Override
        public OutpatientProvider createFromParcel(Parcel parcel) {
            return new OutpatientProvider(parcel);
        }

        @Override
        public OutpatientProvider[] newArray(int i) {
            return new OutpatientProvider[i];
        }
    };

    /**
     * Calls super(parcel) first so the base fields are read before this class's fields, the same
     * order writeToParcel wrote them.
     */
    private OutpatientProvider(Parcel parcel) {
        super(parcel);
        _roles = parcel.createTypedArray(RoleInfo.CREATOR);
        _specialties = parcel.createTypedArray(Specialty.CREATOR);
        _departments = parcel.createTypedArray(Department.CREATOR);
        _canMessage = parcel.readByte() != 0;
        _canRequestAppointment = parcel.readByte() != 0;
        _isNewSchedulingEnabled = parcel.readByte() != 0;
        _hasNoProviderRecord = parcel.readByte() != 0;
        _canDirectSchedule = parcel.readByte() != 0;
        _canViewProviderDetails = parcel.readByte() != 0;
        _canHideProvider = parcel.readByte() != 0;
        // Reads the single status byte written by writeToParcel and converts it back through
        // fromValue.
        _providerCareTeamStatus = ProviderCareTeamStatus.fromValue(parcel.readByte());
        _hasAccessToCommCenter = parcel.readByte() != 0;
        //noinspection unchecked
        parcel.readMap(_messageOrgsWithProvIDs, OrganizationInfo.class.getClassLoader());
        parcel.readMap(_directScheduleOrgsWithProvIDs, OrganizationInfo.class.getClassLoader());
        parcel.readMap(_requestAppointmentOrgsWithProvIDs, OrganizationInfo.class.getClassLoader());
    }

    /**
     * Builds four sort options, for relevance, name, role and specialty, each pairing a menu item
     * ID and label with a comparator. Every option except relevance uses name order through the
     * shared collator, either directly or to break ties.
     */
    @Override
    public ArrayList getSortOptions(final Context context) {
        ArrayList<ProviderSortOptions.SortOption> sortByOptions = new ArrayList<>();

        // The collator follows the app's current locale, so names sort in that language's
        // alphabetic order rather than by raw character codes.
        collator = Collator.getInstance(LocaleUtil.currentPELocale().toLocale());
        // Canonical decomposition makes the composed and decomposed forms of the same accented
        // letter compare equal.
        collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        // Secondary strength respects accent differences but ignores case, so "smith" and "Smith"
        // tie while "e" and "é" do not.
        collator.setStrength(Collator.SECONDARY);

        // Reports every pair as equal, so a stable sort keeps the list in its incoming order.
        sortByOptions.add(new ProviderSortOptions.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_relevance_item,
                context.getResources().getString(R.string.wp_care_team_sorting_relevance_option),
                new Comparator<ProviderListItem>() {
                    @Override
                    public int compare(ProviderListItem o1, ProviderListItem o2) {
                        return 0;
                    }
                }));

        sortByOptions.add(new ProviderSortOptions.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_name_item,
                context.getResources().getString(R.string.wp_care_team_sorting_name_option),
                new Comparator<ProviderListItem>() {
                    @Override
                    public int compare(ProviderListItem lhs, ProviderListItem rhs) {
                        return collator.compare(lhs.getName(), rhs.getName());
                    }
                }));

        // Providers with a role name sort before those without. Two providers with roles are
        // ordered by role, and a role tie falls back to name order. Example: roles "PCP" and ""
        // give -1 before any name is compared.
        sortByOptions.add(new ProviderSortOptions.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_role_item,
                context.getResources().getString(R.string.wp_care_team_sorting_role_option),
                new Comparator<ProviderListItem>() {
                    @Override
                    public int compare(ProviderListItem leftCandidate, ProviderListItem rightCandidate) {
                        String leftRole = leftCandidate.getRoleName(context);
                        String rightRole = rightCandidate.getRoleName(context);
                        if (!StringUtils.isNullOrWhiteSpace(leftRole) && StringUtils.isNullOrWhiteSpace(rightRole)) {
                            return -1;
                        } else if (StringUtils.isNullOrWhiteSpace(leftRole) && !StringUtils.isNullOrWhiteSpace(rightRole)) {
                            return 1;
                        } else {
                            int roleComparison = collator.compare(leftRole, rightRole);
                            if (roleComparison != 0) {
                                return roleComparison;
                            }
                        }
                        return collator.compare(leftCandidate.getName(), rightCandidate.getName());
                    }
                }));

        // Specialty ordering applies only when both items are OutpatientProvider instances; any
        // other pair goes straight to name order. Non-blank specialties sort before blank ones,
        // and equal specialties fall back to name order.
        sortByOptions.add(new ProviderSortOptions.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_specialty_item,
                context.getResources().getString(R.string.wp_care_team_sorting_specialty_option),
                new Comparator<ProviderListItem>() {
                    @Override
                    public int compare(ProviderListItem leftRaw, ProviderListItem rightRaw) {
                        if (leftRaw instanceof OutpatientProvider && rightRaw instanceof OutpatientProvider) {
                            OutpatientProvider left = (OutpatientProvider) leftRaw;
                            OutpatientProvider right = (OutpatientProvider) rightRaw;
                            String leftSpecialty = left.getPrimarySpecialtyName();
                            String rightSpecialty = right.getPrimarySpecialtyName();
                            if (!StringUtils.isNullOrWhiteSpace(leftSpecialty) && StringUtils.isNullOrWhiteSpace(rightSpecialty)) {
                                return -1;
                            } else if (StringUtils.isNullOrWhiteSpace(leftSpecialty) && !StringUtils.isNullOrWhiteSpace(rightSpecialty)) {
                                return 1;
                            } else {
                                int specialtyComparison = collator.compare(leftSpecialty, rightSpecialty);
                                if (specialtyComparison != 0) {
                                    return specialtyComparison;
                                }
                            }
                        }
                        return collator.compare(leftRaw.getName(), rightRaw.getName());
                    }
                }));

        return sortByOptions;
    }

    /**
     * Specialty, Relationship and PcpType add nothing to Category except their own CREATOR, which
     * lets readParcelable and createTypedArray rebuild the right subtype.
     */
    private static class Specialty extends Category {
        public static final Parcelable.Creator<Specialty> CREATOR = new Parcelable.Creator<Specialty>() {
            @Override
            public Specialty createFromParcel(Parcel parcel) {
                return new Specialty(parcel);
            }

            @Override
            public Specialty[] newArray(int i) {
                return new Specialty[i];
            }
        };

        private Specialty(Parcel parcel) {
            super(parcel);
        }
    }

    private static class Relationship extends Category {
        public static final Parcelable.Creator<Relationship> CREATOR = new Parcelable.Creator<Relationship>() {
            @Override
            public Relationship createFromParcel(Parcel parcel) {
                return new Relationship(parcel);
            }

            @Override
            public Relationship[] newArray(int i) {
                return new Relationship[i];
            }
        };

        private Relationship(Parcel parcel) {
            super(parcel);
        }
    }

    private static class PcpType extends Category {
        public static final Parcelable.Creator<PcpType> CREATOR = new Parcelable.Creator<PcpType>() {
            @Override
            public PcpType createFromParcel(Parcel parcel) {
                return new PcpType(parcel);
            }

            @Override
            public PcpType[] newArray(int i) {
                return new PcpType[i];
            }
        };

        private PcpType(Parcel parcel) {
            super(parcel);
        }
    }

    /**
     * A department record. Of its fields, only the specialty is read outside the class, through
     * getSpecialty, by getPrimarySpecialtyName.
     */
    private static class Department implements Parcelable {
        @SerializedName("ID") private final String _id;
        @SerializedName("Name") private final String _name;
        @SerializedName("Specialty") private final Specialty _specialty;

        private Department(Parcel parcel) {
            _id = parcel.readString();
            _name = parcel.readString();
            // The specialty is written with writeParcelable, which records its class and accepts
            // null. It is rebuilt here through Department's class loader.
            _specialty = parcel.readParcelable(Department.class.getClassLoader());
        }

        static Specialty getSpecialty(Department department) {
            return department._specialty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(_id);
            parcel.writeString(_name);
            parcel.writeParcelable(_specialty, i);
        }

        public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
            @Override
            public Department createFromParcel(Parcel parcel) {
                return new Department(parcel);
            }

            @Override
            public Department[] newArray(int i) {
                return new Department[i];
            }
        };
    }

    /**
     * Holds the ID and name pair shared by specialties, relationships and PCP types. The fields
     * are package-private so the outer class reads _id and _name directly. The Parcel constructor
     * reads _id then _name, the same order writeToParcel writes them.
     */
    private static abstract class Category implements Parcelable {
        @SerializedName("Value") final String _id;
        @SerializedName("Name") final String _name;

        private Category(Parcel parcel) {
            _id = parcel.readString();
            _name = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(_id);
            parcel.writeString(_name);
        }
    }

    /**
     * Holds one role entry. The static accessors take the role as an argument and return its
     * parts, and callers check each part for null before use.
     */
    private static class RoleInfo implements Parcelable {
        @SerializedName("Relationship") private final Relationship _relationship;
        @SerializedName("PCPType") private final PcpType _pcpType;
        @SerializedName("Specialty") private final Specialty _specialty;

        private RoleInfo(Parcel parcel) {
            // Reads the relationship, the PCP type and then the specialty, the order writeToParcel
            // writes them. Any of them may come back null.
            _relationship = parcel.readParcelable(Relationship.class.getClassLoader());
            _pcpType = parcel.readParcelable(PcpType.class.getClassLoader());
            _specialty = parcel.readParcelable(Specialty.class.getClassLoader());
        }

        static PcpType getPcpType(RoleInfo roleInfo) {
            return roleInfo._pcpType;
        }

        static Relationship getRelationship(RoleInfo roleInfo) {
            return roleInfo._relationship;
        }

        static Specialty getSpecialty(RoleInfo roleInfo) {
            return roleInfo._specialty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(_relationship, i);
            parcel.writeParcelable(_pcpType, i);
            parcel.writeParcelable(_specialty, i);
        }

        public static final Parcelable.Creator<RoleInfo> CREATOR = new Parcelable.Creator<RoleInfo>() {
            @Override
            public RoleInfo createFromParcel(Parcel parcel) {
                return new RoleInfo(parcel);
            }

            @Override
            public RoleInfo[] newArray(int i) {
                return new RoleInfo[i];
            }
        };
    }

    /**
     * Copies every parsed and parceled field but not the collator. Arrays and maps are assigned by
     * reference, so the copy and the original share them, and a change to one map shows in both.
     */
    private OutpatientProvider(OutpatientProvider provider) {
        super(provider);
        _roles = provider._roles;
        _specialties = provider._specialties;
        _departments = provider._departments;
        _canMessage = provider._canMessage;
        _canRequestAppointment = provider._canRequestAppointment;
        _isNewSchedulingEnabled = provider._isNewSchedulingEnabled;
        _hasNoProviderRecord = provider._hasNoProviderRecord;
        _canDirectSchedule = provider._canDirectSchedule;
        _canViewProviderDetails = provider._canViewProviderDetails;
        _canHideProvider = provider._canHideProvider;
        _providerCareTeamStatus = provider._providerCareTeamStatus;
        _hasAccessToCommCenter = provider._hasAccessToCommCenter;
        _messageOrgsWithProvIDs = provider._messageOrgsWithProvIDs;
        _directScheduleOrgsWithProvIDs = provider._directScheduleOrgsWithProvIDs;
        _requestAppointmentOrgsWithProvIDs = provider._requestAppointmentOrgsWithProvIDs;
    }

}
