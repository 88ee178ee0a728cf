/*
 * Covers the spin screen's three states by seeding spincount: normal spins that pay points, the
 * bonus at count 11, and refusal at 12.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinneTest {

    @Test
    public void eachSpinPaysItsPrize() {
        Spinne spin = Robolectric.buildActivity(Spinne.class).setup().get();
        int expected = 0;
        // Both rounds run in one activity; prizeValue is reread after each click, so expected sums
        // the prizes actually drawn.
        for (int round = 1; round <= 2; round++) {
            spin.findViewById(R.id.playbtn).performClick();
            Screens.tapDialogButton("Collect");
            Screens.passSeconds(5);
            // Five seconds into the 30-second countdown, back must not finish the screen.
            spin.onBackPressed();
            assertFalse(spin.isFinishing());
            Screens.passSeconds(26);
            expected += spin.prizeValue;
            assertEquals(expected, Screens.cash().getInt("point", 0));
            assertEquals(round, Screens.cash().getInt("spincount", 0));
            // After the countdown, the prize text reappears as a toast.
            assertEquals("Congratulation \n You Win " + spin.prize + " point", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void twelfthSpinPaysTheBonusThenNoMore() {
        Screens.cash().edit().putInt("spincount", 11).putFloat("dollarcount", 1f).commit();
        Spinne spin = Robolectric.buildActivity(Spinne.class).setup().get();
        spin.findViewById(R.id.playbtn).performClick();
        Screens.tapDialogButton("Get Bonus");
        Screens.passSeconds(121);
        // The bonus adds bonusAmount to dollarcount after the 120-second countdown and sets the
        // next spin round two hours out.
        assertEquals(1f + spin.bonusAmount, Screens.cash().getFloat("dollarcount", 0), 0.0001f);
        Screens.assertNextRoundInTwoHours("spintime");
    }

    @Test
    public void refusedAfterTheBonus() {
        Screens.cash().edit().putInt("spincount", 12).commit();
        Spinne spin = Robolectric.buildActivity(Spinne.class).setup().get();
        spin.findViewById(R.id.playbtn).performClick();
        assertEquals("No More for Now", ShadowToast.getTextOfLatestToast());
        // At 12, no dialog is created, only the toast.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
