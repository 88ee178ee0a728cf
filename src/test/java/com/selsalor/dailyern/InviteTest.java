/*
 * Checks that refer-now starts a plain-text send intent whose text holds the app's store link and
 * ends with the refer code. It also checks that the back button returns to ChoiceSelection.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void referNowSharesTheLinkAndCode() {
        Invite invite = Robolectric.buildActivity(Invite.class).setup().get();
        invite.findViewById(R.id.btn_refernow).performClick();
        // getNextStartedActivity consumes the share intent, so the later Screens.started sees only
        // the back navigation.
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("details?id=com.selsalor.dailyern"));
        assertTrue(text.endsWith("Used My Refer Code:DAILYERN"));

        invite.findViewById(R.id.backbtn).performClick();
        assertEquals(ChoiceSelection.class, Screens.started(invite));
    }
}
