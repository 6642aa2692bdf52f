/*
 * Hosts the special offer tab; after the base group setup, it starts AcSpecialOffer under the
 * SPECIALTY_OFFER_TAB tag.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class SpecialOfferGroupActivity extends TabGroupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTab("SPECIALTY_OFFER_TAB", new Intent(this, AcSpecialOffer.class));
    }

}
