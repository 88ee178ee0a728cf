/*
 * Runs the spinner's bonus cooldown. Each tick disables the play button, shows the remaining
 * seconds on it and marks the activity as spinning. On finish it clears the spinning flag, shows
 * an ad and saves a deadline two hours ahead. It then restores the button, adds one to the spin
 * count and adds the activity's bonusAmount to its dollar total, both saved in "RealCash". All
 * state is held in public fields of the Spinne activity.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.text.TextUtils2;
import com.selsalor.dailyern.Spinne;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Recompensa de bonus del spinner. {@link #onTick} mantiene el boton
 * deshabilitado y marca {@code isSpinning} durante la cuenta atrás;
 * {@link #onFinish} muestra un anuncio, guarda en {@code "spintime"} el
 * momento dentro de 2 horas, re-habilita la IU, incrementa el conteo
 * estadístico, acredita {@code bonusAmount} directamente en el valor de
 * {@code "RealCash"} y muestra un toast.
 */
public class SpinBonusTimer extends CountDownTimer {
    /**
     * The activity owning the play button, counters and bonus amount; it is final, so the timer is
     * bound to only one instance.
     */
    public final Spinne spinner;

    /**
     * Guarda la referencia a la actividad padre y los tiempos de
     * inicio/intervalo.
     */
    public SpinBonusTimer(Spinne activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.spinner = activity;
    }

    /** Termina el spin, muestra un anuncio, acredita el bonus, y muestra un toast. */
    @Override
    public void onFinish() {
        // The flag is cleared first, so it is already false by the time the ad is shown on the
        // next line.
        spinner.isSpinning = false;
        StartAppAd.showAd(spinner.getApplicationContext());
        SharedPreferences dateTime = spinner.getSharedPreferences("spintime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor dateTimeEditor = dateTime.edit();
        // 7,200,000 ms equals two hours. The value is saved as a string of epoch milliseconds, and
        // commit() writes it before the method continues.
        dateTimeEditor.putString("spintime", String.valueOf(System.currentTimeMillis() + 7200000L));
        dateTimeEditor.commit();

        spinner.playButton.setText("PLAY");
        spinner.playButton.setEnabled(true);
        spinner.playButton.setClickable(true);
        // The spin count is increased in memory and then saved under "spincount".
        spinner.spinCount++;
        SharedPreferences spinCount = spinner.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor spinCountEditor = spinCount.edit();
        spinCountEditor.putInt("spincount", spinner.spinCount);
        spinCountEditor.apply();

        // The bonus comes from the activity's bonusAmount field. For example, 0.50 plus 0.05 gives
        // 0.55, which is saved as a float under "dollarcount".
        spinner.dollarCount += spinner.bonusAmount;
        SharedPreferences dollarCount = spinner.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor dollarCountEditor = dollarCount.edit();
        dollarCountEditor.putFloat("dollarcount", spinner.dollarCount);
        dollarCountEditor.apply();
        // The toast shows the same bonusAmount that was just added, so the displayed and credited
        // amounts match.
        Toast.makeText(spinner, TextUtils2.newBuilder("Congratulation \n You Win $")
                        .append(String.valueOf(spinner.bonusAmount))
                        .append(" as Bonus")
                        .toString(), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Muestra el tiempo restante de la espera del giro bonus y mantiene la
     * IU deshabilitada.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time in whole seconds, truncated, so 1,800 ms shows "1".
        spinner.playButton.setText(String.valueOf(millisUntilFinished / 1000L));
        spinner.playButton.setEnabled(false);
        spinner.playButton.setClickable(false);
        // The flag is set on every tick, so it stays true throughout the countdown.
        spinner.isSpinning = true;
    }
}
