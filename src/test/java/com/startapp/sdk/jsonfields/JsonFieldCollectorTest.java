/*
 * Checks JsonFieldCollector through JsonArrayTransform: collectStrings reads one key from each
 * object and returns a one-element array holding the values joined by commas.
 */
package com.startapp.sdk.jsonfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JsonFieldCollectorTest {

    @Test
    public void collectsTheKeyOfEachObjectInOrder() throws JSONException {
        // The stand-in codec decodes nothing, so the key is the codes as written.
        String key = Arrays.toString(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});
        JsonArrayTransform collector = new JsonFieldCollector();

        JSONArray input = new JSONArray().put(new JSONObject().put(key, "first").put("other", "x"))
                .put(new JSONObject().put(key, "second"));
        // Two objects give "first,second": the "other" field is ignored and array order is kept.
        assertEquals("[\"first,second\"]", collector.collectStrings(input).toString());
        // An empty array still yields one element, the empty string.
        assertEquals("[\"\"]", collector.collectStrings(new JSONArray()).toString());
        try {
            // An object without the key must throw JSONException rather than be skipped.
            collector.collectStrings(new JSONArray().put(new JSONObject().put("other", "x")));
            fail("an object without the key is refused");
        } catch (JSONException expected) {
        }
    }
}
