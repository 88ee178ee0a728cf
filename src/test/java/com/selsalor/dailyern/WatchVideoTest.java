/*
 * Drives WatchVideo under Robolectric and checks the counters kept in the preferences that
 * Screens.cash returns: a finished watch pays 30 points, a watch tap with watchadscount already at
 * 11 reveals the bonus layout, and a bonus already taken is refused with a toast.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    @Test
    public void watchPaysThirtyPoints() {
        WatchVideo video = Robolectric.buildActivity(WatchVideo.class).setup().get();
        video.findViewById(R.id.watchads).performClick();
        Screens.tapDialogButton("Collect");
        Screens.passSeconds(31);
        assertEquals(30, Screens.cash().getInt("point", 0));
        assertEquals(1, Screens.cash().getInt("watchadscount", 0));
        assertEquals("WATCH ADS", ((TextView) video.findViewById(R.id.tv_watchads)).getText().toString());
    }

    @Test
    public void elevenWatchesUnlockTheBonus() {
        // With dollarcount at 2.0 the bonus should leave 2.03; floats are compared within 0.0001.
        Screens.cash().edit().putInt("watchadscount", 11).putFloat("dollarcount", 2f).commit();
        WatchVideo video = Robolectric.buildActivity(WatchVideo.class).setup().get();
        View bonus = video.findViewById(R.id.layoutforbonus);
        assertEquals(View.GONE, bonus.getVisibility());
        video.findViewById(R.id.watchads).performClick();
        assertEquals(View.VISIBLE, bonus.getVisibility());
        assertEquals(1, Screens.cash().getInt("watchads_completed", 0));
        // A new activity still shows the bonus, so the unlock lasts beyond the view the click
        // changed.
        video = Robolectric.buildActivity(WatchVideo.class).setup().get();
        assertEquals(View.VISIBLE, video.findViewById(R.id.layoutforbonus).getVisibility());

        video.findViewById(R.id.getbonus).performClick();
        Screens.tapDialogButton("Get Bonus");
        Screens.passSeconds(30);
        // 30 seconds in, the label must match "1 : " followed by digits.
        assertTrue(((TextView) video.findViewById(R.id.tv_getbonus)).getText().toString().matches("1 : [0-9]+"));
        // 121 seconds in all since the bonus dialog, after which the payout and the next round two
        // hours on are checked.
        Screens.passSeconds(91);
        assertEquals(2.03f, Screens.cash().getFloat("dollarcount", 0), 0.0001f);
        Screens.assertNextRoundInTwoHours("watchtime");
    }

    @Test
    public void bonusRefusedOnceTaken() {
        // Both completion flags at 1 stand for a bonus already taken, so the tap must toast and
        // build no dialog.
        Screens.cash().edit().putInt("watchads_completed", 1).putInt("install_completed", 1).commit();
        WatchVideo video = Robolectric.buildActivity(WatchVideo.class).setup().get();
        video.findViewById(R.id.getbonus).performClick();
        assertEquals("No more for now", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
