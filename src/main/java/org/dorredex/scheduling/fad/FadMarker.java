/*
 * Declares an empty final class with no fields or methods.
 */
package org.dorredex.scheduling.fad;

public final class FadMarker {}
