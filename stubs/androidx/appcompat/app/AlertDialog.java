package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for AndroidX AppCompat's AlertDialog: a plain Dialog showing the builder's view. */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Makes the dialog, showing the view set with {@link #setView}. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (view != null) {
                // The view fills the dialog; AppCompat's puts it inside the alert's own layout.
                dialog.setContentView(view);
            }
            return dialog;
        }
    }
}
