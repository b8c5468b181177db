/*
 * Declares a final class with no fields, methods or behavior.
 */
package org.elroro.services.virtualvisit.video;

public final class VideoHelper {
}
