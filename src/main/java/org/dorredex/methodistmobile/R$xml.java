/*
 * Lists int IDs for XML resources. Each ID has package byte 0x7f, type byte 0x17 and an entry
 * index counting from 0 to 9. The final class has a private constructor, so it is never
 * instantiated.
 */
package org.dorredex.methodistmobile;

public final class R$xml {
    public static final int image_share_filepaths = 0x7f170000;
    public static final int main_features = 0x7f170001;
    public static final int mychart_features = 0x7f170002;
    public static final int mychart_menu = 0x7f170003;
    public static final int network_security_config = 0x7f170004;
    public static final int search = 0x7f170005;
    public static final int searchable = 0x7f170006;
    public static final int wp_network_security_config = 0x7f170007;
    public static final int wp_preferences = 0x7f170008;
    public static final int wp_provider_paths = 0x7f170009;

    private R$xml() {
    }
}
