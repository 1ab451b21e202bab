package com.elmevik.lwplib.preferences;

import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.elmevik.airliners.R;

public class BasePreferenceFragment extends PreferenceFragment {

	/**
	 * Puts the upgrade entry on top of the screen in the free build.
	 */
	protected void addUnlockHeader(boolean upgraded) {
		if (!upgraded)
			addPreferencesFromResource(R.xml.preferences_unlock);
	}

	/**
	 * The preference or category under the key is enabled only when unlocked.
	 */
	protected void unlockSkuKey(boolean unlocked, int keyResId) {
		Preference p = findPreference(getString(keyResId));
		if (p != null)
			p.setEnabled(unlocked);
	}

	protected void lockSkuKey(int keyResId) {
		unlockSkuKey(false, keyResId);
	}
}
