package app.update.api;

import android.app.Activity;
import android.content.IntentSender;

import app.update.tasks.SuccessListener;

/**
 * Stand-in for the app store's in-app update service, an app store that can't be had here: it
 * answers that no update is available (1, install status 0) unless a test's own call to
 * {@link #setUpdate} says otherwise.
 */
public class UpdateManager {
    private int availability = 1;
    private int installStatus = 0;
    /** The type and request code of the last update flow started, -1 before one. */
    public int flowType = -1, flowRequestCode = -1;
    public boolean updateCompleted;

    /** For tests only: what the store says next (available is 2, downloaded is install status 11). */
    public void setUpdate(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    /** Asks for the update info and hands it to the listener. */
    public void requestUpdateInfo(SuccessListener listener) {
        listener.onSuccess(new UpdateInfo(availability, installStatus));
    }

    /** Records the flow; the update is then downloaded and no longer offered as available. */
    public void startUpdateFlow(UpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        flowType = type;
        flowRequestCode = requestCode;
        setUpdate(1, 11);
    }

    public void completeUpdate() {
        updateCompleted = true;
    }
}
