/*
 * Adds list-specific fields to a provider: a featured flag and priority, and present-now and RTLS
 * flags. These are parcelled after the base class fields and read back in the same order.
 * getSortOptions offers four comparators, for recency, name, role and last visit. Each one first
 * places featured providers ahead of the others by feature priority, then applies its own keys,
 * and finally compares names. Two items that are not both of this class compare as 0.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.careteam.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class EncounterSpecificListableProvider extends EncounterSpecificProviderBase implements ProviderListItem {
    @SerializedName("IsThereNow")
    private final boolean _thereNow;
    @SerializedName("WasAddedViaRTLS")
    private final boolean _wasAddedViaRTLS;
    @SerializedName("IsFeatured")
    private final boolean _isFeatured;
    @SerializedName("FeaturePriority")
    private final int _featurePriority;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields are written first; the four flags follow in the order the Parcel constructor
     * reads them, which differs from their declaration order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (_isFeatured ? 1 : 0));
        out.writeInt(_featurePriority);
        out.writeByte((byte) (_thereNow ? 1 : 0));
        out.writeByte((byte) (_wasAddedViaRTLS ? 1 : 0));
    }

    /**
     * Reads in exactly the writeToParcel order; changing one without the other would shift every
     * value read after it.
     */
    EncounterSpecificListableProvider(Parcel in) {
        super(in);

        _isFeatured = in.readByte() != 0;
        _featurePriority = in.readInt();
        _thereNow = in.readByte() != 0;
        _wasAddedViaRTLS = in.readByte() != 0;
    }

    public boolean isFeatured() {
        return _isFeatured;
    }

    /**
     * Featured providers sort before non-featured ones, and two featured ones sort by ascending
     * priority. For example, priorities 1 and 3 give 1 - 3 = -2, so priority 1 comes first. Two
     * non-featured providers tie at 0, which leaves their order to the later keys.
     */
    private int compareFeaturePriority(EncounterSpecificListableProvider other) {
        if (this._isFeatured && other._isFeatured) {
            return this._featurePriority - other._featurePriority;
        } else if (this._isFeatured) {
            return -1;
        } else if (other._isFeatured) {
            return 1;
        } else {
            return 0;
        }
    }

    boolean isThereNow() { return _thereNow; }
    boolean isAddedViaRtls() { return _wasAddedViaRTLS; }

    /**
     * Static form used as the first key by all four comparators.
     */
    static int compareProvidersByFeature(EncounterSpecificListableProvider p1, EncounterSpecificListableProvider p2) {
        return p1.compareFeaturePriority(p2);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the base class fields first.
     */
    public static final Parcelable.Creator<EncounterSpecificListableProvider> CREATOR
            = new Parcelable.Creator<EncounterSpecificListableProvider>() {
        @Override
        public EncounterSpecificListableProvider createFromParcel(Parcel source) {
            return new EncounterSpecificListableProvider(source);
        }

        @Override
        public EncounterSpecificListableProvider[] newArray(int size) {
            return new EncounterSpecificListableProvider[size];
        }
    };

    @Override
    public ArrayList getSortOptions(final Context context) {
        // Each option pairs a menu item ID and a localized label with a Comparator over
        // ProviderListItem; four options are added in the order recency, name, role, last visit.
        ArrayList sortOptions = new ArrayList<>();
        sortOptions.add(new ProviderSortOptions.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_recency_item, context.getResources().getString(R.string.wp_care_team_sorting_recency_option),
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareItems((ProviderListItem) o1, (ProviderListItem) o2);
                    }

                    public int compareItems(ProviderListItem providerListItem1, ProviderListItem providerListItem2) {
                        if (providerListItem1 instanceof EncounterSpecificListableProvider && providerListItem2 instanceof EncounterSpecificListableProvider) {
                            EncounterSpecificListableProvider x = (EncounterSpecificListableProvider)providerListItem1;
                            EncounterSpecificListableProvider y = (EncounterSpecificListableProvider)providerListItem2;
                            // Recency keys in order: feature priority, then present-now status,
                            // then recency date newest first, then name.
                            int result = compareProvidersByFeature(x, y);
                            if (result != 0) {
                                return result;
                            } else if (x.getNowStatus() && !y.getNowStatus()) {
                                //Returning negative number as x's nowStatus is true and y's is false. Because we want provider with true
                                //nowStatus to come first, we'll consider it smaller than y.
                                return -1;
                            } else if (!x.getNowStatus() && y.getNowStatus()) {
                                //Returning positive number as x's nowStatus is false and y's is true. Because we want provider with false
                                //nowStatus to come last, we'll consider it larger than y.
                                return 1;
                            } else {
                                // A missing date becomes the earliest possible Date, so providers
                                // without one sort after all dated ones.
                                Date x_date = x.getRecencyDate() != null ? x.getRecencyDate() : new Date(Long.MIN_VALUE);
                                Date y_date = y.getRecencyDate() != null ? y.getRecencyDate() : new Date(Long.MIN_VALUE);

                                // The arguments are swapped to sort newest first: when x is later
                                // than y, y_date.compareTo(x_date) is negative and x comes first.
                                result = y_date.compareTo(x_date);

                                if (result != 0) {
                                    return result;
                                } else {
                                    // Name ties use String.compareTo, which is case-sensitive, so
                                    // "Zed" sorts before "adam".
                                    return x.getName().compareTo(y.getName());
                                }
                            }
                        } else {
                            // Any other ProviderListItem type compares as equal, so this
                            // comparator does not order it.
                            return 0;
                        }
                    }
                }));
        sortOptions.add(new ProviderSortOptions.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_name_item, context.getResources().getString(R.string.wp_care_team_sorting_name_option),
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareItems((ProviderListItem)o1, (ProviderListItem)o2);
                    }

                    public int compareItems(ProviderListItem providerListItem1, ProviderListItem providerListItem2) {
                        if (providerListItem1 instanceof EncounterSpecificListableProvider && providerListItem2 instanceof EncounterSpecificListableProvider) {
                            EncounterSpecificListableProvider x = (EncounterSpecificListableProvider)providerListItem1;
                            EncounterSpecificListableProvider y = (EncounterSpecificListableProvider)providerListItem2;
                            // Even in the name sort, featured providers come first in priority
                            // order; names only decide when the feature comparison ties.
                            int result = compareProvidersByFeature(x, y);
                            if (result != 0) {
                                return result;
                            } else {
                                return x.getName().compareTo(y.getName());
                            }
                        } else {
                            return 0;
                        }
                    }
                }));

        sortOptions.add(new ProviderSortOptions.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_role_item, context.getResources().getString(R.string.wp_care_team_sorting_role_option),
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareItems((ProviderListItem) o1, (ProviderListItem) o2);
                    }

                    public int compareItems(ProviderListItem providerListItem1, ProviderListItem providerListItem2) {
                        if (providerListItem1 instanceof EncounterSpecificListableProvider && providerListItem2 instanceof EncounterSpecificListableProvider) {
                            EncounterSpecificListableProvider x = (EncounterSpecificListableProvider)providerListItem1;
                            EncounterSpecificListableProvider y = (EncounterSpecificListableProvider)providerListItem2;
                            int result = compareProvidersByFeature(x, y);
                            if (result != 0) {
                                return result;
                            }
                            // The role name depends on the context captured from getSortOptions,
                            // so every comparison uses that context's resources.
                            result = x.getRoleName(context).compareTo(y.getRoleName(context));
                            // Providers with the same role name fall back to ordering by name.
                            if (result != 0) {
                                return result;
                            }
                            return x.getName().compareTo(y.getName());
                        } else {
                            return 0;
                        }
                    }
                }));

        sortOptions.add(new ProviderSortOptions.SortOption(R.id.wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item, context.getResources().getString(R.string.wp_care_team_sorting_most_recently_visited_option),
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareItems((ProviderListItem) o1, (ProviderListItem) o2);
                    }

                    public int compareItems(ProviderListItem providerListItem1, ProviderListItem providerListItem2) {
                        if (providerListItem1 instanceof EncounterSpecificListableProvider && providerListItem2 instanceof EncounterSpecificListableProvider) {
                            EncounterSpecificListableProvider x = (EncounterSpecificListableProvider)providerListItem1;
                            EncounterSpecificListableProvider y = (EncounterSpecificListableProvider)providerListItem2;
                            // Last-visit keys in order: feature priority, then last visit date
                            // newest first with missing dates last, then name; unlike the recency
                            // sort, present-now status is not used.
                            int result = compareProvidersByFeature(x, y);
                            if (result != 0) {
                                return result;
                            } else {
                                Date x_date = x.getLastVisitDate() != null ? x.getLastVisitDate() : new Date(Long.MIN_VALUE);
                                Date y_date = y.getLastVisitDate() != null ? y.getLastVisitDate() : new Date(Long.MIN_VALUE);

                                result = y_date.compareTo(x_date);

                                if (result != 0) {
                                    return result;
                                } else {
                                    return x.getName().compareTo(y.getName());
                                }
                            }
                        } else {
                            return 0;
                        }
                    }
                }));
        // A new list is built on every call, so its role comparator captures the context passed in
        // on that call.
        return sortOptions;
    }
}
