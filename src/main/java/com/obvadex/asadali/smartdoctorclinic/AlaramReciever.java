package com.obvadex.asadali.smartdoctorclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Target of the alarm that Alaram schedules: rings when its extra "extra" is "yes".
 */
public class AlaramReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("yes".equals(intent.getStringExtra("extra"))) {
            MediaPlayer.create(context, R.raw.doc).start();
        }
    }
}
