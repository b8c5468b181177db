package epic.mychart.android.library.prelogin

/**
 * The splash has handed over (to login, home or a deep link): the launch is reported as fully
 * drawn, which ends the system's launch timing for the app.
 */
internal fun SplashActivity.markSplashComplete() {
    reportFullyDrawn()
}
