/*
 * Runs the cooldown after watching an ad. Ticks disable the ads layout, block back and show the
 * remaining seconds. On finish it restores the layout, adds one to the watch count and adds 30
 * points. Both are saved in "RealCash" through fields of the WatchVideo activity, followed by a
 * short toast.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.selsalor.dailyern.WatchVideo;

/**
 * Recompensa por ver anuncios. {@link #onTick} mantiene el boton
 * deshabilitado y muestra los segundos restantes; {@link #onFinish}
 * re-habilita la IU, incrementa el conteo estadístico, acredita +30 puntos
 * directamente en {@code "RealCash"} (sin conversión a dólares) y muestra
 * un toast.
 */
public class WatchVideoTimer extends CountDownTimer {
    /**
     * The activity whose views and counters are changed; fixed for the timer's lifetime.
     */
    public final WatchVideo video;

    // The constructor populates `video` (and CountDownTimer's millisInFuture/
    // countDownInterval).
    public WatchVideoTimer(WatchVideo activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.video = activity;
    }

    /** Termina la cuenta atrás, habilita el boton, concede la recompensa y muestra un toast. */
    @Override
    public void onFinish() {
        // Back navigation is allowed again before the reward is recorded.
        video.backDisabled = false;
        video.watchAdsText.setText("WATCH ADS");
        video.watchAdsLayout.setEnabled(true);
        video.watchAdsLayout.setClickable(true);
        // This count is saved under "watchadscount", a key separate from the spin and math counts
        // in the same file.
        video.watchAdsCount++;
        // Adds 30 in memory, for example 90 becomes 120, and then saves it under "point".
        video.points += 30;
        SharedPreferences watchAdsCount = video.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor watchAdsCountEditor = watchAdsCount.edit();
        watchAdsCountEditor.putInt("watchadscount", video.watchAdsCount);
        watchAdsCountEditor.apply();

        SharedPreferences points = video.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor pointEditor = points.edit();
        pointEditor.putInt("point", video.points);
        pointEditor.apply();

        // The message is fixed text, not built from the 30 added above. It uses the application
        // context and the short duration, unlike the other reward toasts.
        Toast.makeText(video.getApplicationContext(), "Congratulations You have own 30 Points", Toast.LENGTH_SHORT).show();
    }

    /** Deshabilita el boton y muestra el tiempo restante como etiqueta. */
    @Override
    public void onTick(long millisUntilFinished) {
        // Truncated whole seconds, so 9,999 ms shows "9".
        video.watchAdsText.setText(String.valueOf(millisUntilFinished / 1000L));
        video.watchAdsLayout.setEnabled(false);
        video.watchAdsLayout.setClickable(false);
        video.backDisabled = true;
    }
}
