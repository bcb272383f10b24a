/*
 * Robolectric tests for the launcher menu and the simple screens it opens. Before each test the
 * media player shadow is given stub media info and a listener that records every player created,
 * so the startup sound can be checked. The tests cover four things: the launcher resolves to
 * MainMenu and starts the doc sound, each menu button starts its screen, FeedBack wraps the typed
 * text in a chooser, and Aboutus shows text naming symptoms.
 */
package com.obvadex.asadali.smartdoctorclinic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * A new list per test, since JUnit creates one test instance per method.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    /** Robolectric's host plays nothing: it needs media info for a source, and the test keeps each player made. */
    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void launcherStartsAndPlaysTheSound() {
        // The launch intent is resolved from the manifest, so this fails unless MainMenu is the
        // launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainMenu.class, launch).setup();

        // Setup alone must create exactly one player, sourced from raw doc and already started.
        assertEquals(1, players.size());
        assertEquals(R.raw.doc, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // These two arrays are read in step: buttons[i] must open screens[i], so adding a button
        // means adding its screen at the same index.
        int[] buttons = {R.id.ask, R.id.alrm, R.id.fd, R.id.abt};
        Class<?>[] screens = {AskQuestion.class, Alaram.class, FeedBack.class, Aboutus.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feedBackSendsTheTypedText() {
        FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
        ((EditText) feedBack.findViewById(R.id.message)).setText("Thanks, doctor");
        feedBack.findViewById(R.id.send).performClick();

        Intent chooser = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so type and text are checked
        // on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Thanks, doctor", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutusShowsWhatTheAppDoes() {
        Activity aboutus = Robolectric.buildActivity(Aboutus.class).setup().get();
        String text = ((TextView) aboutus.findViewById(R.id.about)).getText().toString();
        // Only the presence of "symptom" is checked, so other wording changes still pass.
        assertEquals(true, text.contains("symptom"));
    }
}
