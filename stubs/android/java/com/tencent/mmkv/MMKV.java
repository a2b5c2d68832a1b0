/*
 * Stand-in for the MMKV key-value store (com.tencent.mmkv.MMKV). It replaces the MMKV library,
 * whose native library does not load on the JVM (Robolectric). Only the members this app calls
 * are here: initialize(Context), defaultMMKV(), encode(key, String), decodeString(key, default),
 * clearAll() and removeValueForKey(key).
 *
 * Values are kept for real: the default store lives in <filesDir>/mmkv/default.properties, is
 * loaded by initialize and rewritten (to a temp file, then renamed) on every change.
 *
 * Every initialize call replaces the static state with a store loaded from the given context's
 * files dir, so tests that each get a fresh application and files dir in one JVM don't see each
 * other's values. MMKV handles carry no data of their own and always go to the current store, so a
 * handle kept in a process-wide singleton (AppPreferences) follows a later initialize.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_FILE = "default.properties";

    /** One lock for the static state and every read and write. */
    private static final Object LOCK = new Object();

    /** File of the current default store; null until initialize. */
    private static File storeFile;
    /** Contents of the current default store. */
    private static Properties values;

    private static MMKV defaultInstance;

    private MMKV() {
    }

    /**
     * Sets the root directory to <filesDir>/mmkv and (re)loads the default store from it.
     * Returns the root directory, like the library.
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create " + root);
        }
        File file = new File(root, DEFAULT_FILE);
        Properties loaded = new Properties();
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
        synchronized (LOCK) {
            storeFile = file;
            values = loaded;
            if (defaultInstance == null) {
                defaultInstance = new MMKV();
            }
        }
        return root.getAbsolutePath();
    }

    /** The default store; throws IllegalStateException before initialize, like the library. */
    public static MMKV defaultMMKV() {
        synchronized (LOCK) {
            checkInitialized();
            return defaultInstance;
        }
    }

    /** Stores value under key; a null value removes the key. Returns true when saved. */
    public boolean encode(String key, String value) {
        synchronized (LOCK) {
            checkInitialized();
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            return save();
        }
    }

    /** The value stored under key, or defaultValue when there is none. */
    public String decodeString(String key, String defaultValue) {
        synchronized (LOCK) {
            checkInitialized();
            return values.getProperty(key, defaultValue);
        }
    }

    public void removeValueForKey(String key) {
        synchronized (LOCK) {
            checkInitialized();
            if (values.remove(key) != null) {
                save();
            }
        }
    }

    public void clearAll() {
        synchronized (LOCK) {
            checkInitialized();
            values.clear();
            save();
        }
    }

    private static void checkInitialized() {
        if (values == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
    }

    /** Writes the whole store to a temp file and renames it over the store file. */
    private static boolean save() {
        File tmp = new File(storeFile.getPath() + ".tmp");
        try {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                values.store(out, null);
            }
            Files.move(tmp.toPath(), storeFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
