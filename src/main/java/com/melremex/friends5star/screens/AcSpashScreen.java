/*
 * Splash screen. It shows the splash layout and gives the image to SplashPreDrawListener. It
 * copies any "payload" extra into AcTabMenu.pushPayload, then starts SplashDelayThread with this
 * activity.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.melremex.friends5star.R;

public class AcSpashScreen extends Activity
{

	static long splashDelay = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_splash_screen);
		
		final ImageView v = (ImageView)this.findViewById(R.id.imagev);
		v.getViewTreeObserver().addOnPreDrawListener(
			    new SplashPreDrawListener(this, v));


		Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
		    String payload = extras.getString("payload");
		    // Only a non-null payload is stored; otherwise the previous static value is left as it
		    // was.
		    if (payload!=null){
		    	AcTabMenu.pushPayload = payload;
			}
		}
		
		new SplashDelayThread(this).start();
	}
}
