package org.dorredex.methodistmobile.help.activity;

import androidx.navigation.ui.AppBarConfiguration;

public final class HelpNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener {

	public final HelpActivity activity;

	/**
	 * The activity is stored as given; a null argument is not rejected.
	 */
	public HelpNavigateUpListener(HelpActivity activity) {
		this.activity = activity;
	}

	/**
	 * Up from the help start screen closes the help screen.
	 */
	@Override
	public boolean onNavigateUp() {
		activity.finish();
		return true;
	}
}
