package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Saves a new user's name, email and password in "RealCash", where LoginActivity checks them. */
public class SignUpActivity extends AppCompatActivity {

    public EditText nameInput, emailInput, passwordInput;
    public Button signUpButton;

    @Override
    public void onBackPressed() {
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
                    signup.putString("password", password);
                    signup.putBoolean("isregistered", true);
                    signup.apply();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }
            }
        });
    }
}
