/*
 * Serializes request parameters into a UTF-8 JSON body.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.utilities.GsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes the parameters as one JSON object.
 */
public class JsonRequestProcessor implements IWebRequestProcessor {
    @Override
    public String getContentType() {
        // The charset named here matches the encoding that getRequest uses.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getRequest(Map<String, Object> parameters) {
        // The whole parameter map becomes one JSON object, with the map keys as its field names.
        return GsonUtil.getGson().toJson(parameters).getBytes(StandardCharsets.UTF_8);
    }
}
