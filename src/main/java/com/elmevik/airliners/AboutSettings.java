/*
 * The same about screen as About, except that showPicker returns false.
 */
package com.elmevik.airliners;

public class AboutSettings extends About {
	@Override
	protected boolean showPicker() {
		return false;
	}	
}
