/*
 * Pins the outputs of the TextUtils2 helpers under Robolectric, which supplies the Fragment,
 * RecyclerView and XML parser that some of them take.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class TextUtils2Test {

    @Test
    public void callsGiveTheirDocumentedResults() throws Exception {
        // A zero delta demands an exact float result.
        assertEquals(11f, TextUtils2.scaleFrom(5f, 1f, 2f, 3f), 0f);
        assertEquals(8, TextUtils2.scaleInt(10, 3, 4, 1));
        // The leading 8 does not appear in the result; only the values after it are joined.
        assertEquals("a1b2", TextUtils2.joinValues(8, "a", 1, "b", 2));
        assertEquals("ab", TextUtils2.concat("a", "b"));
        assertEquals("abc", TextUtils2.concat3("a", "b", "c"));
        assertEquals("xab", TextUtils2.appendTwo(new StringBuilder("x"), "a", "b"));
        assertEquals("xabc", TextUtils2.appendThree(new StringBuilder("x"), "a", "b", "c"));
        assertEquals("Win 30", TextUtils2.newBuilder("Win ").append(30).toString());

        Fragment fragment = new Fragment();
        assertEquals("<" + fragment + ">", TextUtils2.concatWithFragment("<", fragment, ">"));
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // exceptionLabel is the RecyclerView's own description, so the expected text is built from
        // the same view.
        assertEquals("list " + view.exceptionLabel(), TextUtils2.appendViewText(view, new StringBuilder("list ")));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a>\n<b/></a>"));
        parser.nextTag();
        // Two nextTag calls move from <a> to <b/>, which sits on the second line, so the position
        // description must mention 2 before it is used in the expected text.
        parser.nextTag();
        String position = parser.getPositionDescription();
        assertEquals(true, position.contains("2"));
        assertEquals("at " + position + "!", TextUtils2.appendParserPosition(parser, new StringBuilder("at "), "!"));
    }
}
