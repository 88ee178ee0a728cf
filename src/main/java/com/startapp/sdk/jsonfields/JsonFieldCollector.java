/*
 * Gathers one string field from each object in a JSON array and returns a new array whose only
 * element is the encoded list of those values, in input order.
 */
package com.startapp.sdk.jsonfields;

import common.codec.strings.list.encode.StringListEncoder;

import com.startapp.sdk.adsbase.util.StringCodec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldCollector extends JsonArrayTransform {

    /**
     * The field name is decoded once, when the class loads, and is shared by every call.
     */
    private final static String itemKey = StringCodec.decode(
            new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});



    // Reads one string field from each object and returns the encoded list as a single-element array.
    @Override
    public final JSONArray collectStrings(JSONArray input)
            throws JSONException {

        JSONArray r = new JSONArray();
        ArrayList<String> keys = new ArrayList<String>(input.length());

        for (int i = 0, l = input.length(); i < l; i++) {
            JSONObject obj = input.getJSONObject(i);
            if (obj != null) {
                // getString throws JSONException when the field is absent, so one object without
                // it aborts the whole call.
                keys.add(obj.getString(itemKey));
            }
        }

        // An empty input still yields a one-element array holding the encoding of an empty list.
        r.put(StringListEncoder.encode(keys));
        return r;
    }

}
