package com.obvadex.asadali.smartdoctorclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Target of the alarm that Alaram schedules: rings when its extra "extra" is "yes", and stops
 * ringing when Alaram's off button sends it "off".
 */
public class AlaramReciever extends BroadcastReceiver {
    static MediaPlayer ringing;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("yes".equals(intent.getStringExtra("extra"))) {
            ringing = MediaPlayer.create(context, R.raw.doc);
            ringing.start();
        } else if ("off".equals(intent.getStringExtra("extra")) && ringing != null) {
            ringing.release();
            ringing = null;
        }
    }
}
