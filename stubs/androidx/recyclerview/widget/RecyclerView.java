package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/** Stand-in for AndroidX's RecyclerView, which no registry here serves: a plain View. */
public class RecyclerView extends View {

    public RecyclerView(Context context) {
        super(context);
    }

    /** A text that describes this view. */
    public String exceptionLabel() {
        // Only toString; AndroidX's also names adapter and layout.
        return toString();
    }
}
