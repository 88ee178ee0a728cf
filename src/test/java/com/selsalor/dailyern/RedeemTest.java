/*
 * Checks the redeem screen end to end. Requests are written under the current user's "payment"
 * node in Firebase and watched through a listener that stores the latest snapshot in request. The
 * dollar balance drops by the amount, and each refusal leaves both balance and screen unchanged.
 * ask builds a fresh Redeem, picks the payment method by spinner index and taps next.
 */
package com.selsalor.dailyern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    DataSnapshot request;

    static Redeem ask(int method, String account, String amount) {
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        ((Spinner) redeem.findViewById(R.id.spinner)).setSelection(method);
        // Idling the main looper lets the spinner's selection callback run before the fields are
        // filled, so the chosen method is in effect when next is tapped.
        ShadowLooper.idleMainLooper();
        ((EditText) redeem.findViewById(R.id.paymentnumber)).setText(account);
        ((EditText) redeem.findViewById(R.id.howmuchpayment)).setText(amount);
        redeem.findViewById(R.id.nextbtn).performClick();
        return redeem;
    }

    @Test
    public void requestIsStoredAndPaid() {
        Screens.cash().edit().putFloat("dollarcount", 25f).commit();
        FirebaseDatabase.getInstance().getReference().child("payment").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addValueEventListener(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        request = snapshot;
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The listener must already have delivered a snapshot here; kept counts the requests saved
        // before this test, and is zero when the node is empty.
        int kept = request.getValue() == null ? 0 : ((Map<?, ?>) request.getValue()).size();
        // Each row holds the spinner index, account, amount, expected method name and expected
        // balance; 25 − 12 leaves 13, then 13 − 10 leaves 3.
        String[][] requests = {{"2", "ann@example.com", "12", "Paypal", "13"}, {"1", "0123456789", "10", "GooglePay", "3"}};
        for (String[] r : requests) {
            Redeem redeem = ask(Integer.parseInt(r[0]), r[1], r[2]);
            // Sorting the keys lets the test take the greatest one as the request just added.
            TreeMap<?, ?> saved = new TreeMap<>((Map<?, ?>) request.getValue());
            assertEquals(++kept, saved.size());
            DataSnapshot last = request.child((String) saved.lastKey());
            assertEquals(r[1], last.child("account").getValue());
            assertEquals(r[2], last.child("amount").getValue());
            assertEquals(r[3], last.child("method").getValue());
            assertEquals(Float.parseFloat(r[4]), Screens.cash().getFloat("dollarcount", 0), 0.0001f);
            assertEquals(ChoiceSelection.class, Screens.started(redeem));
        }
    }

    @Test
    public void accountInputFitsTheMethod() {
        // Index 2 expects an email account field and index 4 a numeric one.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ask(2, "", "").accountInput.getInputType());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ask(4, "", "").accountInput.getInputType());
    }

    @Test
    public void refusalsChangeNothing() {
        Screens.cash().edit().putFloat("dollarcount", 25f).commit();
        // Index 0 means no method is chosen. The rows follow the check order: all fields empty,
        // then method, account, amount, the minimum of 10 (9 fails) and the balance (30 exceeds
        // 25).
        String[][] cases = {
                {"0", "", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"0", "ann@example.com", "12", "Please Select a Payment Method.."},
                {"2", "", "12", "Please Enter your account Number Where you want to receve money.."},
                {"2", "ann@example.com", "", "Please Enter your Amount"},
                {"2", "ann@example.com", "9", "Minimum Amount is 10"},
                {"2", "ann@example.com", "30", "  Not enough Dollar found"},
        };
        for (String[] c : cases) {
            Redeem redeem = ask(Integer.parseInt(c[0]), c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertNull(Screens.started(redeem));
            assertEquals(25f, Screens.cash().getFloat("dollarcount", 0), 0f);
        }
    }
}
