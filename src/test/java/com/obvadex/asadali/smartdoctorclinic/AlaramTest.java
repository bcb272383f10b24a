package com.obvadex.asadali.smartdoctorclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlaramTest {

    Alaram alaram = Robolectric.buildActivity(Alaram.class).setup().get();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) alaram.getSystemService(Context.ALARM_SERVICE));

    void setAt(int hour, int minute) {
        TimePicker picker = (TimePicker) alaram.findViewById(R.id.AlaramClock);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        alaram.findViewById(R.id.Stalrm).performClick();
    }

    String shown() {
        return ((TextView) alaram.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void setSchedulesTheReceiverForTodayAtThePickedTime() {
        setAt(15, 7);

        assertEquals("alaram set to3:07", shown());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        int today = at.get(Calendar.DAY_OF_YEAR);
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(today, at.get(Calendar.DAY_OF_YEAR));
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, at.get(Calendar.MINUTE));
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlaramReciever.class.getName(), intent.getComponent().getClassName());
        assertEquals("yes", intent.getStringExtra("extra"));
        assertEquals(1, alaram.getPackageManager().queryBroadcastReceivers(intent, 0).size());
    }

    @Test
    public void unsetClearsTheAlarm() {
        alaram.findViewById(R.id.unset).performClick();
        setAt(9, 30);
        alaram.findViewById(R.id.unset).performClick();

        assertEquals("alaram off", shown());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void receiverRingsOnlyForYes() {
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(alaram, AlaramReciever.class);

        new AlaramReciever().onReceive(alaram, intent.putExtra("extra", "off"));
        assertTrue(players.isEmpty());
        alaram.sendBroadcast(intent.putExtra("extra", "yes"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        assertEquals(R.raw.doc, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
