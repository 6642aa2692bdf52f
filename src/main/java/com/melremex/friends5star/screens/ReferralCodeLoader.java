/*
 * Holds the recommend screen and a context; each load call creates a new ReferralCodeLoadTask with
 * this loader and runs it with one null argument.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

public class ReferralCodeLoader {
    final AcRecommendFriend host;
    private final Context context;

    public ReferralCodeLoader(AcRecommendFriend host, Context context) {
        this.host = host;
        this.context = context;
    }

    public void load() {
        new ReferralCodeLoadTask(this).execute(new Void[]{null});
    }
}
