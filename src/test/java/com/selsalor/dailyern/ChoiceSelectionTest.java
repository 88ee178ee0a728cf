/*
 * Drives ChoiceSelection through Robolectric with fresh preferences for each test. It covers the
 * login redirect, the balance text and button targets, the update flow across resumes, and round
 * resets. Screens.started pops one started intent per call, so each check sees the next screen
 * opened.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.update.api.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSelectionTest {

    /**
     * commit writes synchronously, so the flag is in place before setup runs onCreate.
     */
    static ChoiceSelection loggedInMenu() {
        Screens.cash().edit().putBoolean("islogin", true).commit();
        return Robolectric.buildActivity(ChoiceSelection.class).setup().get();
    }

    @Test
    public void startsOnLoginUnlessLoggedIn() {
        // Nothing sets islogin here, so the menu must open LoginActivity and finish.
        ChoiceSelection menu = Robolectric.buildActivity(ChoiceSelection.class).setup().get();
        assertEquals(LoginActivity.class, Screens.started(menu));
        assertTrue(menu.isFinishing());

        menu = loggedInMenu();
        assertNull(Screens.started(menu));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuShowsBalanceAndOpensEachScreen() {
        Screens.cash().edit().putInt("point", 120).putFloat("dollarcount", 1.5f).commit();
        ChoiceSelection menu = loggedInMenu();
        assertEquals("120", ((TextView) menu.findViewById(R.id.point)).getText().toString());
        assertEquals("1.5 $", ((TextView) menu.findViewById(R.id.dollarcount)).getText().toString());

        int[] buttons = {R.id.btn_spin, R.id.btn_mathquiz, R.id.btn_watchvideo, R.id.btn_redeem, R.id.btn_invite};
        Class<?>[] screens = {Spinne.class, MathQuiz.class, WatchVideo.class, Redeem.class, Invite.class};
        for (int i = 0; i < buttons.length; i++) {
            // Every click also finishes the menu, but its views still respond, so all five targets
            // can be checked on one instance.
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], Screens.started(menu));
        }
    }

    @Test
    public void updateFlowStartsThenCompletes() {
        Screens.cash().edit().putBoolean("islogin", true).commit();
        ActivityController<ChoiceSelection> controller = Robolectric.buildActivity(ChoiceSelection.class).setup();
        ChoiceSelection menu = controller.get();
        UpdateManager updates = menu.appUpdateManager;
        View updateButton = menu.findViewById(R.id.btn_update);
        // Before any update is offered, the flow type is -1 and the button stays hidden.
        assertEquals(-1, updates.flowType);
        assertEquals(View.GONE, updateButton.getVisibility());

        updates.setUpdate(2, 0);
        // Pause then resume reruns onResume, which requests update info again. The first pass
        // after setUpdate(2, 0) sets flow type 0 and request code 11, and the second pass shows
        // the button.
        controller.pause().resume();
        assertEquals(0, updates.flowType);
        assertEquals(11, updates.flowRequestCode);

        controller.pause().resume();
        assertEquals(View.VISIBLE, updateButton.getVisibility());
        // The click goes through UpdateClickListener, and the update is expected to be marked
        // completed.
        updateButton.performClick();
        assertTrue(updates.updateCompleted);
    }

    @Test
    public void passedMomentStartsTheRoundOver() {
        Screens.cash().edit().putInt("mathcount", 12).putInt("spincount", 12).putInt("watchadscount", 11)
                .putInt("watchads_completed", 1).putInt("install_completed", 1).commit();
        long now = System.currentTimeMillis();
        // The math and watch moments lie one second in the past, and the spin moment lies 7200000
        // ms, two hours, ahead.
        Screens.prefs("mathtime").edit().putString("mathtime", String.valueOf(now - 1000)).commit();
        Screens.prefs("watchtime").edit().putString("watchtime", String.valueOf(now - 1000)).commit();
        Screens.prefs("spintime").edit().putString("spintime", String.valueOf(now + 7200000L)).commit();

        // Building the menu runs onResume, which does the resets; spincount stays at 12 because
        // its moment is still ahead.
        loggedInMenu();
        assertEquals(0, Screens.cash().getInt("mathcount", -1));
        assertFalse(Screens.prefs("mathtime").contains("mathtime"));
        assertEquals(0, Screens.cash().getInt("watchadscount", -1));
        assertEquals(0, Screens.cash().getInt("watchads_completed", -1));
        assertEquals(0, Screens.cash().getInt("install_completed", -1));
        assertEquals(12, Screens.cash().getInt("spincount", -1));
        assertTrue(Screens.prefs("spintime").contains("spintime"));
    }
}
