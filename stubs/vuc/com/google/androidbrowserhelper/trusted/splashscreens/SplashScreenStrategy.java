// Stand-in for the Android Browser Helper's splash-screen strategy type (see TwaLauncher beside it):
// only the type the Auth0 library names.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
