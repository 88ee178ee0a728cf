/*
 * Runs the math quiz bonus cooldown as a CountDownTimer. While it counts down it writes the
 * remaining seconds onto the quiz's submit button and keeps the quiz locked. When it ends it
 * stores the next allowed time, restores the button, shows an ad and adds a fixed dollar bonus.
 * All state lives in public fields of the MathQuiz activity, which it changes directly. Each
 * counter is read from its field, increased and written back, so the stored total is always the
 * field's value plus the reward; the field must therefore already hold the saved count.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.text.TextUtils2;
import com.selsalor.dailyern.MathQuiz;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Recompensa de bonus del quiz matemático. {@link #onTick} mantiene la
 * entrada bloqueada durante la cuenta atrás; {@link #onFinish} guarda en
 * {@code "mathtime"} el momento dentro de 2 horas, desbloquea la IU,
 * muestra un anuncio (vía {@code startapp}), incrementa el conteo
 * estadístico, acredita 0.02 dólares directamente en {@code "RealCash"}
 * y muestra un toast.
 */
public class MathQuizBonusTimer extends CountDownTimer {
    /**
     * The activity whose views and counters both callbacks read and write; final, so one timer
     * serves only one activity instance.
     */
    public final MathQuiz quiz;

    // The constructor populates `quiz` (and CountDownTimer's millisInFuture/
    // countDownInterval).
    public MathQuizBonusTimer(MathQuiz activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quiz = activity;
    }

    /**
     * Muestra el tiempo restante en segundos y mantiene la entrada
     * bloqueada.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates toward zero: 4,999 ms remaining shows as "4" and 999 ms shows
        // as "0".
        quiz.submitButton.setText(String.valueOf(millisUntilFinished / 1000L));
        // Clear the answer input and disable the submit button.
        quiz.answerInput.setText("");
        quiz.submitButton.setEnabled(false);
        quiz.submitButton.setClickable(false);
        // The lock is set again on every tick, so it stays true for the whole countdown even if
        // other code clears it in between.
        quiz.isLocked = true;
    }

    /**
     * Registra el momento de la siguiente recompensa, desbloquea la entrada,
     * muestra un anuncio, incrementa el conteo estadístico, acredita el bonus
     * en {@code "RealCash"} y muestra un toast.
     */
    @Override
    public void onFinish() {
        // Store the time two hours from now under "mathtime", then unlock.
        SharedPreferences timeEnd = quiz.getSharedPreferences("mathtime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor timeEndEditor = timeEnd.edit();
        // 7,200,000 ms is 120 minutes. The deadline is stored as the decimal string of an
        // epoch-millisecond long, so any reader has to parse it back as a long.
        timeEndEditor.putString("mathtime", String.valueOf(System.currentTimeMillis() + 7200000L));
        // commit() writes synchronously, so the deadline is saved before the ad and the reward
        // steps below run.
        timeEndEditor.commit();
        quiz.isLocked = false;
        StartAppAd.showAd(quiz.getApplicationContext());

        quiz.submitButton.setText("Submit");
        quiz.submitButton.setEnabled(true);
        quiz.submitButton.setClickable(true);
        // The count goes up in memory first and is then saved under "mathcount" in the same
        // "RealCash" file that holds the dollar total.
        quiz.mathCount++;
        SharedPreferences mathCount = quiz.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor mathCountEditor = mathCount.edit();
        mathCountEditor.putInt("mathcount", quiz.mathCount);
        mathCountEditor.apply();
        // 0.02 is a double; the compound assignment converts the sum back to the field's own type,
        // which putFloat below takes as a float.
        quiz.dollarAmount += 0.02;
        SharedPreferences dollarCount = quiz.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor dollarCountEditor = dollarCount.edit();
        dollarCountEditor.putFloat("dollarcount", quiz.dollarAmount);
        dollarCountEditor.apply();
        // The toast reads "Congratulation", a line break, then "You Win $0.02 as Bonus"; the
        // amount is a separate literal and is not read from the field.
        Toast.makeText(quiz, TextUtils2.newBuilder("Congratulation \n You Win $")
                .append(String.valueOf(0.02))
                .append(" as Bonus")
                .toString(), Toast.LENGTH_LONG)
                .show();
    }
}
