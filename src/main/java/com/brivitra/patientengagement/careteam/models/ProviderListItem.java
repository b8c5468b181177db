package com.brivitra.patientengagement.careteam.models;

import android.content.Context;

import java.util.ArrayList;

/**
 * A provider as a row of the care team list: its name, its role for the list's role sort, and the
 * ways the list of its kind can be sorted.
 */
public interface ProviderListItem {

    String getName();

    String getRoleName(Context context);

    /**
     * @return the sort options (ProviderSortOptions.SortOption) offered for lists of this kind of
     * provider, the default first
     */
    ArrayList getSortOptions(Context context);
}
