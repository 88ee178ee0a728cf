package app.update.tasks;

/** Stand-in for the app store's update service: told the result of a request. */
public interface SuccessListener {
    void onSuccess(Object result);
}
