/*
 * An empty final class with no fields, methods or behavior.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

public final class FragmentMarkerOne {
}
