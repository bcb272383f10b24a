package com.obvadex.asadali.smartdoctorclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    AskQuestion chat = Robolectric.buildActivity(AskQuestion.class).setup().get();
    boolean clicking;
    int dialogs;

    /**
     * Types the question, presses btn, presses back on each dialog, which must stay open, and then
     * answers it in turn (true is Yes), then returns the list's lines. On a device, the throwing
     * Handler ends getDialogValueBack's nested Looper.loop(); under Robolectric's paused main looper
     * that ends in its crash handling, which parks the thread unless the looper is already marked
     * crashed: then it throws, and the app's own catch returns the answer. The host is set up so for
     * the click alone, and the answering Runnable stops with it, so a chat that asks more or fewer
     * questions fails instead of hanging.
     */
    List<String> ask(String question, Boolean... answers) throws Exception {
        List<Boolean> left = new ArrayList<Boolean>(Arrays.asList(answers));
        dialogs = 0;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            AlertDialog answered;

            @Override
            public void run() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog != answered && dialog.isShowing()) {
                    answered = dialog;
                    dialogs++;
                    dialog.onBackPressed();
                    assertTrue("back closed the question", dialog.isShowing());
                    dialog.getButton(left.remove(0) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                }
                if (clicking) {
                    main.post(this);
                }
            }
        });
        Object control = field(ShadowPausedLooper.class, "looperControlService").get(Shadow.extract(Looper.getMainLooper()));
        Field state = field(control.getClass(), "state");
        Object before = state.get(control);
        state.set(control, Enum.valueOf(before.getClass().asSubclass(Enum.class), "CRASHED"));
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        clicking = true;
        try {
            ((EditText) chat.findViewById(R.id.edttxt)).setText(question);
            chat.findViewById(R.id.btn).performClick();
        } finally {
            clicking = false;
            ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
            state.set(control, before);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers.length, dialogs);
        Adapter adapter = ((ListView) chat.findViewById(R.id.lv)).getAdapter();
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add((String) adapter.getItem(i));
        }
        return lines;
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void chatWalksTheTopicsThroughYesAndNo() throws Exception {
        assertEquals(Arrays.asList("patient :stomach pain", "Doctor :Did you took any heavy meal last night?", "Patient : Yes",
                "Doctor :Did you pass motion", "Patient : Yes", "Doctor :Is it watery?", "Patient : Yes",
                "Doctor :have ORS water and  Flagyl tablet", "Thank you for using this application"),
                ask("stomach pain", true, true, true));

        List<String> cough = ask("i have cough", false, true);
        assertEquals(Arrays.asList("Doctor :Take Mucus  if taken then take AUGMENTIN", "Thank you for using this application"),
                cough.subList(cough.size() - 2, cough.size()));
    }

    @Test
    public void twoLettersGetAnApologyAndNoAnswer() throws Exception {
        List<String> lines = ask("ab");

        assertEquals(Arrays.asList("patient :ab", "sorry i didnot get u",
                "sorry in this time we havnt answer of this question in next version it will be added thanks"), lines);
    }
}
