/*
 * Hosts the bookings tab, index 3 in AcTabMenu, starting AcBookings through startTab under
 * BOOKING_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class BookingsGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("BOOKING_TAB", new Intent(this, AcBookings.class));
	}
}
