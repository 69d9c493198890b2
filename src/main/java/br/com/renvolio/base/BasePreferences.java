/*
 * Opens the application's private SharedPreferences file named by the constructor and reads and
 * writes string values there. RenvolioApp.onCreate must have run, because the file comes from its
 * static instance.
 */
package br.com.renvolio.base;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.renvolio.app.RenvolioApp;

/**
 * String values kept in the application's private preferences file of the given name.
 */
public class BasePreferences {

    private SharedPreferences preferences;

    public BasePreferences(String name) {
        preferences = RenvolioApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Absent keys read as null.
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // commit() writes synchronously. Under SharedPreferences rules a null value removes the
        // key, which AppPreferences.logout relies on.
        preferences.edit().putString(key, value).commit();
    }
}
