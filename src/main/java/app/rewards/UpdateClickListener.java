/*
 * Click handler that finishes an already downloaded update through the activity's update manager.
 */
package app.rewards;

import android.view.View;

import app.update.api.UpdateManager;
import com.selsalor.dailyern.ChoiceSelection;

/**
 * Al pulsarse, llama a {@code completeUpdate()} del gestor de
 * actualizaciones de {@link ChoiceSelection}, si no es nulo.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final ChoiceSelection selection;

    /** Guarda la referencia a la actividad padre. */
    public UpdateClickListener(ChoiceSelection selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        // The field is read on every click, so a manager set after this listener was created is
        // still used. A null manager makes the click do nothing.
        UpdateManager appUpdateManager = selection.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }
}
