/*
 * Runs as a JUnit test that prints and asserts nothing: start builds the launcher activity,
 * follows at most one activity it starts, then passes the content root to print, which walks the
 * views depth-first.
 */
package com.selsalor.dailyern;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=StartApp`. It builds the
 * launcher activity from the manifest's launch intent, follows the activity that it opens, and
 * prints the ids and texts of the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Null when the manifest declares no launcher for this package, and the next statement
        // would then throw NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selsalor.dailyern");
        // setup runs create, start, postCreate, resume and visible, so the layout exists before it
        // is read.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Launched " + screen.getClass().getSimpleName());
        // Only the first activity started during setup is followed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(
                    shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
            System.out.println("It opened " + screen.getClass().getSimpleName());
        }
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        // An id set in code with no resource entry makes getResourceEntryName throw
        // Resources.NotFoundException.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces, so grandchildren of the content frame print four spaces
            // in.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
