/*
 * Fills in the inherited about-screen fields (preferences class, promo text and image, upgrade
 * flags, wallpaper service component) before handing over to BaseAbout.onCreate, and loads
 * defaults for every preference XML in Preferences.preferencesClasses.
 */
package com.elmevik.airliners;

import android.content.ComponentName;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.elmevik.lwplib.about.BaseAbout;

public class About extends BaseAbout {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefsClass = Preferences.class;
		currentAppPromoId = R.string.promo_airliners;
		currentAppDrawable = R.drawable.promo_airliners;
		// Only the exact package name "com.elmevik.airlinerspro" counts as the upgraded build.
		mIsUpgrade = getPackageName().equals("com.elmevik.airlinerspro");
		mIsUpgradeViaShare = false;
		mLWPServiceComponentName = new ComponentName(About.this, LWPService.class);
		
        super.onCreate(savedInstanceState);		
	}

	@Override
	protected void setDefaultPreferences() {
		// readAgain is true, so each XML's defaults are applied even if defaults were set before;
		// values the user already saved are kept.
		for(Integer cl : Preferences.preferencesClasses.values()) {
			PreferenceManager.setDefaultValues(About.this, cl.intValue(), true);
		}			
	}
}
