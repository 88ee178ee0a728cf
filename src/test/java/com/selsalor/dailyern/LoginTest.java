/*
 * Exercises sign-up and login together through the shared "RealCash" preferences: a full sign-up
 * followed by a login, each refusal with its toast, and the privacy link. login fills both fields,
 * sets the accept box and taps login, so every case goes through the same button path.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static void fill(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void login(LoginActivity login, String email, String password, boolean accept) {
        fill(login, R.id.email, email);
        fill(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.checkbox_for_accept)).setChecked(accept);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signUpThenLogIn() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(signUp, R.id.name, "Ann");
        fill(signUp, R.id.email, "ann@example.com");
        fill(signUp, R.id.password, "secret");
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals(LoginActivity.class, Screens.started(signUp));
        assertTrue(signUp.isFinishing());
        assertEquals("Ann", Screens.cash().getString("name", null));
        // Only a salted hash is stored, so the plain password must not appear in it.
        assertFalse(Screens.cash().getString("password", "").contains("secret"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A matching login opens ChoiceSelection and saves islogin as true.
        login(login, "ann@example.com", "secret", true);
        assertEquals(ChoiceSelection.class, Screens.started(login));
        assertTrue(Screens.cash().getBoolean("islogin", false));
    }

    @Test
    public void refusalsSayWhy() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(signUp, R.id.name, "Ann");
        // Only the name is filled in, so sign-up refuses with a toast and opens nothing.
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals("Please Enter your Name, Email and Password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(signUp));
        fill(signUp, R.id.email, "ann@example.com");
        fill(signUp, R.id.password, "secret");

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // No account is saved yet at this point, so this login is refused with the sign-up prompt.
        login(login, "ann@example.com", "secret", true);
        assertEquals("Please SignUp First", ShadowToast.getTextOfLatestToast());

        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals(LoginActivity.class, Screens.started(signUp));
        // Sign-up has now stored the account, and the login screen is paused and resumed before
        // the remaining cases.
        controller.pause().resume();
        // The empty-field checks come before the password check, and a wrong password reports the
        // "Phone and Password Not Matched" text.
        String[][] cases = {
                {"", "", "Please Enter your Login Email and Password"},
                {"", "secret", "Please Enter your Login Email"},
                {"ann@example.com", "", "Please Enter your Login Password"},
                {"ann@example.com", "wrong", "Phone and Password Not Matched"},
        };
        for (String[] c : cases) {
            login(login, c[0], c[1], true);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Correct credentials still fail without the accept box: the toast asks for it, no screen
        // opens and islogin stays false.
        login(login, "ann@example.com", "secret", false);
        assertEquals("Please Check The Box", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(login));
        assertEquals(false, Screens.cash().getBoolean("islogin", false));
    }

    @Test
    public void privacyTextOpensThePolicyPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.privacy).performClick();
        assertEquals(WebActivity.class, Screens.started(login));

        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView page = web.findViewById(R.id.webView1);
        // The policy loads from the app's assets, and that asset must exist and be non-empty.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(web.getAssets().open("privacy_policy.html").available() > 0);
    }
}
