/*
 * Runs the spinner's regular reward cooldown. Ticks disable the play button, show the seconds left
 * and keep the activity marked as spinning. On finish it restores the button, adds one to the spin
 * count and adds prizeValue to the point total. Both values are saved in "RealCash", then a toast
 * is shown.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.text.TextUtils2;
import com.selsalor.dailyern.Spinne;

/**
 * Recompensa regular del spinner. {@link #onTick} mantiene el boton
 * deshabilitado y marca {@code isSpinning} durante la cuenta atrás;
 * {@link #onFinish} re-habilita el boton, incrementa el conteo estadístico,
 * acredita los puntos del premio directamente en el valor de "RealCash"
 * (sin paso de conversión a dólares) y muestra un toast.
 */
public class SpinTimer extends CountDownTimer {
    /**
     * The activity whose prize fields, counters and button this timer uses.
     */
    public final Spinne spinner;

    public SpinTimer(Spinne activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.spinner = activity;
    }

    /**
     * Termina el spin y acredita los puntos del premio directamente en
     * {@code RealCash.point} (sin paso de conversión a dólares).
     */
    @Override
    public void onFinish() {
        // The spinning flag and button state are restored before the reward is credited.
        spinner.isSpinning = false;
        spinner.playButton.setText("PLAY");
        spinner.playButton.setEnabled(true);
        spinner.playButton.setClickable(true);
        spinner.spinCount++;
        // prizeValue is added to points, for example 200 plus 50 gives 250. The toast below shows
        // the separate prize field, so the displayed text and the credited amount come from two
        // different fields.
        spinner.points += spinner.prizeValue;

        SharedPreferences spinCount = spinner.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor spinCountEditor = spinCount.edit();
        spinCountEditor.putInt("spincount", spinner.spinCount);
        spinCountEditor.apply();

        // The point total is saved under "point" in the same "RealCash" file as the spin count,
        // using its own editor.
        SharedPreferences points = spinner.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor pointEditor = points.edit();
        pointEditor.putInt("point", spinner.points);
        pointEditor.apply();
        // The text is "Congratulation", a line break, "You Win ", then the prize field and "
        // point".
        Toast.makeText(spinner, TextUtils2.newBuilder("Congratulation \n You Win ")
                        .append(spinner.prize)
                        .append(" point").toString(), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Muestra el tiempo restante como texto del boton mientras mantiene la
     * IU deshabilitada.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds remaining, truncated by integer division.
        spinner.playButton.setText(String.valueOf(millisUntilFinished / 1000L));
        spinner.playButton.setEnabled(false);
        spinner.playButton.setClickable(false);
        spinner.isSpinning = true;
    }
}
