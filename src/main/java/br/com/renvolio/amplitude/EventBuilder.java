/*
 * Logs one Amplitude event built fluently: name() and put() only fill this object, and build()
 * hands the name and the collected JSON properties to the shared Amplitude client. Nothing is sent
 * before build().
 */
package br.com.renvolio.amplitude;

import com.amplitude.api.Amplitude;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs one analytics event with its properties:
 * EventBuilder.Builder().name("...").put("key", value).build().
 */
public class EventBuilder {

    private String name;
    private JSONObject properties = new JSONObject();

    public static EventBuilder Builder() {
        return new EventBuilder();
    }

    public EventBuilder name(String name) {
        this.name = name;
        return this;
    }

    public EventBuilder put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            // org.json's JSONObject.put throws when the key is null or the value is a non-finite
            // number such as NaN. That failure is turned into an unchecked exception that names
            // the key.
            throw new IllegalArgumentException("Propriedade inválida: " + key, e);
        }
        return this;
    }

    public void build() {
        // If name() was never called, a null event name is passed on.
        Amplitude.getInstance().logEvent(name, properties);
    }
}
