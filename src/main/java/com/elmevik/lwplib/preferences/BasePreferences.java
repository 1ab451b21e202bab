/*
 * Restricts the settings activity to known fragments: isValidFragment accepts only names added to
 * the static set through addToValidFragmentNames, so subclasses must register each fragment before
 * it is opened. onCreate stores the application context and sets up Prefs before the superclass
 * builds the screen.
 */
package com.elmevik.lwplib.preferences;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings activity base: only the fragments named through addToValidFragmentNames may be shown.
 */
public class BasePreferences extends PreferenceActivity {

	public static Context ctx;

	private static final Set<String> validFragmentNames = new HashSet<String>();

	protected static void addToValidFragmentNames(String fragmentName) {
		validFragmentNames.add(fragmentName);
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		return validFragmentNames.contains(fragmentName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ctx = getApplicationContext();
		Prefs.init(ctx);
		super.onCreate(savedInstanceState);
	}
}
