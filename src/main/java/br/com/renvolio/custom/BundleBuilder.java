/*
 * Wraps a single Bundle. Each put writes into it, overwriting an earlier value under the same key.
 */
package br.com.renvolio.custom;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Fluent filling of a Bundle: BundleBuilder.Builder().putString(...).build().
 */
public class BundleBuilder {

    /**
     * build() returns this same instance, not a copy, so puts made after build() still change it.
     */
    private Bundle bundle = new Bundle();

    public static BundleBuilder Builder() {
        return new BundleBuilder();
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Bundle build() {
        // May be called more than once; every call returns the same Bundle.
        return bundle;
    }
}
