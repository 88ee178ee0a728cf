package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for KProgressHUD, the progress dialog library that LoginActivity uses: a spinner and a label. */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    public final Dialog dialog;
    /** Kept as set; nothing reads it here. */
    public int animateSpeed;
    /** The dim amount of the dialog's window. */
    public float dimAmount;
    /** Kept as set; nothing reads it here. */
    public boolean finished;
    private final TextView label;
    private final ProgressBar spinner;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context) {
            @Override
            protected void onStart() {
                getWindow().setDimAmount(dimAmount);
            }
        };
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        spinner = new ProgressBar(context);
        label = new TextView(context);
        content.addView(spinner);
        content.addView(label);
        dialog.setContentView(content);
    }

    /**
     * Returns nothing; the library's setters return the HUD for chaining.
     */
    public void setLabel(String text) {
        label.setText(text);
    }

    public void setStyle(Style style) {
        spinner.setIndeterminate(style == Style.SPIN_INDETERMINATE);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
