package epic.mychart.android.library.healthsummary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter implementation for the health summary tabs.
 */
public class HealthSummaryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Pages are built once in the constructor. getItem returns those same instances, and the count
     * never changes afterwards.
     */
    private final List<Fragment> fragments = new ArrayList<>(3);

    /**
     * Creates a page for each enabled health summary type.
     *
     */
    public HealthSummaryPagerAdapter(Context context, FragmentManager fm, boolean allTabsEnabled) {
        super(fm);
        // Create a list of enabled fragments for tab pages.
        for (HealthSummaryType type: HealthSummaryType.getOrderedValues(allTabsEnabled)) {
            // Disabled types get no page, so a page index need not match a type's position in the
            // ordered list.
            if (type.isEnabled()) {
                fragments.add(type.makeFragment(context));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
