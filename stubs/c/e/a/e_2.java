package c.e.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the progress dialog UI library that LoginActivity uses: a spinner and a label. */
public class e_2 {
    public enum b_2 { SPIN_INDETERMINATE }

    /** The dialog itself. */
    public final Dialog a;
    /** Kept as set; nothing reads it here. */
    public int f;
    /** The dim amount of the dialog's window. */
    public float b;
    /** Kept as set; nothing reads it here. */
    public boolean g;
    private final TextView label;
    private final ProgressBar spinner;

    public e_2(Context context) {
        a = new Dialog(context) {
            @Override
            protected void onStart() {
                getWindow().setDimAmount(b);
            }
        };
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        spinner = new ProgressBar(context);
        label = new TextView(context);
        content.addView(spinner);
        content.addView(label);
        a.setContentView(content);
    }

    /** Sets the label. */
    public void b(String text) {
        label.setText(text);
    }

    /** Sets the style. */
    public void c(b_2 style) {
        spinner.setIndeterminate(style == b_2.SPIN_INDETERMINATE);
    }

    /** Dismisses the dialog. */
    public void a() {
        a.dismiss();
    }
}
