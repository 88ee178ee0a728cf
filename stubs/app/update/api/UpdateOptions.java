package app.update.api;

/** Stand-in for the app store's update service: the type of update asked for; every type is allowed. */
public class UpdateOptions {
    public static UpdateOptions forType(int type) {
        return new UpdateOptions();
    }
}
