package app.update.api;

/** Stand-in for the app store's update service: the type of update asked for. */
public class UpdateOptions {
    public final int type;

    private UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions forType(int type) {
        return new UpdateOptions(type);
    }
}
