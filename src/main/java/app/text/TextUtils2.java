/*
 * Small static helpers for arithmetic scaling and string building. The reward timers use
 * newBuilder to start their toast messages. Several helpers append to a StringBuilder passed in by
 * the caller, and that caller keeps the changed builder after the call.
 */
package app.text;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.infoevents.e_2;

import org.xmlpull.v1.XmlPullParser;

/**
 * Utilidades genéricas pequeñas.
 */
public class TextUtils2 {

    /** Escala un valor proporcionalmente: (value - from) * toRange + to. */
    public static float scaleFrom(float value, float from, float toRange, float to) {
        // Example: scaleFrom(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
        return (value - from) * toRange + to;
    }

    /** Escala un int: value * part / whole + offset. */
    public static int scaleInt(int value, int part, int whole, int offset) {
        // Evaluated left to right: the product is formed first, then the division truncates.
        // Example: scaleInt(7, 3, 2, 1) gives 21 / 2 + 1 = 11. If whole is 0 it throws
        // ArithmeticException, and a large product overflows int before the division.
        return value * part / whole + offset;
    }

    /** Empieza un StringBuilder a partir de un String. */
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    /** Reporta un error vía e_2 usando el contexto dado. */
    public static void reportError(Throwable ex, Context context) {
        // Builds an e_2 from the throwable and calls its a method with the given context.
        new e_2(ex).a(context);
    }

    /** Construye un String con un StringBuilder de capacidad conocida: p + n + m + q. */
    public static String joinValues(int capacity, String p, int n, String m, int q) {
        // The capacity only presizes the builder and does not limit the result: joinValues(0, "a",
        // 1, "b", 2) returns "a1b2".
        return new StringBuilder(capacity).append(p).append(n).append(m).append(q).toString();
    }

    /** Añade el resultado de {@code view.exceptionLabel()} al StringBuilder y devuelve el resultado. */
    public static String appendViewText(RecyclerView view,
                                        StringBuilder sb) {
        // Appends to the caller's builder, so the appended label stays in it after the call
        // returns.
        sb.append(view.exceptionLabel());
        return sb.toString();
    }

    /** Concatena String + fragmento + String. */
    public static String concatWithFragment(String p, Fragment f, String c) {
        // String concatenation turns the fragment into text through its toString; a null part
        // becomes "null".
        return p + f + c;
    }

    /** Concatena dos strings. */
    public static String concat(String a, String b) {
        // A null argument becomes "null" in the result and throws no exception.
        return a + b;
    }

    /** Concatena tres strings. */
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /** Añade dos valores al StringBuilder y devuelve el resultado. */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        // Both values are appended in order to the caller's builder, and the whole accumulated
        // content is returned.
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Añade tres valores al StringBuilder y devuelve el resultado. */
    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Añade la posición del parser XML y el texto proporcionado al StringBuilder.
     */
    public static String appendParserPosition(XmlPullParser parser,
                                              StringBuilder sb, String after) {
        // The parser's position description comes first and the given text follows it, both added
        // to the caller's builder.
        sb.append(parser.getPositionDescription());
        sb.append(after);
        return sb.toString();
    }
}
