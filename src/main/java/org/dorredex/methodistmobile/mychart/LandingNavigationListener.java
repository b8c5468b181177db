package org.dorredex.methodistmobile.mychart;

/**
 * Holds the landing activity it was created with; the field is final.
 */
public final class LandingNavigationListener implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
  public final MyChartLandingActivity activity;

  public LandingNavigationListener(MyChartLandingActivity activity){
    this.activity = activity;
  }

  /**
   * Up from the portal's start screen closes the portal screen.
   */
  @Override
  public boolean onNavigateUp() {
    activity.finish();
    return true;
  }
}
