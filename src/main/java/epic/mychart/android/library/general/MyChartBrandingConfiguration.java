package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * An organisation's website branding (colours and background image) in one language, read from
 * the website's branding style sheet. A colour named --WPTintColor in the sheet is TINT_COLOR.
 */
public class MyChartBrandingConfiguration implements Serializable {

    /** Where the branding style sheet of a language lies on the website. */
    public static class BrandingPaths implements Serializable {
        @SerializedName("BrandingPath")
        private String brandingPath;
        @SerializedName("BackgroundImagePath")
        private String backgroundImagePath;

        public BrandingPaths(String lang) {
            brandingPath = "Branding/" + lang + "/branding.css";
            backgroundImagePath = "Branding/" + lang + "/background.png";
        }

        public String getBrandingPath() {
            return brandingPath;
        }

        public String getBackgroundImagePath() {
            return backgroundImagePath;
        }

        /** The website's service that names the branding paths for a language. */
        public static String getServiceUrl(String baseUrl, String lang) {
            return baseUrl + "/api/branding/getbrandingpaths?lang=" + lang;
        }
    }

    private final String baseUrl;
    private final String lang;
    private final BrandingPaths paths;
    private final Map<String, String> colors;

    /**
     * @param paths null when the paths could not be read
     * @param data the style sheet, null when it could not be read
     */
    public MyChartBrandingConfiguration(String baseUrl, String lang, BrandingPaths paths, String data) {
        this.baseUrl = baseUrl;
        this.lang = lang;
        this.paths = paths;
        this.colors = data == null ? null : BrandingSettings.parse(data).getSettings().getColors();
    }

    /** Loading ran (whether or not the site had branding). */
    public boolean isLoaded() {
        return true;
    }

    /** The paths and the style sheet were both read. */
    public boolean isComplete() {
        return paths != null && colors != null;
    }

    public String getLang() {
        return lang;
    }

    public String getBackgroundImageUrl() {
        return paths == null ? null : baseUrl + "/" + paths.getBackgroundImagePath();
    }

    /** The sheet's colour, or the library's default when the sheet has none for it. */
    public int getBrandedColor(Context context, IPETheme.BrandedColor color) {
        String value = colors == null ? null : colors.get(settingName(color));
        if (value != null) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
                // not a colour: use the default
            }
        }
        return new LoginTheme().getBrandedColor(context, color);
    }

    /** TINT_COLOR gives WPTintColor. */
    static String settingName(IPETheme.BrandedColor color) {
        StringBuilder name = new StringBuilder("WP");
        for (String part : color.name().split("_")) {
            name.append(part.charAt(0)).append(part.substring(1).toLowerCase());
        }
        return name.toString();
    }
}
