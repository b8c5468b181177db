/*
 * Shows a person's quick links as QuickLinkButton children that morph between rows of expanded
 * buttons and small buttons on an arc. bindModel and setSelectedPerson feed bindQuickLinks, which
 * fetches the menu items from the MenusLiveModel, rebuilds the buttons when their count changes,
 * binds them and calls relayout. update stores its arguments; layoutRows then gives each button
 * its start frame and layoutOnArc its end frame, and the resulting height goes to the listener.
 * setExpansion afterwards only moves the buttons' progress. relayout does nothing until update has
 * run once; size changes re-run the layout, and animateVisibility fades the view in and out.
 */
package com.brivitra.patientengagement.homepage.menu.quicklink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.HomePageDimens;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class QuickLinksView extends FrameLayout implements View.OnLayoutChangeListener {
    /**
     * QuickLinkButton children in reading order; both the accessibility chain and the row
     * positions index into this list.
     */
    private List quickLinkButtons;
    /**
     * Arguments of the last update call, replayed by relayout.
     */
    private LayoutState layoutState;
    private float spacing;
    private UserContext userContext;
    /**
     * Last value passed to setExpansion; the first button's accessibility delegate reads it
     * whenever node info is built.
     */
    private float expansion;
    private IPEPerson person;
    private QuickLinksListener selectionListener;
    private MenusLiveModel menusModel;
    /**
     * Last bottom reported, so the listener hears only real changes.
     */
    private float frameBottom;
    private RecyclerView recyclerView;
    /**
     * End listener of a running fade-out, kept so that a cancelled fade-out can still hide the
     * view.
     */
    private Animation.AnimationListener fadeListener;

    /**
     * Each constructor sets the same defaults and then calls init.
     */
    public QuickLinksView(Context context) {
        super(context);
        this.quickLinkButtons = new ArrayList();
        this.spacing = HomePageDimens.getQuickLinkSpacing(this.getContext());
        this.expansion = 0.0F;
        this.init();
    }

    public QuickLinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.quickLinkButtons = new ArrayList();
        this.spacing = HomePageDimens.getQuickLinkSpacing(this.getContext());
        this.expansion = 0.0F;
        this.init();
    }

    public QuickLinksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.quickLinkButtons = new ArrayList();
        this.spacing = HomePageDimens.getQuickLinkSpacing(this.getContext());
        this.expansion = 0.0F;
        this.init();
    }

    public QuickLinksView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.quickLinkButtons = new ArrayList();
        this.spacing = HomePageDimens.getQuickLinkSpacing(this.getContext());
        this.expansion = 0.0F;
        this.init();
    }

    private void setupQuicklinkButtons(int quickLinks) {
        Iterator iterator;
        QuickLinkButton quickLinkButton;
        // Buttons are rebuilt only when the count changes; with the same count, the existing
        // buttons, listeners and delegates are kept and simply rebound.
        if (this.quickLinkButtons.size() != quickLinks) {
            iterator = this.quickLinkButtons.iterator();

            while(iterator.hasNext()) {
                quickLinkButton = (QuickLinkButton)iterator.next();
                // Each old button is cleared and detached before the list is emptied.
                quickLinkButton.clear();
                this.removeView(quickLinkButton);
            }

            this.quickLinkButtons.clear();

            for(int i = 0; i < quickLinks; ++i) {
                quickLinkButton = new QuickLinkButton(this.getContext());
                quickLinkButton.button.setRecyclerView(this.recyclerView);
                quickLinkButton.setFeatureSelectionListener(this.selectionListener);
                this.quickLinkButtons.add(quickLinkButton);
                // The buttons overwrite these WRAP_CONTENT sizes with exact ones once progress is
                // applied to them.
                this.addView(quickLinkButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }

            if (this.quickLinkButtons.size() > 0) {
                // The first quick link is read right after the header's last item
                final AccessibilityDelegateCompat delegate = new AccessibilityDelegateCompat() {
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        final float expansion = QuickLinksView.this.expansion;
                        // The tag looked up depends on expansion at the moment node info is built:
                        // above 0 the collapsed header tag is used, otherwise the expanded one. It
                        // is searched from the topmost root view.
                        final String tag = expansion > 0.0F ? "ACCESSIBILITY_HEADER_LAST_ITEM_COLLAPSED" : "ACCESSIBILITY_HEADER_LAST_ITEM_EXPANDED";
                        info.setTraversalAfter(QuickLinksView.this.findRootView(QuickLinksView.this).findViewWithTag(tag));
                    }
                };
                ViewCompat.setAccessibilityDelegate(((QuickLinkButton)this.quickLinkButtons.get(0)).button, delegate);

                // Every other quick link is read right after the previous one
                for(int i = 1; i < this.quickLinkButtons.size(); ++i) {
                    // i - 1 is copied into a final index so each delegate points at its own
                    // predecessor; for example, button 2 is read after button 1.
                    final int j = i - 1;
                    ViewCompat.setAccessibilityDelegate(((QuickLinkButton)this.quickLinkButtons.get(i)).button, new AccessibilityDelegateCompat() {
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setTraversalAfter((((QuickLinkButton)QuickLinksView.this.quickLinkButtons.get(j)).button));
                        }
                    });
                }

                ((QuickLinkButton)this.quickLinkButtons.get(this.quickLinkButtons.size() - 1)).button.setTag("ACCESSIBILITY_QUICKLINK_LAST_ITEM");
            }
        }

    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height triggers layout; a pure move, such as 0..100 to
        // 10..110, keeps width 100 and is ignored.
        if (Math.abs(left - right) != Math.abs(oldLeft - oldRight) || Math.abs(bottom - top) != Math.abs(oldBottom - oldTop)) {
            // Layout also needs a person, a user context and loaded quick link menus.
            if (this.menusModel != null && this.person != null && this.userContext != null && this.menusModel.getQuickLinkMenus(this.getContext(), this.userContext) != null && this.menusModel.getQuickLinkMenus(this.getContext(), this.userContext).getValue() != null) {
                this.relayout();
            }
        }

    }

    public void setQuickLinksListener(QuickLinksListener listener) {
        this.selectionListener = listener;
        Iterator iterator = this.quickLinkButtons.iterator();

        while(iterator.hasNext()) {
            QuickLinkButton quickLinkButton = (QuickLinkButton)iterator.next();
            quickLinkButton.setFeatureSelectionListener(this.selectionListener);
        }

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Iterator iterator = this.quickLinkButtons.iterator();

        while(iterator.hasNext()) {
            QuickLinkButton quickLinkButton = (QuickLinkButton)iterator.next();
            quickLinkButton.button.setRecyclerView(recyclerView);
        }

    }

    public void setSelectedPerson(IPEPerson person) {
        IApplicationComponentAPI appComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // When an application component exists but is not fully authenticated, the person is
        // ignored; with no component, the person is accepted.
        if (appComponent == null || appComponent.isFullyAuthenticated()) {
            this.person = person;
            // Without a model the person is only stored, and bindModel binds later.
            if (this.menusModel != null) {
                this.bindQuickLinks(person, this.userContext);
            }

        }
    }

    public void setExpansion(float expansion) {
        this.expansion = expansion;
        Iterator iterator = this.quickLinkButtons.iterator();

        while(iterator.hasNext()) {
            QuickLinkButton quickLinkButton = (QuickLinkButton)iterator.next();
            // Each button clamps the value to [0, 1] itself.
            quickLinkButton.setProgress(expansion);
        }

    }

    public boolean isFeatureLoaded() {
        // Loaded means neither LOADING nor FAILED; a person must have been set before this is
        // called.
        return this.person.getFeatureLoadStatus() != IAuthenticationComponentAPI.FeatureLoadStatus.LOADING && this.person.getFeatureLoadStatus() != IAuthenticationComponentAPI.FeatureLoadStatus.FAILED;
    }

    public void relayout() {
        if (this.layoutState != null) {
            // Replays the last update with the same progress and offsets; before any update this
            // does nothing.
            this.update(this.layoutState.progress, this.layoutState.offsetX, this.layoutState.offsetY);
        }

    }

    private View findRootView(View view) {
        // Climbs through getRootView until it returns null or the view itself.
        return view.getRootView() != null && view.getRootView() != view ? this.findRootView(view.getRootView()) : view;
    }

    // Vertical offset of a button on a circular arc, given its horizontal distance from the center
    private float computeArcOffset(float dX, float itemWidth, float radius, float offsetY) {
        // sin(acos(dX / r)) equals sqrt(1 - (dX / r)^2), the arc's height relative to its center;
        // dX = 0 gives offsetY, and dX = 0.6r gives 0.8 times offsetY.
        double arcHeight = Math.sin(Math.acos((double)(dX / radius))) * offsetY;
        // The item width is subtracted and the smaller of spacing and itemWidth / (count - 1) is
        // added back; with one button that float division by zero gives infinity, so spacing is
        // used.
        arcHeight = arcHeight - itemWidth + Math.min((float)HomePageDimens.getQuickLinkSpacing(this.getContext()), itemWidth / (float)(this.quickLinkButtons.size() - 1));
        return (float)arcHeight;
    }

    private void init() {
        // The view starts hidden but keeps its layout until animateVisibility shows it.
        this.setVisibility(View.INVISIBLE);
        // Listens to its own layout changes so that resizing re-runs the layout.
        this.addOnLayoutChangeListener(this);
    }

    private void bindQuickLinks(IPEPerson person, UserContext userContext) {
        // Quick links are looked up by the person's identifier; null clears the existing buttons
        // without removing them.
        MenuItem[] quickLinks = this.menusModel.getQuickLinks(person.getIdentifier());
        if (quickLinks != null) {
            List quickLinkMenuItems = new ArrayList(Arrays.asList(quickLinks));
            // After this call the button count equals the item count.
            this.setupQuicklinkButtons(quickLinkMenuItems.size());

            for(int i = 0; i < this.quickLinkButtons.size(); ++i) {
                if (i < quickLinkMenuItems.size()) {
                    // Each item is cast to HomePageMenuItem and bound together with the person's
                    // color.
                    HomePageMenuItem quickLink = (HomePageMenuItem)quickLinkMenuItems.get(i);
                    ((QuickLinkButton)this.quickLinkButtons.get(i)).bind(new QuickLinkItem(quickLink, -1, person.getColor(this.getContext())));
                } else {
                    ((QuickLinkButton)this.quickLinkButtons.get(i)).clear();
                }
            }
        } else {
            Iterator iterator = this.quickLinkButtons.iterator();

            while(iterator.hasNext()) {
                QuickLinkButton quickLinkButton = (QuickLinkButton)iterator.next();
                quickLinkButton.clear();
            }
        }

        // Re-runs the last update so that new or rebound buttons get frames.
        this.relayout();
    }

    public void bindModel(Context context, UserContext userContext, MenusLiveModel menusModel) {
        this.menusModel = menusModel;
        this.userContext = userContext;
        // Binding waits until a person and loaded quick link menus both exist; otherwise
        // setSelectedPerson binds later.
        if (this.person != null && menusModel != null && menusModel.getQuickLinkMenus(context, userContext) != null && this.menusModel.getQuickLinkMenus(context, userContext).getValue() != null) {
            this.bindQuickLinks(this.person, this.userContext);
        }

    }

    public void animateVisibility(boolean visible) {
        // Nothing animates without a model, or after the model failed to load.
        if (this.menusModel != null && this.menusModel.getLoadingStatus() != LiveModel.LoadingStatus.FAILURE) {
            // A running animation is cancelled with its listener detached, and then a pending
            // fade-out's end step runs by hand, so the view is INVISIBLE before the new animation
            // starts.
            if (this.getAnimation() != null && !this.getAnimation().hasEnded()) {
                this.getAnimation().setAnimationListener(null);
                this.getAnimation().cancel();
                if (this.fadeListener != null) {
                    this.fadeListener.onAnimationEnd(this.getAnimation());
                }
            }

            this.fadeListener = null;
            Animation anim;
            // Showing makes the view VISIBLE at once so the 300 ms fade-in can be seen.
            if (visible && this.getVisibility() != View.VISIBLE) {
                anim = new AlphaAnimation(0.0F, 1.0F);
                anim.setDuration(300L);
                this.setVisibility(View.VISIBLE);
            } else {
                // Showing an already visible view, or hiding an invisible one, returns without
                // animating; a GONE view that is hidden still fades out and ends up INVISIBLE.
                if (visible || this.getVisibility() == View.INVISIBLE) {
                    return;
                }

                anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setDuration(300L);
                // The view turns INVISIBLE only when the fade-out ends.
                anim.setAnimationListener(this.fadeListener = new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        QuickLinksView.this.setVisibility(View.INVISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            this.startAnimation(anim);
        }

    }

    private void layoutOnArc(float radius, float offsetY) {
        // The arc uses the collapsed size laid out in a single row without wrapping.
        RowLayout arcLayout = this.computeRowLayout(HomePageDimens.getQuickLinkCollapsedSize(this.getContext()), false);
        // Holds the full measured width; the loop halves it to get the horizontal center.
        float centerX = (float)this.getMeasuredWidth();

        for(int i = 0; i < this.quickLinkButtons.size(); ++i) {
            // Distance from the view's center to the button's center, positive for buttons left of
            // center.
            float buttonCenterXOffset = centerX / 2.0F - (arcLayout.getPositions()[i] + arcLayout.getItemWidth() / 2.0F);
            float yOffset = arcLayout.getItemWidth() / 2.0F;
            float offset = this.computeArcOffset(buttonCenterXOffset, arcLayout.getItemWidth(), radius, offsetY);
            // placeFrame subtracts half the length again, so the end frame's top lands at the arc
            // offset; width 60 and offset 40 give 30 + 40 = 70, then 70 - 30 = 40.
            yOffset += offset;
            ((QuickLinkButton)this.quickLinkButtons.get(i)).placeFrame(arcLayout.getPositions()[i], yOffset, arcLayout.getItemWidth());
        }

    }

    public void update(float progress, float offsetX, float offsetY) {
        // Stored before anything else, so relayout can replay this call even when there are no
        // buttons.
        this.layoutState = new LayoutState(progress, offsetX, offsetY);
        if (this.quickLinkButtons.size() != 0) {
            // The progress argument becomes the top of the first row, and offsetX becomes the arc
            // radius.
            this.layoutRows(progress);
            this.layoutOnArc(offsetX, offsetY);
        }

        float frameBottom = 0.0F;

        QuickLinkButton quickLinkButton;
        // Largest start frame bottom over all buttons; with no buttons it stays 0 and the minimum
        // height applies.
        for(Iterator iterator = this.quickLinkButtons.iterator(); iterator.hasNext(); frameBottom = Math.max(quickLinkButton.getStartFrameBottom(), frameBottom)) {
            quickLinkButton = (QuickLinkButton)iterator.next();
        }

        frameBottom = Math.max(frameBottom, (float)HomePageDimens.getQuickLinksMinimumHeight(this.getContext()));
        if (this.frameBottom != frameBottom) {
            this.frameBottom = frameBottom;
            if (this.selectionListener != null) {
                // The reported height leaves out the frame padding.
                this.selectionListener.onHeightChanged(frameBottom - (float)HomePageDimens.getQuickLinkPadding(this.getContext()));
            }
        }

    }

    private void layoutRows(float offsetY) {
        offsetY -= (float)HomePageDimens.getQuickLinkPadding(this.getContext());
        // Child width is the expanded width plus text padding on both sides; whether the items
        // wrap into several rows is decided by shouldWrapQuickLinks.
        RowLayout rowLayout = this.computeRowLayout((float)(HomePageDimens.getQuickLinkExpandedWidth(this.getContext()) + 2 * this.getResources().getDimensionPixelSize(R.dimen.wp_quicklink_text_padding)), HomePageDimens.shouldWrapQuickLinks());
        int quickLinkCount = this.quickLinkButtons.size();
        int rows = rowLayout.getRowCount();
        // Columns per row, matching computeRowLayout; 7 items in 2 rows give 4 columns, with
        // buttons 0 to 3 in row 0 and buttons 4 to 6 in row 1.
        int columns = (int)Math.ceil((double)((float)quickLinkCount / (float)rows));

        for(int row = 0; row < rows; ++row) {
            float startFrameHeight = 0.0F;

            float buttonStartFrameHeight;
            for(int column = 0; column < columns; ++column) {
                int button = row * columns + column;
                // Indices past the last button are skipped in a partial last row; each present
                // button is measured at its row position and this row's top.
                if (button < quickLinkCount) {
                    ((QuickLinkButton)this.quickLinkButtons.get(button)).measureFrame(rowLayout.getPositions()[button], offsetY, rowLayout.getItemWidth());
                    buttonStartFrameHeight = ((QuickLinkButton)this.quickLinkButtons.get(button)).getStartFrameHeight();
                    if (buttonStartFrameHeight > startFrameHeight) {
                        startFrameHeight = buttonStartFrameHeight;
                    }
                }
            }

            // All buttons in a row share the height of the tallest one
            for(int column = 0; column < columns; ++column) {
                int button = row * columns + column;
                if (button < quickLinkCount) {
                    ((QuickLinkButton)this.quickLinkButtons.get(button)).setStartFrameHeight(startFrameHeight);
                }
            }

            buttonStartFrameHeight = (float)HomePageDimens.getQuickLinkRowSpacing(this.getContext());
            // The next row starts below this row's tallest frame plus the row spacing.
            offsetY += startFrameHeight + buttonStartFrameHeight;
        }

    }

    /**
     * Returns the item width after any shrinking, each button's left position by button index, and
     * the number of rows.
     */
    private RowLayout computeRowLayout(float childWidth, boolean fillOrCenter) {
        float parentWidth = (float)this.getMeasuredWidth();
        int itemCount = this.quickLinkButtons.size();
        int columns = itemCount;
        int rows = 1;
        int itemsInEachRow;
        // Without wrapping, everything goes in one row with one column per item.
        if (fillOrCenter) {
            // Counts how many items fit if each may shrink to 80 percent of its width; the column
            // count is then kept between 2 and itemCount.
            itemsInEachRow = (int)Math.floor((double)((parentWidth - this.spacing) / (this.spacing + childWidth * 0.8F)));
            columns = Math.max(2, Math.min(itemCount, itemsInEachRow));

            // Prefer a column count that divides the items evenly
            for(itemsInEachRow = columns; itemCount % itemsInEachRow != 0 && itemsInEachRow > 1; --itemsInEachRow) {
                ;
            }

            // Otherwise leave exactly one gap in the last row
            if (itemsInEachRow == 1 && itemCount > 1) {
                // For example, with 7 items and room for 4, none of 4, 3 or 2 divides 7, so the
                // search above ends at 1; here (7 + 1) % 4 is 0, so 4 columns give rows of 4 and
                // 3.
                for(; (itemCount + 1) % columns != 0 && columns > 2; --columns) {
                    ;
                }

                itemsInEachRow = columns;
            }

            columns = itemsInEachRow;
            // Rows round up; 6 items with room for 4 settle on 3 columns and 2 rows, since 6 % 3
            // is 0.
            rows = (int)Math.ceil((double)((float)itemCount / (float)itemsInEachRow));
        }

        float totalSpacing = (float)(1 + columns) * this.spacing;
        // Items shrink when a row, plus one spacing on each side and between items, is wider than
        // the view; with parent 400, spacing 10 and 4 items of 100, the row needs 450, so each
        // item becomes (400 - 50) / 4 = 87.5.
        if (childWidth * (float)columns + totalSpacing > parentWidth) {
            childWidth = (parentWidth - totalSpacing) / (float)columns;
        }

        // itemsInEachRow is reused here to hold the frame padding, which is subtracted from every
        // position.
        itemsInEachRow = HomePageDimens.getQuickLinkPadding(this.getContext());
        float[] rowItemPositions = new float[itemCount];
        // Left edge that centers a full row; parent 400, 3 items of 100 and spacing 10 give (400 -
        // 300 - 20) / 2 = 40, so positions 40, 150 and 260 before padding.
        float firstElement = (parentWidth - childWidth * (float)columns - (float)(columns - 1) * this.spacing) / 2.0F;
        float leftMargin = firstElement;

        for(int row = 0; row < rows; ++row) {
            float firstElementInLastRow = 0.0F;
            int lastRowCount;
            if (row == rows - 1) {
                // A partial last row is shifted right by half the width of its missing slots; with
                // 1 of 3 slots filled the shift is (200 + 20) / 2 = 110, which puts the item at
                // 150, the middle slot.
                lastRowCount = itemCount % columns;
                if (lastRowCount != 0) {
                    int itemsMissing = columns - lastRowCount;
                    firstElementInLastRow = ((float)itemsMissing * childWidth + (float)itemsMissing * this.spacing) / 2.0F;
                }
            }

            for(int column = 0; column < columns; ++column) {
                lastRowCount = row * columns + column;
                if (lastRowCount < itemCount) {
                    rowItemPositions[lastRowCount] = firstElementInLastRow + leftMargin + (float)column * this.spacing + (float)column * childWidth - (float)itemsInEachRow;
                }
            }
        }

        return new RowLayout(childWidth, rowItemPositions, rows);
    }

    /**
     * Result of computeRowLayout; positions are indexed by button, not by column.
     */
    private class RowLayout {
        private float itemWidth;
        private float[] positions;
        private int rowCount;

        private RowLayout(float itemWidth, float[] positions, int rowCount) {
            this.itemWidth = itemWidth;
            this.positions = positions;
            this.rowCount = rowCount;
        }

        private float getItemWidth() {
            return this.itemWidth;
        }

        private int getRowCount() {
            return this.rowCount;
        }

        private float[] getPositions() {
            return this.positions;
        }
    }

    private class LayoutState {
        private float progress;
        private float offsetX;
        private float offsetY;

        private LayoutState(float progress, float offsetX, float offsetY) {
            this.progress = progress;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
