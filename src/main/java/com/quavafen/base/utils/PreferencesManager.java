/*
 * Wraps one named SharedPreferences file together with one Editor that is created up front, and
 * factory methods pick the file by name. Reads go straight to the preferences and return the
 * caller's default when none are held. Put methods only stage changes in the shared editor; they
 * are saved when commit() hands them to apply() in the background, or when commitImmediate()
 * writes them at once and reports whether it worked. Every factory call builds a new instance, so
 * puts and the commit that saves them must go through the same instance.
 */
package com.quavafen.base.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 类的描述 使用SharedPreference进行数据存储用户setting ，持久化基本数据的读取
 */
public final class PreferencesManager {

    private static volatile PreferencesManager mSingleAccountPreference;

    /**
     * Set once by getSharedPreference; it stays null only on instances built some other way.
     */
    private SharedPreferences mPreferences;

    /**
     * A single editor collects every put until it is committed.
     */
    private SharedPreferences.Editor mEditor;

    private PreferencesManager() {
    }

    /**
     * 获取默认游戏SP
     * 该SP只允许分离模块内部使用 禁止外部使用
     * @param context
     * @return
     */
    public static PreferencesManager getGameSharedPreference(Context context) {
        // A private file named "game_private_file".
        return getSharedPreference(context, "game_private_file", Context.MODE_PRIVATE);
    }

    /**
     * 获取默认SP
     *
     * @param context
     * @return
     */
    public static PreferencesManager getDefaultSharedPreference(Context context) {
        return getSharedPreference(context, "account_shared_file", Context.MODE_PRIVATE);
    }

    /**
     * 获取用户私有SP
     *
     * @param context
     * @return
     */
    public static PreferencesManager getAccountPrivatePreference(Context context) {
        return getSharedPreference(context, "account_private_file", Context.MODE_PRIVATE);
    }

    /**
     * 获取弹窗公有SP
     *
     * @param context
     * @return
     */
    public static PreferencesManager getDialogPreference(Context context) {
        return getSharedPreference(context, "advertisement_dialog_file", Context.MODE_PRIVATE);
    }


    /**
     * This method is used to create a PreferencesManager instance.
     */
    public static PreferencesManager getSharedPreference(Context context, String name,
                                                         int mode) {

        // A null Context gives null rather than an exception, so callers must check the result.
        if (null != context) {

            try {
                // Not cached: two calls return separate instances, each with its own editor and
                // staged edits.
                PreferencesManager sharedPreferencesManager = new PreferencesManager();
                sharedPreferencesManager.mPreferences = context
                        .getSharedPreferences(name, mode);
                sharedPreferencesManager.mEditor = sharedPreferencesManager.mPreferences.edit();
                return sharedPreferencesManager;
            } catch (Exception e) {
                // Any exception while opening the file or creating the editor becomes a null
                // return.
                return null;
            }
        }
        return null;
    }

    public void clear() {
        if (mEditor != null) {
            // By Editor rules the clear runs before any puts staged on the same editor, so pending
            // puts are saved, not wiped.
            mEditor.clear().commit();
        } else if (mPreferences != null) {
            mEditor = mPreferences.edit();
            mEditor.clear().commit();
        }
    }

    public void remove(String key) {
        // Uses a new editor, so the removal is committed at once and leaves mEditor's staged puts
        // pending.
        mPreferences.edit().remove(key).commit();
    }

    /**
     * Helper method to retrieve all values in the prefs
     */
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    public boolean contains(String key) {
        if (mPreferences != null && key != null) {
            // A null key gives false without a lookup.
            return mPreferences.contains(key);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean def) {
        if (mPreferences != null) {
            return mPreferences.getBoolean(key, def);
        }
        return def;
    }

    public float getFloat(String key, float def) {
        if (mPreferences != null) {
            return mPreferences.getFloat(key, def);
        }
        return def;
    }

    public int getInt(String key, int def) {
        if (mPreferences != null) {
            return mPreferences.getInt(key, def);
        }
        return def;
    }

    public long getLong(String key, long def) {
        if (mPreferences != null) {
            return mPreferences.getLong(key, def);
        }
        return def;
    }

    public String getString(String key, String def) {
        if (mPreferences != null) {
            return mPreferences.getString(key, def);
        }
        return def;
    }

    @TargetApi(11)
    public Set<String> getStringSet(String key, Set<String> defValues) {
        if (mPreferences != null) {
            return mPreferences.getStringSet(key, defValues);
        }
        return defValues;
    }

    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putBoolean(String key, boolean v) {
        if (mEditor != null) {
            // Staged only: nothing is saved until commit() or commitImmediate().
            mEditor.putBoolean(key, v);
        }
    }

    public void putInt(String key, int v) {
        if (mEditor != null) {
            mEditor.putInt(key, v);
        }
    }

    public void putFloat(String key, float v) {
        if (mEditor != null) {
            mEditor.putFloat(key, v);
        }
    }

    public void putLong(String key, long v) {
        if (mEditor != null) {
            mEditor.putLong(key, v);
        }
    }

    public void putString(String key, String v) {
        if (mEditor != null) {
            mEditor.putString(key, v);
        }
    }

    @TargetApi(11)
    public void putStringSet(String key, Set<String> values) {
        if (mEditor != null) {
            mEditor.putStringSet(key, values);
        }
    }

    public boolean commitImmediate() {
        // Gives false when there is no editor; otherwise returns whether the synchronous write
        // succeeded.
        return mEditor != null ? mEditor.commit() : false;
    }

    public void commit() {
        if (mEditor != null) {
            // apply() returns at once and gives no result, so failures are not seen here.
            mEditor.apply();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void edit() {
        // Since the factory already makes an editor, this only creates one when mEditor is still
        // null.
        if (mEditor == null && mPreferences != null) {
            mEditor = mPreferences.edit();
        }
    }

    private static void apply(final SharedPreferences.Editor editor) {
        // Wraps editor.commit() in a Runnable that is handed to ThreadUtils.runInGlobalWorkThread.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }
}
