/*
 * Tests the math quiz's payouts and refusals. answerRight reads the quiz's own firstNumber and
 * secondNumber, so it always submits the right sum, and Screens.passSeconds advances the reward
 * countdown.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {

    static void answer(MathQuiz quiz, String text) {
        ((EditText) quiz.findViewById(R.id.inputid)).setText(text);
        quiz.findViewById(R.id.submitid).performClick();
    }

    static void answerRight(MathQuiz quiz) {
        answer(quiz, String.valueOf(quiz.firstNumber + quiz.secondNumber));
    }

    @Test
    public void wonQuestionPaysThirtyPoints() {
        MathQuiz quiz = Robolectric.buildActivity(MathQuiz.class).setup().get();
        answerRight(quiz);
        Screens.tapDialogButton("Collect");
        Screens.passSeconds(5);
        Button submit = quiz.findViewById(R.id.submitid);
        // Five seconds into the 30-second countdown, the submit button is disabled and back is
        // ignored.
        assertFalse(submit.isEnabled());
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());

        // Another 26 seconds, 31 in all, ends the countdown: 30 points, mathcount 1, and Submit
        // enabled again.
        Screens.passSeconds(26);
        assertEquals(30, Screens.cash().getInt("point", 0));
        assertEquals(1, Screens.cash().getInt("mathcount", 0));
        assertEquals("Submit", submit.getText().toString());
        assertTrue(submit.isEnabled());
    }

    @Test
    public void elevenWinsEarnTheDollarBonus() {
        // A mathcount of 11 makes the next right answer the bonus: 1.0 dollars become 1.02 after
        // the 120-second countdown, and the next round is set two hours out.
        Screens.cash().edit().putInt("mathcount", 11).putFloat("dollarcount", 1f).commit();
        MathQuiz quiz = Robolectric.buildActivity(MathQuiz.class).setup().get();
        answerRight(quiz);
        Screens.tapDialogButton("Get Bonus");
        Screens.passSeconds(121);
        assertEquals(1.02f, Screens.cash().getFloat("dollarcount", 0), 0.0001f);
        Screens.assertNextRoundInTwoHours("mathtime");
    }

    @Test
    public void refusals() {
        Screens.cash().edit().putInt("mathcount", 12).commit();
        MathQuiz quiz = Robolectric.buildActivity(MathQuiz.class).setup().get();
        answer(quiz, "");
        assertNotNull(((EditText) quiz.findViewById(R.id.inputid)).getError());
        // With mathcount at 12, an empty answer sets a field error and a wrong one still says try
        // again; only a right answer reaches the limit toast, and no dialog opens.
        answer(quiz, String.valueOf(quiz.firstNumber + quiz.secondNumber + 1));
        assertEquals("Sorry ! Try again", ShadowToast.getTextOfLatestToast());
        answerRight(quiz);
        assertEquals("No More for Now", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
