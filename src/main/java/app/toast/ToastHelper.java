package app.toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the toasts of the reward screens and their timers. */
public class ToastHelper {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
