/*
 * An abstract step that maps one JSON array to another; subclasses implement collectStrings and
 * may throw JSONException.
 */
package com.startapp.sdk.jsonfields;

import org.json.JSONArray;
import org.json.JSONException;

/** Turns a JSON array into another. */
public abstract class JsonArrayTransform {
    public abstract JSONArray collectStrings(JSONArray input) throws JSONException;
}
