/*
 * Process-wide singleton over one private SharedPreferences file, named by a decoded string, that
 * stores boolean flags. Only the context from the first getInstance call is used, and only its
 * application context is kept.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import org.ixratec.vivo.sdk.ByteStringDecoder;

public class PrivacyPrefs {
    private static PrivacyPrefs instance;
    private SharedPreferences preferences;
    private Context context;

    private PrivacyPrefs(Context context) {
        this.context = context.getApplicationContext();
        initPreferences();
    }

    public static synchronized PrivacyPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyPrefs(context);
        }
        return instance;
    }

    private void initPreferences() {
        preferences = context.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so getBoolean sees
        // the value straight away.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Absent keys read as false.
        return preferences.getBoolean(key, false);
    }
}
