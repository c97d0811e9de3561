/*
 * Extends the superclass ProtocolCodes's JSON with an event object and an exception stack-trace
 * array. Callers set both through setters before calling toJson.
 */
package com.cmic.gen.sdk.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReport extends ProtocolCodes {
    private JSONObject event;
    private JSONArray exceptionStackTrace;
    public static ArrayList eventList = new ArrayList();

    public EventReport() {
        event = null;
    }

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // With org.json, putting a null value removes the key, so unset fields are simply absent.
        // If put throws, the exception's trace is printed and the partly filled object is still
        // returned.
        try {
            json.put("event", event);
            json.put("exceptionStackTrace", exceptionStackTrace);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
        return json;
    }

    @Override
    public void setExceptionStackTrace(JSONArray exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }
}
