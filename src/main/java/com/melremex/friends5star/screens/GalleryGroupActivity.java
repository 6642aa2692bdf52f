/*
 * Hosts the gallery tab, index 4 in AcTabMenu, starting AcGallery through startTab under
 * GALLERY_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class GalleryGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("GALLERY_TAB", new Intent(this, AcGallery.class));
	}
}
