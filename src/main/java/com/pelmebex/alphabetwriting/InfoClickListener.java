/*
 * Starts the InfoFragment activity on click. It first sets activity.infoOpened, so
 * MainActivity.onStop does not pause the music and onResume clears the flag instead of restarting
 * playback.
 */
package com.pelmebex.alphabetwriting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class InfoClickListener implements View.OnClickListener
{
    final MainActivity activity;

    InfoClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.infoOpened = true;
        Log.e((com.pelmebex.awttemplate.HomePage.class).getName(), "INFO");
        Intent intent = new Intent(activity.getApplicationContext(), com.pelmebex.disclaimer.InfoFragment.class);
        activity.startActivity(intent);
    }
}
