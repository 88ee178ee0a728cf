/*
 * Handles the result of an app update check. It casts the delivered object to UpdateInfo and picks
 * exactly one of three paths. An available update with allowed options starts the update flow, an
 * installStatus of 11 reports the finished download to the ChoiceSelection activity, and anything
 * else is only logged.
 */
package app.rewards;

import android.content.IntentSender;
import android.util.Log;

import app.update.api.UpdateInfo;
import app.update.api.UpdateOptions;
import app.update.tasks.SuccessListener;
import com.selsalor.dailyern.ChoiceSelection;

/**
 * Recibe la información de actualización: si hay una disponible (2) y
 * permitida para el tipo 0, lanza el flujo de actualización con código de
 * petición 11; si ya está descargada (estado 11), avisa a la actividad; en
 * otro caso lo registra en el log.
 */
public final class UpdateAvailabilityListener implements SuccessListener {
    /**
     * The activity that provides the update manager, the log tag and the downloaded-update
     * callback.
     */
    public final ChoiceSelection selection;

    /** Guarda la referencia a la actividad padre. */
    public UpdateAvailabilityListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if the task delivers anything other than UpdateInfo.
        UpdateInfo info = (UpdateInfo) result;
        // && short-circuits, so updateIntent is only queried when availability is 2. The update
        // flow starts only if options of type 0 return an intent.
        if (info.updateAvailability() == 2 && info.updateIntent(UpdateOptions.forType(0)) != null) {
            try {
                // The same type 0 is passed to the flow, with the activity as host and 11 as the
                // request code.
                selection.appUpdateManager.startUpdateFlow(info, 0, selection, 11);
            } catch (IntentSender.SendIntentException e) {
                // A send failure is only printed; the flow is not retried and the other branches
                // do not run.
                e.printStackTrace();
            }
        } else if (info.installStatus() == 11) {
            selection.onUpdateDownloaded();
        } else {
            // Reached both when no update is available and when the install status is not 11.
            Log.e(selection.tag, "checkForAppUpdateAvailability: something else");
        }
    }
}
