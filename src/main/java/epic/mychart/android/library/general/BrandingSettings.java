package epic.mychart.android.library.general;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.utilities.StringComparer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains branding configurations loaded from the branding .css files in the MyChart website.
 * These fields allow for special styling in the MyChart UI.
 */
public class BrandingSettings implements Serializable {
    private BrandingSections settings;

    /**
     * Gets branded settings.
     * @return Branded settings contained in the .css files.
     */
    public BrandingSections getSettings() {
        return settings;
    }

    /**
     * Parses the branding css file content into a BrandingSettings object.
     * @param value Css file content to be parsed.
     * @return Branding settings.
     */
    public static BrandingSettings parse(String value) {
        BrandingSettings toReturn = new BrandingSettings();
        toReturn.settings = new BrandingSections(value);
        return toReturn;
    }

    /**
     * Contains sections of branding settings. Each section is identified by the name associated with it in the .css
     * file.
     */
    public static class BrandingSections implements Serializable {
        /**
         * Empty for blank input, but stays null when non-blank input has no Colors section.
         */
        private Map colors;

        /**
         * Gets all branding colors.
         * @return Map of branding colors.
         */
        public Map getColors() {
            return colors;
        }

        /**
         * Entry point to parse the branding .css file into usable branding settings.
         * @param settings Branding settings string value to parse.
         */
        private BrandingSections(String settings) {
            // Value is null or empty.
            if (StringUtils.isNullOrWhiteSpace(settings)) {
                colors = new HashMap<>();
            }
            else {
                Map<String, Map<String, String>> begin = new HashMap<>();

                String currentSettingSection = null;
                Map<String, String> currentSetting = new HashMap<>();
                // Line-based parse: only section headers and --WP property lines matter, and every
                // other line is ignored.
                String[] newLineSplit = settings.split("\n");
                for (String oLine : newLineSplit) {
                    String trimmedLine = StringComparer.trim(oLine);
                    if (trimmedLine.contains("#_BrandingSettings")) {
                        // If not at the first setting, we want to add the current setting into the dictionary before creating
                        // a new setting.
                        if (!StringUtils.isNullOrWhiteSpace(currentSettingSection)) {
                            // Saves the finished section before starting the next one. A repeated
                            // section name replaces the earlier map.
                            begin.put(currentSettingSection, currentSetting);
                        }

                        // Sets the current setting section and creates the current setting map to contain all the
                        // settings related to the section.
                        currentSettingSection = StringComparer.trim((trimmedLine.split("-")[1]).replace("{", ""));
                        currentSetting = new HashMap<>();
                    }
                    else if (trimmedLine.contains("--WP")) {
                        // "--WPPrimary: #123456;" gives key "WPPrimary" and value "#123456". A
                        // line with no colon throws, and anything after a second colon is dropped.
                        String[] semicolonSplit = trimmedLine.split(":");
                        // A later duplicate key overwrites the earlier one. Properties seen before
                        // any header go into a map that is never stored.
                        currentSetting.put(StringComparer.trim(semicolonSplit[0].replace("--", "")), StringComparer.trim(semicolonSplit[1].split(";")[0]));
                    }
                }
                // Add the last setting now that it is finished
                if (!StringUtils.isNullOrWhiteSpace(currentSettingSection)) {
                    begin.put(currentSettingSection, currentSetting);
                }

                // Only the Colors section is kept; other sections are parsed and discarded.
                for (String key : begin.keySet()) {
                    switch (key) {
                        case "Colors":
                            colors = begin.get(key);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
