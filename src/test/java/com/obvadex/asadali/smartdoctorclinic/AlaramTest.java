/*
 * Robolectric tests for the alarm screen and its receiver. JUnit builds a fresh instance per test,
 * so each test gets a new Alaram activity and a shadow of the AlarmManager it uses, whose
 * scheduled alarms can be read at once instead of waited for. setAt drives the picker and set
 * button, pressOff presses unset and drains the main looper, and assertRingsNextAt checks the next
 * scheduled alarm's time. Receiver checks need pressOff's draining, because a sent broadcast is
 * only handled when the looper runs.
 */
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
        // Clicking set schedules using the picker's current hour and minute, so these must be set
        // first.
        alaram.findViewById(R.id.Stalrm).performClick();
    }

    /** Presses off and lets the broadcast that it sends arrive before anything else is done. */
    void pressOff(Alaram screen) {
        screen.findViewById(R.id.unset).performClick();
        // sendBroadcast only queues delivery on the main looper; idling runs it so AlaramReciever
        // has acted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    String shown() {
        return ((TextView) alaram.findViewById(R.id.textView)).getText().toString();
    }

    /** Checks that the alarm rings at the picked hour and minute when they next come, within a day. */
    void assertRingsNextAt(int hour, int minute) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long now = System.currentTimeMillis();
        // The trigger must lie in (now, now + one day]: picking 15:07 at 16:00 gives tomorrow
        // 15:07, about 23 hours ahead, which passes, while a trigger equal to now fails the strict
        // check.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    @Test
    public void setSchedulesTheReceiverAtTheNextPickedTime() {
        setAt(15, 7);

        // The expected text shows hour 15 as 3, with no space after "to" and the minute padded to
        // "07".
        assertEquals("alaram set to3:07", shown());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertRingsNextAt(15, 7);
        // The saved intent is the one wrapped by the PendingIntent, so its component and extra are
        // what the receiver will get.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlaramReciever.class.getName(), intent.getComponent().getClassName());
        assertEquals("yes", intent.getStringExtra("extra"));
        // Exactly one receiver must resolve, so the manifest has to declare AlaramReciever or the
        // alarm would reach nothing.
        assertEquals(1, alaram.getPackageManager().queryBroadcastReceivers(intent, 0).size());

        // A minute ago rings tomorrow; a minute ahead, picked next, rings today again.
        for (int minutes : new int[] {-1, 1}) {
            Calendar picked = Calendar.getInstance();
            // With -1 the picked time has already passed and must land tomorrow; with +1 it is
            // still ahead today. Both stay inside assertRingsNextAt's one-day window.
            picked.add(Calendar.MINUTE, minutes);
            setAt(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
            // A new set after earlier ones still leaves a single scheduled alarm.
            assertEquals(1, alarms.getScheduledAlarms().size());
            assertRingsNextAt(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        }
    }

    @Test
    public void unsetClearsTheAlarm() {
        // Pressing off before anything is set must not fail.
        pressOff(alaram);
        setAt(9, 30);
        pressOff(alaram);

        assertEquals("alaram off", shown());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        setAt(9, 30);
        // A second screen instance must cancel the alarm the first one set, so cancelling cannot
        // rely on state held by the first instance.
        Alaram reopened = Robolectric.buildActivity(Alaram.class).setup().get();
        pressOff(reopened);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void receiverRingsForYesAndOffStopsIt() {
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // The shadow player needs media info for a source before it can be prepared, and the
        // listener keeps each player created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(alaram, AlaramReciever.class);

        // An "off" with nothing ringing must create no player, since ringing is still null.
        new AlaramReciever().onReceive(alaram, intent.putExtra("extra", "off"));
        assertTrue(players.isEmpty());
        // The same intent is reused; putExtra replaces "extra", so the broadcast carries "yes".
        alaram.sendBroadcast(intent.putExtra("extra", "yes"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        assertEquals(R.raw.doc, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        pressOff(alaram);
        // Off reaches the receiver, which releases the player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
