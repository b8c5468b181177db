package com.brivitra.patientengagement.core.mychartweb.cache

/**
 * A loaded web resource: how it may be cached, and its body.
 */
class WebResource(val config: WebResourceConfig, val bodyString: String)
