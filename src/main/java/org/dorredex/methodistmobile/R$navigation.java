/*
 * Gives each navigation graph resource an int ID: package byte 0x7f, type byte 0x11, and an entry
 * index that rises by one from zero. The private constructor blocks instances.
 */
package org.dorredex.methodistmobile;

public final class R$navigation {
    public static final int elroro_nav_graph = 0x7f110000;
    public static final int fad_nav_graph = 0x7f110001;
    public static final int help_nav = 0x7f110002;
    public static final int mammo_nav_graph = 0x7f110003;
    public static final int mychart_nav = 0x7f110004;
    public static final int nav_elroro_visit = 0x7f110005;
    public static final int sdc_nav_graph = 0x7f110006;

    private R$navigation() {
    }
}
