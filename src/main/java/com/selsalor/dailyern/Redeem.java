/*
 * Collects a payout request: the user picks a method from a spinner and enters an account and an
 * amount. The next button validates these before submitWithdrawal deducts the amount from the
 * locally stored dollar balance and pushes the request to the realtime database. The balance lives
 * in the "RealCash" preferences under dollarcount; it is read for display in onCreate and onResume
 * and read again at submission, so the check uses the value stored at that moment. Back navigation
 * always returns to ChoiceSelection.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Redeem extends AppCompatActivity {

    public EditText accountInput,amountInput;
    public Button nextButton;
    public Spinner methodSpinner;
    public float dollarAmount;
    public ImageView backButton;

    public TextView dollarText;
    /**
     * Set together with methodIndex from the spinner position; methodIndex 0 means no method has
     * been chosen, and that blocks submission.
     */
    public String paymentMethod;
    public String account,amount;
    public int methodIndex,clickCount = 0;

    public Banner startAppBanner;
    public ValueEventListener dataListener;


    /**
     * Called only after the click handler has validated the inputs; any exception thrown here is
     * caught there and shown in a toast.
     */
    public void submitWithdrawal()
    {
        // The balance is read again from preferences rather than from dollarAmount, so it matches
        // what is stored at this moment.
        float balance = getSharedPreferences("RealCash" , MODE_PRIVATE).getFloat("dollarcount",0);
        float selectedAmount = Float.parseFloat(amountInput.getText().toString());
        // Example: balance 12.5 with amount 10 passes and stores 2.5; balance 8 with amount 10
        // shows the not-enough toast and changes nothing.
        if (balance >= selectedAmount){

            Log.i("123321",balance+"selected amount   "+selectedAmount);

            // The reduced balance is saved with apply(), which writes in the background, before
            // the database request is issued.
            SharedPreferences.Editor editor=getSharedPreferences("RealCash",MODE_PRIVATE).edit();
            editor.putFloat("dollarcount",balance-selectedAmount);
            editor.apply();

            FirebaseAuth auth = FirebaseAuth.getInstance();
            String uid = auth.getCurrentUser().getUid();

            // Requests are grouped under payment and then the current FirebaseAuth user's uid.
            DatabaseReference data = FirebaseDatabase.getInstance().getReference().child("payment").child(uid);

            // store the withdrawal request under a new key in payment/<uid>, so earlier ones stay
            Map<String,Object> saved = new HashMap<>();
            // account and amount are the raw texts the click handler read, so the amount is stored
            // as the typed string, not the parsed float.
            saved.put("account",account);
            saved.put("amount",amount);
            saved.put("method",paymentMethod);
            data.push().setValue(saved);

            Toast.makeText(this, "Your Request is on the way please wait up to 24 to 48 hours.. ", Toast.LENGTH_LONG).show();
            // finish() removes the form after the request, so back from ChoiceSelection does not
            // return to it.
            startActivity(new Intent(getApplicationContext(),ChoiceSelection.class));
            finish();
        }else
            Toast.makeText(getApplicationContext(),"  Not enough Dollar found",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        // Starts ChoiceSelection and finishes rather than calling super, so back always lands on
        // that screen.
        startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        methodSpinner = findViewById(R.id.spinner);
        accountInput = findViewById(R.id.paymentnumber);
        amountInput = findViewById(R.id.howmuchpayment);
        nextButton = findViewById(R.id.nextbtn);
        backButton = findViewById(R.id.backbtn);

        dollarText = findViewById(R.id.tvdollar);
        TextView withDraw= findViewById(R.id.withdraw_notice);
        startAppBanner = findViewById(R.id.startAppCoverReedem);
        // The layout's banner starts loading here; the field is then pointed at a second Banner
        // built in code, whose listener shows a toast for each ad event.
        startAppBanner.loadAd();
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Stored in dataListener so onDestroy can remove exactly this instance.
        dataListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

            }
        });

        dollarAmount= getSharedPreferences("RealCash",MODE_PRIVATE).getFloat("dollarcount",0);
        // The pattern "##.##" prints at most two decimals and drops trailing zeros, so 2.5 shows
        // as "2.5" and 10 as "10".
        DecimalFormat df = new DecimalFormat("##.##");
        String formattedDollars = df.format(dollarAmount);
        dollarText.setText(new StringBuilder(" ").append(formattedDollars).toString());

        methodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 4 each set a method, a hint and a keyboard type for the account
                // field; position 0 matches no case and leaves the current values, so before any
                // choice methodIndex stays 0.
                switch (position)
                {
                    case 1:
                        methodIndex = 1;
                        paymentMethod = "GooglePay";
                        accountInput.setHint("Entre your googlepay number");
                        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                    case 2:
                        methodIndex = 2;
                        paymentMethod = "Paypal";
                        accountInput.setHint("Enter your paypal email..");
                        // Paypal takes an email, so the field switches to an email text keyboard;
                        // the other methods use a numeric one.
                        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;

                    case 3:
                        methodIndex = 3;
                        paymentMethod = "Paytm";
                        accountInput.setHint("Entre your account");
                        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                    case 4:
                        methodIndex = 4;
                        paymentMethod = "PhonePay";
                        accountInput.setHint("Enter your phone pay number");
                        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                account = accountInput.getText().toString();
                amount = amountInput.getText().toString();

                // Checks run in order and the first one that fails shows its toast: everything
                // missing, no method, no account, no amount, then an amount below 10. For example
                // Paypal with an account and amount "5" stops at the minimum check.
                if (TextUtils.isEmpty(account)&&TextUtils.isEmpty(amount) && methodIndex == 0)
                {
                    Toast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method" , Toast.LENGTH_SHORT).show();

                }
                else if (methodIndex == 0)
                {
                    Toast.makeText(getApplicationContext(),"Please Select a Payment Method..",Toast.LENGTH_SHORT).show();
                }

                else if (TextUtils.isEmpty(account))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money.." , Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(amount))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter your Amount" , Toast.LENGTH_SHORT).show();
                }
                else if (Integer.parseInt(amountInput.getText().toString()) < 10)
                {
                    Toast.makeText(getApplicationContext(),"Minimum Amount is 10" , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The try covers only submitWithdrawal; the exception's text is appended to
                    // the toast.
                    try {
                        submitWithdrawal();
                    }catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "This is very sad " + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    @Override
    public void onResume() {
        // onResume runs after onCreate, so this "n $" label replaces the one set there and is
        // refreshed whenever the screen returns.
        dollarAmount = getSharedPreferences("RealCash",MODE_PRIVATE).getFloat("dollarcount", 0);
        DecimalFormat df = new DecimalFormat("##.##");
        String formattedDollars = df.format(dollarAmount);
        dollarText.setText(formattedDollars+ " $");
        String name = getSharedPreferences("RealCash",MODE_PRIVATE).getString("name","");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the root listener added in onCreate before the activity is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        super.onDestroy();
    }
}
