package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for AndroidX AppCompat's AlertDialog: a plain Dialog showing the builder's view. */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
    }

    /** What the builder holds for the dialog; {@code i} is its content view. */
    public static class AlertParams {
        public View i;
    }

    public static class Builder {
        private final Context context;
        public final AlertParams a_5 = new AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        /** Makes the dialog, showing the view set in {@code a_5.i}. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            if (a_5.i != null) {
                dialog.setContentView(a_5.i);
            }
            return dialog;
        }
    }
}
