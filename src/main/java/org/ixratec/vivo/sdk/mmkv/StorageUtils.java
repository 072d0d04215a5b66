/*
 * Static key-value store backed by one MMKV instance with the SP_NAME id, seeded once from the
 * SharedPreferences file of the same name. Every getter, put and remove first calls init, which
 * also runs MKVInit, and then reads or writes through sMMKV. Errors from init are printed and not
 * rethrown, so the call goes on to use sMMKV.
 */
package org.ixratec.vivo.sdk.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public class StorageUtils {
    private static final String SP_NAME = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the double-checked locking in init publishes a fully built instance to
     * other threads.
     */
    private static volatile MMKV sMMKV;
    /**
     * Fast-path flag. It is set after sMMKV is assigned, so a true value means the instance
     * exists.
     */
    private static volatile boolean sInit;

    public static void clear() {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes every key in this MMKV instance.
        sMMKV.clearAll();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeString(key, defaultValue);
    }

    /**
     * Copies every entry of the SharedPreferences file into mmkv and then clears the file with
     * apply, so a later import finds nothing to copy. Any exception is swallowed, which leaves
     * mmkv with whatever was copied before the failure.
     */
    private static void importSharedPreferences(MMKV mmkv, Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            mmkv.importFromSharedPreferences(preferences);
            preferences.edit().clear().apply();
        } catch (Exception e) {
        }
    }

    public static void init() {
        // MKVInit runs before the sInit check on every call. Its own flag makes repeat calls
        // return at once.
        MKVInit.init(ApplicationUtils.getInstance().getApplication());
        if (sInit) {
            return;
        }

        if (sMMKV == null) {
            synchronized (StorageUtils.class) {
                if (sMMKV == null) {
                    MMKV mmkv = MMKV.mmkvWithID(SP_NAME, 2);
                    // The import finishes before sMMKV is assigned, so no thread sees an instance
                    // whose import is still running.
                    StorageUtils.importSharedPreferences(mmkv, ApplicationUtils.getInstance().getApplication());
                    sMMKV = mmkv;
                }
            }
        }

        sInit = true;
    }

    public static void put(String key, int value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    public static void put(String key, long value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    public static void put(String key, float value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    public static void put(String key, double value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    public static void put(String key, String value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    public static void put(String key, boolean value) {
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StorageUtils.sMMKV.encode(key, value);
    }

    /**
     * Uses apply rather than commit. A null or empty key is ignored here and in the two-argument
     * form.
     */
    public static void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StorageUtils.remove(key, false);
    }

    public static void remove(String key, boolean commit) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            StorageUtils.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The commit flag chooses Editor.commit over Editor.apply on the editor that remove
        // returns; the commit result is ignored.
        if (commit) {
            StorageUtils.sMMKV.remove(key).commit();
        } else {
            StorageUtils.sMMKV.remove(key).apply();
        }
    }

    /**
     * The one-argument getters fall back to fixed defaults when a key is absent: false, 0.0, 0 and
     * 0. There is no one-argument float getter.
     */
    public static boolean getBoolean(String key) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, false);
    }

    public static double getDouble(String key) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeDouble(key, 0.0);
    }

    public static int getInt(String key) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, 0);
    }

    public static long getLong(String key) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, 0);
    }

    public static String getString(String key) {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent key yields an empty string rather than null; callers that need null must pass
        // it to getString(key, defaultValue).
        return sMMKV.decodeString(key, "");
    }
}
