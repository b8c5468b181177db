/*
 * Holds a single fixed int identifier in a class that cannot be instantiated.
 */
package org.dorredex.methodistmobile.common;

public final class R$xml {

	public static final int image_share_filepaths = 2132213760;

	private R$xml() {

	}
}
