package com.brivitra.patientengagement.authentication.login.models;

import java.util.ArrayList;

/**
 * The server's patient access list (a JSON array).
 */
public class GetPatientAccessesResponse extends ArrayList<PatientAccess> {
}
