package org.dorredex.methodistmobile.help.activity;

import androidx.navigation.ui.d;

public final class HelpNavigateUpListener implements d.b {

	public final HelpActivity activity;

	/**
	 * The activity is stored as given; a null argument is not rejected.
	 */
	public HelpNavigateUpListener(HelpActivity activity) {
		this.activity = activity;
	}
}
