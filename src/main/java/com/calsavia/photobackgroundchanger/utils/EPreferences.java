/*
 * Keeps one SharedPreferences file, opened in the constructor, and reads or writes single typed
 * values in it by string key. Getters return the stored value, or the caller's default when the
 * key is absent; setters open an editor, put one key and commit synchronously before returning.
 * The preference file name is the app_name string resource, fetched through
 * MyApplication.getAppContext() when the class is first loaded.
 */
package com.calsavia.photobackgroundchanger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calsavia.photobackgroundchanger.MyApplication;
import com.calsavia.photobackgroundchanger.R;

/**
 * Wrapper for {@link SharedPreferences}
 * 
 */
public class EPreferences {

    // /////////////////////////////////////////////////////////////////////////
    // Public Fields
    // /////////////////////////////////////////////////////////////////////////
    public static final String KEY_PREF_NAME = MyApplication.getAppContext().getString(R.string.app_name);
    /**
     * Keys for the stored display size; CropImageView reads them with getPreferencesInt and
     * defaults of 480 and 800.
     */
    public static final String KEY_DISPLAY_WIDTH = "display_width";
    public static final String KEY_DISPLAY_HEIGHT = "display_height";
    // /////////////////////////////////////////////////////////////////////////
    // Private Fields
    // /////////////////////////////////////////////////////////////////////////
    private SharedPreferences m_csPref;

    // /////////////////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////////////////
    public EPreferences(Activity csActivity, String strPrefName, int iMode) {

	m_csPref = csActivity.getSharedPreferences(strPrefName, iMode);
    }

    public EPreferences(Context ctx, String strPrefName, int iMode) {

	m_csPref = ctx.getSharedPreferences(strPrefName, iMode);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Public Methods
    // /////////////////////////////////////////////////////////////////////////
    public void clear() {

	// Removes every key in this preference file and writes the change synchronously before
	// returning.
	m_csPref.edit().clear().commit();
    }

    public boolean getPreferencesBoolean(String strKey, boolean bDefValue) {

	// A key stored with a different type makes SharedPreferences throw ClassCastException rather
	// than return the default.
	return m_csPref.getBoolean(strKey, bDefValue);
    }

    public int getPreferencesInt(String strKey, int iDefValue) {

	return m_csPref.getInt(strKey, iDefValue);
    }

    public long getPreferencesLong(String strKey, long lDefValue) {

	return m_csPref.getLong(strKey, lDefValue);
    }

    public String getPreferencesStr(String strKey, String strDefaultValue) {

	return m_csPref.getString(strKey, strDefaultValue);
    }

    public int setPreferencesBoolean(String strKey, boolean lValue) {

	SharedPreferences.Editor edit = m_csPref.edit();
	edit.putBoolean(strKey, lValue);
	// commit blocks until the write finishes; its result is dropped and 0 is returned regardless,
	// the same in each setter.
	edit.commit();
	return 0;
    }

    public int setPreferencesInt(String strKey, int iValue) {

	SharedPreferences.Editor edit = m_csPref.edit();
	edit.putInt(strKey, iValue);
	edit.commit();
	return 0;
    }

    public int setPreferencesLong(String strKey, long lValue) {

	SharedPreferences.Editor edit = m_csPref.edit();
	edit.putLong(strKey, lValue);
	edit.commit();
	return 0;
    }

    public int setPreferencesStr(String strKey, String strValue) {

	SharedPreferences.Editor edit = m_csPref.edit();
	edit.putString(strKey, strValue);
	edit.commit();
	return 0;
    }
}
