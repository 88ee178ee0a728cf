/*
 * Runs the bonus cooldown on the video screen. Each tick shows the time left as minutes and
 * seconds, disables back and the ads layout, and writes an install flag. On finish it re-enables
 * the layout and saves a deadline two hours ahead. It then adds 0.03 to the activity's dollar
 * total, saves it in "RealCash", shows an ad and shows a toast. All state is read and written
 * through public fields of the WatchVideo activity.
 */
package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.text.TextUtils2;
import com.selsalor.dailyern.WatchVideo;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Recompensa de bonus de la pantalla de anuncios.
 *
 * <ul>
 *   <li>{@link #onTick} muestra el tiempo restante como
 *       {@code minutos : segundos}, mantiene el boton bloqueado y guarda
 *       {@code install_completed = 1} en {@code "RealCash"}.</li>
 *   <li>{@link #onFinish} re-habilita el boton, guarda en
 *       {@code "watchtime"} el momento dentro de 2 horas, acredita 0.03
 *       dólares en {@code "RealCash"}, muestra un anuncio (vía
 *       {@code startapp}) y un toast.</li>
 * </ul>
 */
public class WatchVideoBonusTimer extends CountDownTimer {
    /**
     * The activity whose label, layout and dollar total this timer updates.
     */
    public final WatchVideo video;

    /**
     * Guarda la referencia a la actividad padre y los tiempos de
     * inicio/intervalo.
     */
    public WatchVideoBonusTimer(WatchVideo activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.video = activity;
    }

    /**
     * Formatea y muestra el tiempo restante, manteniendo los botones
     * deshabilitados durante la cuenta atrás.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Shown as "minutes : seconds".
        long secondsUntilFinished = millisUntilFinished / 1000L;
        // Example: 125,400 ms gives 125 s, shown as "2 : 5". There is no zero-padding, so 5
        // seconds appears as "5", not "05".
        String remainingSecondsString = String.valueOf(secondsUntilFinished % 60L);
        String remainingMinutesString = String.valueOf(secondsUntilFinished / 60L);
        video.getBonusText.setText(remainingMinutesString + " : " + remainingSecondsString);
        // Set on every tick, so the back block holds for the whole countdown.
        video.backDisabled = true;
        video.watchAdsLayout.setFocusable(false);
        video.watchAdsLayout.setClickable(false);
        // The same flag value is saved again on every tick with apply(), so it is 1 once the first
        // tick has run.
        SharedPreferences installCompleted = video.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor installCompletedEditor = installCompleted.edit();
        installCompletedEditor.putInt("install_completed", 1);
        installCompletedEditor.apply();
    }

    /**
     * Desbloquea la IU, registra el momento de la siguiente recompensa,
     * acredita la recompensa, muestra un anuncio y un toast.
     */
    @Override
    public void onFinish() {
        // Focus and click are restored first; onTick disables them, and nothing else here
        // re-enables them.
        video.watchAdsLayout.setFocusable(true);
        video.watchAdsLayout.setClickable(true);
        SharedPreferences watchTime = video.getSharedPreferences("watchtime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor watchTimeEditor = watchTime.edit();
        watchTimeEditor.putString("watchtime", String.valueOf(System.currentTimeMillis() + 7200000L));
        // commit() saves the two-hour deadline synchronously before the reward is credited.
        watchTimeEditor.commit();
        video.backDisabled = false;
        video.getBonusText.setText("Get Bonus");

        // The compound assignment narrows the double sum to the field's type; for example, 1.00
        // becomes 1.03, saved as a float.
        video.dollarCount += 0.03;
        SharedPreferences dollarCount = video.getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        SharedPreferences.Editor dollarCountEditor = dollarCount.edit();
        dollarCountEditor.putFloat("dollarcount", video.dollarCount);
        dollarCountEditor.apply();
        // Here the ad comes after the reward is saved, while the math quiz bonus shows it before
        // crediting.
        StartAppAd.showAd(video.getApplicationContext());
        // The toast uses the literal 0.03, which matches the amount added above.
        Toast.makeText(video, TextUtils2.newBuilder("Congratulation \n You Win $")
                .append(String.valueOf(0.03))
                .append(" as Bonus")
                .toString(), Toast.LENGTH_LONG)
                .show();
    }
}
