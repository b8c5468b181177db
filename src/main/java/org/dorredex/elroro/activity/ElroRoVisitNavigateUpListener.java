package org.dorredex.elroro.activity;

/**
 * Holds the visit activity passed at construction; the reference never changes afterwards.
 */
public final class ElroRoVisitNavigateUpListener implements androidx.navigation.ui.d.b {
    public final ElroRoVisitActivity visitActivity;

    public ElroRoVisitNavigateUpListener(ElroRoVisitActivity activity) {
        this.visitActivity = activity;
    }

}
