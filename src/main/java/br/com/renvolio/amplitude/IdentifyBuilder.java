/*
 * Queues user-property changes in one Identify object. build() hands the whole batch to the shared
 * Amplitude client, so no property is sent before build().
 */
package br.com.renvolio.amplitude;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;

/**
 * Sets user properties on the analytics user:
 * IdentifyBuilder.Builder().set("key", "value").build().
 */
public class IdentifyBuilder {

    private Identify identify = new Identify();

    public static IdentifyBuilder Builder() {
        return new IdentifyBuilder();
    }

    public IdentifyBuilder set(String key, String value) {
        // Setting the same key twice within one Identify is left to the Amplitude library.
        identify.set(key, value);
        return this;
    }

    public void build() {
        Amplitude.getInstance().identify(identify);
    }
}
