package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * The row of action buttons under a feed cell or page: one button for each action the item provides.
 */
public class FeedActionButtonsControl extends LinearLayout {

    /**
     * An item with up to three actions.
     */
    public interface ActionProvider {
        Action getPrimaryAction();

        Action getSecondaryAction();

        default Action getTertiaryAction() {
            return null;
        }
    }

    /**
     * What a tapped button hands to the listener: the item, with the context, person and organization it was shown for.
     */
    public static class ActionableItem {
        private final Context _context;
        private final IPEPerson _person;
        private final String _organizationId;
        private final Object _item;

        public ActionableItem(Context context, IPEPerson person, String organizationId, Object item) {
            _context = context;
            _person = person;
            _organizationId = organizationId;
            _item = item;
        }

        public Context getContext() {
            return _context;
        }

        public IPEPerson getPerson() {
            return _person;
        }

        public String getOrganizationId() {
            return _organizationId;
        }

        public Object getItem() {
            return _item;
        }
    }

    private abstract static class HomePageAction implements HomePageMenuItem {
        private final String _id;

        HomePageAction(String id) {
            _id = id;
        }

        @Override
        public String getId() {
            return _id;
        }

        @Override
        public String getLaunchUri() {
            return "";
        }

        @Override
        public CharSequence getDisplayText() {
            return "";
        }

        @Override
        public IImageDataSource getIcon(Context context) {
            return null;
        }
    }

    /**
     * Asks the home page to load the feed again.
     */
    public static class FeedRefreshAction extends HomePageAction {
        public FeedRefreshAction() {
            super("reload");
        }
    }

    /**
     * Asks the home page to open the person switcher.
     */
    public static class FeedPopUpAction extends HomePageAction {
        public FeedPopUpAction() {
            super("patientSwitch");
        }
    }

    public FeedActionButtonsControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FeedActionButtonsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public FeedActionButtonsControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows a button for each action of the provider; a tap hands the action to the listener.
     *
     * @param showAll false shows the primary action only
     */
    public void bind(ActionProvider provider, String organizationId, IPEPerson person, FeatureSelectionListener listener, Object item, boolean showAll) {
        removeAllViews();
        if (provider == null) {
            setVisibility(GONE);
            return;
        }
        final ActionableItem actionableItem = new ActionableItem(getContext(), person, organizationId, item);
        Action[] actions = showAll
                ? new Action[]{provider.getPrimaryAction(), provider.getSecondaryAction(), provider.getTertiaryAction()}
                : new Action[]{provider.getPrimaryAction()};
        for (final Action action : actions) {
            if (action == null) {
                continue;
            }
            Button button = new Button(getContext());
            button.setText(action.getDisplayText());
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.handleAction(actionableItem, action);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * Binds the control again, for an item whose actions may have changed.
     */
    public void refresh(ActionProvider provider, String organizationId, IPEPerson person, FeatureSelectionListener listener, Object item, boolean showAll) {
        bind(provider, organizationId, person, listener, item, showAll);
    }
}
