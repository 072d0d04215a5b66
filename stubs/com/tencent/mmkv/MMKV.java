// Small working replacement for MMKV, which is served only as an Android AAR whose native library
// cannot load on the JVM: a key/value store per id, kept in a file under the root folder given to
// initialize and read back when the id is opened again. Only the members the SDK calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class MMKV {
    private static String rootDir;
    private final File file;
    private final HashMap<String, Object> values;

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        values = read;
    }

    public static String initialize(Context context, String root, MMKVLogLevel level) {
        new File(root).mkdirs();
        rootDir = root;
        return root;
    }

    public static MMKV mmkvWithID(String id, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize must be called first");
        }
        // Each call builds a new object with its own map read from the file, so two opens of one
        // id miss each other's later writes; MMKV shares one store per id between opens.
        return new MMKV(new File(rootDir, id + ".mmkv"));
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private synchronized boolean save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    /**
     * Unlike MMKV, whose remove writes through at once, this only changes the map; the file keeps
     * the key until a later put, commit, apply or clearAll saves it.
     */
    public synchronized MMKV remove(String key) {
        values.remove(key);
        return this;
    }

    public boolean commit() {
        return save();
    }

    public void apply() {
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /** Copies each entry with its type; returns how many. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        java.util.Map<String, ?> entries = preferences.getAll();
        values.putAll(entries);
        save();
        return entries.size();
    }
}
