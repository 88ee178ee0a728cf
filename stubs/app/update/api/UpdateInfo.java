package app.update.api;

import android.content.Intent;

/** Stand-in for the app store's update service: what it says of an update. */
public class UpdateInfo {
    private final int availability;
    private final int installStatus;

    public UpdateInfo(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return availability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** What starts the update, or null when no update is available. */
    public Intent updateIntent(UpdateOptions options) {
        return availability == 2 ? new Intent("app.update.UPDATE") : null;
    }
}
