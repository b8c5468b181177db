package org.dorredex.elroro.activity;

/**
 * Holds the visit activity passed at construction; the reference never changes afterwards.
 */
public final class ElroRoVisitNavigateUpListener implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    public final ElroRoVisitActivity visitActivity;

    public ElroRoVisitNavigateUpListener(ElroRoVisitActivity activity) {
        this.visitActivity = activity;
    }

    /** Up from the start destination, where the graph has nothing above it. */
    @Override
    public boolean onNavigateUp() {
        return visitActivity.onSupportNavigateUp();
    }

}
