/*
 * Registers one local account: the sign-up button checks that name, email and password are all
 * filled in. It then stores name, email, a PBKDF2 "salt:hash" string and "isregistered" in
 * "RealCash", and moves on to LoginActivity. passwordMatches re-derives the hash with the salt
 * kept in that string, so the plain password is never needed again. Each sign-up overwrites the
 * same keys, so only one account is kept at a time.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Saves a new user's name, email and a salted hash of the password in "RealCash", where
 * LoginActivity checks them.
 */
public class SignUpActivity extends AppCompatActivity {

    public EditText nameInput, emailInput, passwordInput;
    public Button signUpButton;

    /** A salted PBKDF2 hash of the password, as "salt:hash" in Base64; the password itself is not kept. */
    static String hashPassword(String password, byte[] salt) {
        try {
            // The key spec asks for 10000 iterations of HMAC-SHA1 and a 256-bit output, so the raw
            // hash is 32 bytes.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            // NO_WRAP keeps both parts on one line, and Base64 has no colon, so the colon is the
            // only separator; a 16-byte salt encodes to 24 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password gives the "salt:hash" that hashPassword stored. */
    static boolean passwordMatches(String password, String stored) {
        int colon = stored.indexOf(':');
        // The salt part is decoded and rehashed with the candidate password, then the whole
        // rebuilt string is compared with MessageDigest.isEqual. The salt part is identical on
        // both sides, so the strings match exactly when the hashes do. A stored value with no
        // colon, or one that starts with it, is rejected.
        return colon > 0 && MessageDigest.isEqual(hashPassword(password,
                Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)).getBytes(), stored.getBytes());
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the login screen, whatever screen started sign-up.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        signUpButton = findViewById(R.id.btn_signup);

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String email = emailInput.getText().toString();
                String password = passwordInput.getText().toString();

                if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Name, Email and Password", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor signup = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
                    signup.putString("name", name);
                    signup.putString("email", email);
                    // A fresh random salt for each sign-up means the same password gives a
                    // different stored string every time.
                    byte[] salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    signup.putString("password", hashPassword(password, salt));
                    signup.putBoolean("isregistered", true);
                    signup.apply();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }
            }
        });
    }
}
