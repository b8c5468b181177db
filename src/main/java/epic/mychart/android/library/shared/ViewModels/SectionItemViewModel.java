/*
 * Describes one row in a section: localized text, an icon and an unread badge's visibility and
 * style. The icon is given either as a drawable resource id or as a bitmap. Each of the three
 * argument-taking constructors sets a different combination. Text and the resource icon are
 * resolved against a Context only when a view asks for them.
 */
package epic.mychart.android.library.shared.ViewModels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;

import epic.mychart.android.library.customobjects.LocalizedText;

public class SectionItemViewModel {
    private LocalizedText text;
    /**
     * Boxed so that null means "no resource icon", which makes resolveIconDrawable return null.
     */
    private Integer iconResId;
    private Bitmap icon;
    private boolean badgeVisible = false;
    /**
     * Set only by the badge-style constructor; otherwise it stays null.
     */
    private UnreadIndicatorView.UnreadIndicatorStyle badgeStyle;
    /**
     * Leaves every field unset, so resolveText and resolveIconDrawable both return null.
     */
    public SectionItemViewModel() { }
    public Bitmap getIcon() {
        return icon;
    }
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
    public UnreadIndicatorView.UnreadIndicatorStyle getBadgeStyle() {
        return badgeStyle;
    }
    public boolean isBadgeVisible() {
        return badgeVisible;
    }
    public SectionItemViewModel(LocalizedText text, Integer iconResId) {
        setText(text);
        setIconResId(iconResId);
    }

    public String resolveText(Context context) {
        // A missing text gives null rather than an empty string.
        if (text == null) {
            return null;
        }
        return text.getText(context);
    }
    public void setText(LocalizedText text) {
        this.text = text;
    }
    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * This constructor leaves iconResId null, so the icon must be read through getIcon and not
     * resolveIconDrawable.
     */
    public SectionItemViewModel(LocalizedText text, Bitmap icon, boolean badgeVisible) {
        setText(text);
        setIcon(icon);
        setBadgeVisible(badgeVisible);
    }

    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
    }

    public Drawable resolveIconDrawable(Context context){
        if (iconResId == null) {
            return null;
        }
        return context.getDrawable(iconResId);
    }

    /**
     * The badge style is set here, but badgeVisible keeps its default of false.
     */
    public SectionItemViewModel(LocalizedText text, UnreadIndicatorView.UnreadIndicatorStyle badgeStyle) {
        setText(text);
        this.badgeStyle = badgeStyle;
    }
}
