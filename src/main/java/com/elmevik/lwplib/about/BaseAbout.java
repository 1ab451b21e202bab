/*
 * Builds the launcher screen from fields that a subclass fills in: the promo text and picture, a
 * chooser button aimed at mLWPServiceComponentName, and a settings button that starts prefsClass.
 * onCreate sets the layout and then calls the hook setDefaultPreferences. It then asks the hook
 * showPicker whether the chooser button stays or is hidden. Both hooks do nothing or return true
 * here, so subclasses override them. The fields must be set before this onCreate runs, because it
 * reads them.
 */
package com.elmevik.lwplib.about;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmevik.airliners.R;

/**
 * The launcher screen: promo text and picture of this app, a button that opens the live-wallpaper
 * chooser on the wallpaper service and a button that opens the settings. Subclasses set the fields
 * before calling onCreate.
 */
public class BaseAbout extends Activity {

	/**
	 * Read only when the settings button is clicked, not while onCreate runs.
	 */
	protected Class<?> prefsClass;
	protected int currentAppPromoId;
	protected int currentAppDrawable;
	public static boolean mIsUpgrade = false;
	public static boolean mIsUpgradeViaShare = false;
	protected ComponentName mLWPServiceComponentName;

	protected void setDefaultPreferences() {
	}

	protected boolean showPicker() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setDefaultPreferences();

		((TextView) findViewById(R.id.text_promo)).setText(currentAppPromoId);
		((ImageView) findViewById(R.id.image_promo)).setImageResource(currentAppDrawable);

		View picker = findViewById(R.id.buttonPicker);
		// When false, the button is set GONE and gets no listener, so it takes no room in the
		// layout.
		if (showPicker()) {
			picker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, mLWPServiceComponentName);
					// A device without a live-wallpaper chooser throws ActivityNotFoundException
					// here, and the toast reports it instead of the activity crashing.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(BaseAbout.this, R.string.button_picker_error, Toast.LENGTH_LONG).show();
					}
				}
			});
		} else {
			picker.setVisibility(View.GONE);
		}

		findViewById(R.id.buttonSettings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BaseAbout.this, prefsClass));
			}
		});
	}
}
