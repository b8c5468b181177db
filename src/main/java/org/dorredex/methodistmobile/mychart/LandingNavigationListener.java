package org.dorredex.methodistmobile.mychart;

/**
 * Holds the landing activity it was created with; the field is final.
 */
public final class LandingNavigationListener implements androidx.navigation.ui.d.b {
  public final MyChartLandingActivity activity;

  public LandingNavigationListener(MyChartLandingActivity activity){
    this.activity = activity;
  }
}
