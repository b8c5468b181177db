package org.dorredex.elroro.activity

/**
 * Both activities use this key, so the sender and receiver of the visit id must agree on it.
 */
const val VISIT_ID_EXTRA = "elroro_visit_id_extra"
