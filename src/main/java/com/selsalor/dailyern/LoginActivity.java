/*
 * Checks an email and password against credentials stored in the "RealCash" shared preferences
 * and, on a match, marks the user as logged in and opens ChoiceSelection. onResume reloads the
 * saved email, password and registration flag each time the screen returns, and the login button
 * compares against those fields, so they are refreshed before any click is handled. The other
 * links open WebActivity for the privacy page or SignUpActivity, and a root database listener is
 * added in onCreate and removed in onDestroy.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class LoginActivity extends AppCompatActivity{

    public EditText emailInput,passwordInput;
    public Button loginButton;
    public TextView createAccountText;
    public TextView privacyText;
    public CheckBox acceptCheckBox;

    /**
     * Filled by onResume from preferences; they are empty strings and false when nothing has been
     * saved.
     */
    public String savedEmail,savedPassword;
    public boolean isRegistered;

    public Banner startAppBanner;
    public ValueEventListener dataListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);

            emailInput = findViewById(R.id.email);
            passwordInput = findViewById(R.id.password);
            loginButton = findViewById(R.id.btn_login);
            createAccountText= findViewById(R.id.create_account);
            acceptCheckBox = findViewById(R.id.checkbox_for_accept);
            TextView forgotpassword = findViewById(R.id.forgotpassword);
            privacyText = findViewById(R.id.privacy);
            startAppBanner = findViewById(R.id.startAppCoverSignIn);
            // The layout's banner starts loading here; the field is then pointed at a second
            // Banner built in code, whose listener shows a toast for each ad event.
            startAppBanner.loadAd();
            startAppBanner = new Banner(this, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    Toast.makeText(LoginActivity.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    Toast.makeText(LoginActivity.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onImpression(View view) {
                    Toast.makeText(LoginActivity.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onClick(View view) {
                    Toast.makeText(LoginActivity.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
                }
            });


            // One progress HUD is built per screen and captured by the login click handler; the
            // user can cancel it, and no cancel callback is attached.
            final KProgressHUD progress = new KProgressHUD(this);
            progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progress.setLabel("Please wait");
            progress.dialog.setCancelable(true);
            progress.dialog.setOnCancelListener(null);
            progress.animateSpeed = 2;
            progress.dimAmount = 0.5f;

            // Stored in dataListener so onDestroy can remove exactly this instance from the root
            // reference.
            dataListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }

                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    String howtoworklink = "" + snapshot.child("how_to_work_link").getValue();
                    String shareMessage = "" + snapshot.child("need_help").getValue();
                    String privacylink = "" + snapshot.child("privacy_link").getValue();
                }
            });


            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WebActivity without finishing, so back returns to this login screen;
                    // the toast tells the user the page is still loading.
                    Intent web = new Intent(LoginActivity.this,WebActivity.class);
                    startActivity(web);
                    Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                }
            });

            createAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SignUpActivity replaces this screen: finish() removes the login activity, so
                    // back from sign-up does not come here.
                    Intent signup = new Intent(getApplicationContext(),SignUpActivity.class);
                    startActivity(signup);
                    finish();
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String email = emailInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    boolean accept = acceptCheckBox.isChecked();

                    // Checks run in a fixed order: both fields empty, email empty, password empty,
                    // then the acceptance box, and a login is attempted only when all pass. For
                    // example an empty email with a typed password shows only the email prompt.
                    if (email.isEmpty() && password.isEmpty()){
                        Toast.makeText(getApplicationContext(),"Please Enter your Login Email and Password",Toast.LENGTH_SHORT).show();

                    }else if (email.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Please Enter your Login Email",Toast.LENGTH_SHORT).show();

                    }else if (password.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Please Enter your Login Password",Toast.LENGTH_SHORT).show();
                    }
                    else if (accept)
                    {
                        // show the progress dialog unless it is already visible
                        if (!progress.dialog.isShowing()) {
                            progress.finished = false;
                            progress.dialog.show();
                        }
                        // The whole check runs synchronously on the click, so the HUD is dismissed
                        // in the same click on every path; without the registration flag no
                        // comparison is made.
                        if (!isRegistered) {
                            progress.dismiss();
                            Toast.makeText(LoginActivity.this, "Please SignUp First", Toast.LENGTH_SHORT).show();
                        } else {
                            // The email must equal the saved one exactly, case included, and the
                            // typed password is handed to SignUpActivity.passwordMatches together
                            // with the stored value.
                            if (savedEmail.equals(email) && SignUpActivity.passwordMatches(password, savedPassword)) {
                                // The islogin flag is written with apply(), which saves in the
                                // background; the file name must stay RealCash to match the keys
                                // read elsewhere in these screens.
                                SharedPreferences.Editor login = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
                                login.putBoolean("islogin", true);
                                login.apply();
                                Intent home =new Intent(getApplicationContext(),ChoiceSelection.class);
                                startActivity(home);
                                finish();
                                progress.dismiss();
                            } else {
                                progress.dismiss();
                                // A wrong email and a wrong password give the same message, so the
                                // user is not told which one failed.
                                Toast.makeText(getApplicationContext(), "Phone and Password Not Matched", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }else {
                        Toast.makeText(LoginActivity.this, "Please Check The Box", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    @Override
    public void onResume() {
        // Reading here rather than in onCreate picks up values other screens wrote before this one
        // resumed.
        savedEmail = getSharedPreferences("RealCash",MODE_PRIVATE).getString("email","");
        savedPassword = getSharedPreferences("RealCash",MODE_PRIVATE).getString("password","");
        isRegistered = getSharedPreferences("RealCash",MODE_PRIVATE).getBoolean("isregistered",false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate so its callback stops once the screen is
        // destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        super.onDestroy();
    }
}
