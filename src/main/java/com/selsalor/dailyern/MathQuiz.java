/*
 * Runs an addition quiz: two random numbers are shown, and a correct sum opens a reward dialog
 * whose collect button starts a countdown timer class from app.rewards, given this activity. The
 * progress counter mathcount, along with point and dollarcount, is read from the "RealCash"
 * preferences in onResume; this screen only reads mathcount and picks the dialog by its value.
 * Counts 0 to 10 give the 30-point dialog, 11 gives the dollar bonus dialog, and anything else
 * gives a "No More for Now" toast.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.rewards.MathQuizBonusTimer;
import app.rewards.MathQuizWinTimer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Random;

public class MathQuiz extends AppCompatActivity {

    public TextView mathOneText,mathTwoText,mathCountText;
    public EditText answerInput;
    public Button submitButton;
    public ImageView backButton;


    public int firstNumber,secondNumber;
    public float dollarAmount;
    public int mathCount;
    public int point;

    /**
     * When true, back navigation is ignored entirely; it starts false.
     */
    public boolean isLocked = false;
    public Banner startAppBanner;
    public ValueEventListener dataListener;


    /**
     * Each operand comes from nextInt(20), so it lies in 0 to 19 and the correct sum in 0 to 38;
     * for example 7 and 12 expect 19. The values live in fields because the submit handler checks
     * against them.
     */
    public void generateQuestion(){

        Random random = new Random();
        firstNumber = random.nextInt(20);
        mathOneText.setText(new StringBuilder("").append(firstNumber).toString());
        secondNumber = random.nextInt(20);
        mathTwoText.setText(new StringBuilder("").append(secondNumber).toString());


    }

    @Override
    public void onBackPressed(){
        // While isLocked is true the back key does nothing at all, not even the default finish.
        if (isLocked)
            return;
        startActivity(new Intent(getApplicationContext(),ChoiceSelection.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);
        backButton = findViewById(R.id.backbtn);
        mathOneText = findViewById(R.id.math1);
        mathTwoText = findViewById(R.id.math2);
        answerInput = findViewById(R.id.inputid);
        submitButton = findViewById(R.id.submitid);
        mathCountText = findViewById(R.id.tv_mathcount);


        startAppBanner = findViewById(R.id.startAppCoverQuiz);
        // The layout's banner starts loading here; the field is then pointed at a second Banner
        // built in code, whose listener shows a toast for each ad event.
        startAppBanner.loadAd();
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(MathQuiz.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called once, after the views are bound, because it writes into mathOneText and
        // mathTwoText.
        generateQuestion();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so spaces alone count as empty and set the field error
                // instead of reaching the parse.
                String userInput = answerInput.getText().toString().trim();
                if (userInput.isEmpty())
                {
                    answerInput.setError( " Enter your answer ");
                    answerInput.requestFocus();
                }
                else {
                    int numberAnswer = Integer.parseInt(userInput);
                    // A wrong sum only shows a toast; the same question stays on screen and the
                    // counter is not touched.
                    if (numberAnswer != firstNumber + secondNumber){
                        Toast.makeText(MathQuiz.this, "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The outer range 0 to 11 admits a reward, and inside it the two checks
                        // never both match. For example mathCount 4 shows the point dialog, 11
                        // shows only the dollar dialog, and 12 falls through to the final toast.
                        if (mathCount >= 0 && mathCount <=11) {

                            if (mathCount >=0 && mathCount<=10) {
                                // StartAppAd.showAd is called before the dialog appears and again
                                // when the reward is collected.
                                StartAppAd.showAd(getApplicationContext());
                                int winPoint =  30;
                                AlertDialog.Builder pointDialog = new AlertDialog.Builder(MathQuiz.this);
                                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                                // Inflated with the content view as parent only for layout
                                // parameters and not attached, since the dialog takes the view
                                // through setView.
                                final View dialogView = inflater.inflate(R.layout.dialogue_for_point,findViewById(android.R.id.content),false);

                                TextView winPointText = dialogView.findViewById(R.id.wincointext);
                                winPointText.setText(new StringBuilder("Congratulation \n You Win ").append(String.valueOf(winPoint))
                                        .append(" point").toString());


                                // use the inflated layout as the dialog's content view
                                pointDialog.setView(dialogView);
                                final AlertDialog dialog = pointDialog.create();
                                // A transparent window background lets the inflated layout's own
                                // background show instead of the default dialog frame.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                // Made non-cancelable, so tapping outside or pressing back cannot
                                // close it; only the collect button dismisses it.
                                dialog.setCancelable(false);
                                Button collectButton = dialogView.findViewById(R.id.collectid);
                                collectButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        StartAppAd.showAd(getApplicationContext());
                                        // Collecting starts MathQuizWinTimer for 30000 ms with
                                        // 1000 ms ticks; nothing in this class changes mathCount.
                                        new MathQuizWinTimer(MathQuiz.this,30000,1000).start();
                                    }
                                });
                            }
                            if (mathCount ==11)
                            {
                                StartAppAd.showAd(getApplicationContext());
                                // This amount appears only in the dialog text; String.valueOf
                                // prints it as 0.02.
                                double winDollar =  0.02;
                                AlertDialog.Builder dollarDialog = new AlertDialog.Builder(MathQuiz.this);
                                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                                final View dialogView = inflater.inflate(R.layout.dialogue_for_dollar,findViewById(android.R.id.content),false);

                                final Button collectButton = dialogView.findViewById(R.id.collectid);
                                TextView winDollarText = dialogView.findViewById(R.id.wincointext);
                                winDollarText.setText(new StringBuilder("Collect your $ \n ").append(String.valueOf(winDollar))
                                        .append(" Bonus !").toString());
                                // The collect button shares its id with the point dialog's, so it
                                // is relabelled for the bonus variant.
                                collectButton.setText("Get Bonus");

                                // use the inflated layout as the dialog's content view
                                dollarDialog.setView(dialogView);
                                final AlertDialog dialog = dollarDialog.create();

                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                                dialog.setCancelable(false);
                                collectButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        StartAppAd.showAd(getApplicationContext());
                                        // The bonus timer runs 120000 ms, two minutes, with 1000
                                        // ms ticks.
                                        new MathQuizBonusTimer(MathQuiz.this,120000,1000).start();
                                    }
                                });

                            }

                        }else
                            Toast.makeText(MathQuiz.this, "No More for Now", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {

        // Read on every resume so the counter and its "n/11" label reflect values saved while the
        // screen was away; with nothing saved the label shows 0/11.
        mathCount= getSharedPreferences("RealCash" , MODE_PRIVATE).getInt("mathcount",0);
        mathCountText.setText(String.valueOf(mathCount)+"/11");

        point = getSharedPreferences("RealCash",MODE_PRIVATE).getInt("point",0);
        dollarAmount= getSharedPreferences("RealCash",MODE_PRIVATE).getFloat("dollarcount",0);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the root listener added in onCreate before the activity is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        super.onDestroy();
    }
}
