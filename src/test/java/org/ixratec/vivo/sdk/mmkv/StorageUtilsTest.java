/*
 * Robolectric tests of StorageUtils: typed put and get, defaults for missing or differently typed
 * keys, remove, clear, the one-time import of old SharedPreferences, and values that outlive a
 * restart. restart() clears StorageUtils' sMMKV and sInit and MKVInit's isInit by reflection, so
 * the next call opens storage from its file again.
 */
package org.ixratec.vivo.sdk.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
    /** As at a new start of the app: nothing opened yet. */
    @Before
    public void restart() throws Exception {
        for (Field field : new Field[]{StorageUtils.class.getDeclaredField("sMMKV"),
                StorageUtils.class.getDeclaredField("sInit"), MKVInit.class.getDeclaredField("isInit")}) {
            field.setAccessible(true);
            // Boolean fields go back to false and the object field to null; the null target works
            // because all three fields are static.
            field.set(null, field.getType() == boolean.class ? false : null);
        }
    }

    @Test
    public void valuesAreKeptPerKeyAndTypeRemovedAndCleared() {
        StorageUtils.put("i", 7);
        StorageUtils.put("l", 8L);
        StorageUtils.put("f", 1.5f);
        StorageUtils.put("d", 2.5);
        StorageUtils.put("s", "text");
        StorageUtils.put("b", true);
        assertEquals(7, StorageUtils.getInt("i"));
        assertEquals(8L, StorageUtils.getLong("l"));
        assertEquals(1.5f, StorageUtils.getFloat("f", 0f), 0f);
        assertEquals(2.5, StorageUtils.getDouble("d"), 0);
        assertEquals("text", StorageUtils.getString("s"));
        assertTrue(StorageUtils.getBoolean("b"));
        // "i" was stored as an int, so reading it as a long gives the default 9, because MMKV's
        // decode here returns the default when the stored type differs.
        assertEquals(9L, StorageUtils.getLong("i", 9L));
        StorageUtils.remove("i");
        StorageUtils.remove("s", true);
        assertEquals(3, StorageUtils.getInt("i", 3));
        assertEquals("", StorageUtils.getString("s"));
        StorageUtils.clear();
        assertEquals(0L, StorageUtils.getLong("l"));
        assertEquals(false, StorageUtils.getBoolean("b", false));
    }

    @Test
    public void oldPreferencesAreImportedOnceAndValuesOutliveARestart() throws Exception {
        // The old entries are written before StorageUtils is first used in this test, so the first
        // get imports them; afterwards the old preferences are expected to be empty.
        SharedPreferences old = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        old.edit().putString("name", "player").putInt("level", 4).commit();
        assertEquals("player", StorageUtils.getString("name"));
        assertEquals(4, StorageUtils.getInt("level"));
        assertTrue(old.getAll().isEmpty());
        StorageUtils.put("level", 5);
        // After the restart, level 5 (written after the import) and the imported name are both
        // read back from the stored file, not imported again.
        restart();
        assertEquals(5, StorageUtils.getInt("level"));
        assertEquals("player", StorageUtils.getString("name", null));
    }
}
