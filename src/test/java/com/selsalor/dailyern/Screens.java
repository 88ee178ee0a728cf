/*
 * Shared helpers for the screen tests; they read the same application preferences as the
 * activities and move Robolectric's main looper clock.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the screen tests share: the "RealCash" preferences, time, dialogs and started screens. */
final class Screens {
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static SharedPreferences cash() {
        return prefs("RealCash");
    }

    static void passSeconds(int seconds) {
        // Idling the main looper for this duration fires any CountDownTimer ticks and finish calls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next reward moment, written under that name, is about two hours ahead. */
    static void assertNextRoundInTwoHours(String name) {
        long next = Long.parseLong(prefs(name).getString(name, "0"));
        // Allows one minute either way; a missing value reads as 0 and fails.
        assertEquals(System.currentTimeMillis() + 7200000L, next, 60000L);
    }

    /** Taps the button of the reward dialog shown last. */
    static void tapDialogButton(String expectedText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reward dialogs put their button under collectid, and checking its text tells a point
        // dialog from a bonus one.
        Button button = dialog.findViewById(R.id.collectid);
        assertEquals(expectedText, button.getText().toString());
        button.performClick();
    }

    static Class<?> started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one started intent and returns null when none is left.
        return next == null ? null : shadowOf(next).getIntentClass();
    }
}
