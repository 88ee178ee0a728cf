/*
 * Runs the cooldown after a correct math quiz answer. Each tick clears the answer, disables the
 * submit button and shows the remaining seconds on it. On finish it first builds the next
 * question, then unlocks the button and adds 30 points and one to the play count. It saves both in
 * the "RealCash" preferences through public fields of the MathQuiz activity.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.text.TextUtils2;
import com.selsalor.dailyern.MathQuiz;

/**
 * Recompensa por victoria en el quiz matemático. {@link #onTick} mantiene
 * el boton deshabilitado y la entrada limpia durante la cuenta atrás;
 * {@link #onFinish} genera una nueva pregunta, re-habilita la IU,
 * incrementa el conteo estadístico, acredita +30 puntos directamente en
 * {@code "RealCash"} (sin conversión a dólares) y muestra un toast.
 */
public class MathQuizWinTimer extends CountDownTimer {
    /**
     * The activity whose fields this timer changes; it is fixed for the timer's lifetime.
     */
    public final MathQuiz quiz;

    // The constructor populates `quiz` (and CountDownTimer's millisInFuture/
    // countDownInterval).
    public MathQuizWinTimer(MathQuiz activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quiz = activity;
    }

    /**
     * Bloquea la entrada y muestra el tiempo restante en segundos como
     * texto del boton.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 2,500 ms remaining shows "2".
        quiz.submitButton.setText(String.valueOf(millisUntilFinished / 1000L));
        // Clear the answer input and disable the submit button.
        quiz.answerInput.setText("");
        quiz.submitButton.setEnabled(false);
        quiz.submitButton.setClickable(false);
        quiz.isLocked = true;
    }

    /**
     * Desbloquea la entrada, acredita la recompensa de la victoria y
     * muestra un toast al usuario.
     */
    @Override
    public void onFinish() {
        // generate new question
        quiz.generateQuestion();
        // The question is regenerated before the unlock, so a new question is already in place
        // when the button becomes usable again.
        quiz.isLocked = false;
        quiz.submitButton.setText("Submit");
        quiz.submitButton.setEnabled(true);
        quiz.submitButton.setClickable(true);
        quiz.mathCount++;
        // The reward is added in memory before it is saved, for example 120 points becomes 150.
        quiz.point += 30;
        SharedPreferences mathCount = quiz.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor mathCountEditor = mathCount.edit();
        mathCountEditor.putInt("mathcount", quiz.mathCount);
        mathCountEditor.apply();

        // Points and count go to the same "RealCash" file through two separate editors, each
        // applied on its own asynchronously.
        SharedPreferences points = quiz.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor pointEditor = points.edit();
        pointEditor.putInt("point", quiz.point);
        pointEditor.apply();

        // The toast reads "Congratulation", a line break, then "You Win 30 point", built from a
        // literal 30 that matches the amount added above.
        Toast.makeText(quiz, TextUtils2.newBuilder("Congratulation \n You Win ")
                .append(String.valueOf(30))
                .append(" point")
                .toString(), Toast.LENGTH_LONG)
                .show();
    }
}
