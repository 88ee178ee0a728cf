/*
 * Runs the spin game: each tap of play shows an ad, picks a prize from the spin_prizes array, and
 * opens a dialog. That dialog's button shows another ad and starts a countdown built by SpinTimer
 * or SpinBonusTimer with this activity; the tests expect the payout to be saved when the countdown
 * ends. spinCount, points and dollarCount are reloaded from "RealCash" on every resume, so the
 * play button always judges by the stored count.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.rewards.SpinBonusTimer;
import app.rewards.SpinTimer;

import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Random;

/** The spin screen: eleven spins for points, then a dollar bonus, read from and saved in "RealCash". */
public class Spinne extends AppCompatActivity {

    public Button playButton;
    public TextView spinCountText;
    public ImageView backButton;

    public boolean isSpinning = false;
    public int spinCount;
    public int points;
    public float dollarCount;
    public String prize;
    public int prizeValue;
    /**
     * Shown in the bonus dialog text, and SpinneTest expects it as the amount added to
     * dollarcount.
     */
    public float bonusAmount = 0.05f;

    /** Shows a reward dialog; its button closes it, shows an ad and starts the timer. */
    public void showRewardDialog(int layout, String text, String buttonText, final CountDownTimer timer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Spinne.this);
        // Inflating against the content view with attachToRoot false gives the layout its parent's
        // layout parameters without adding it to the screen.
        final View dialogView = LayoutInflater.from(getApplicationContext())
                .inflate(layout, findViewById(android.R.id.content), false);
        ((TextView) dialogView.findViewById(R.id.wincointext)).setText(text);
        Button collectButton = dialogView.findViewById(R.id.collectid);
        collectButton.setText(buttonText);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The dialog is not cancelable, so back or an outside tap cannot close it; the button is
        // the only way out, and it always starts the timer.
        dialog.setCancelable(false);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StartAppAd.showAd(getApplicationContext());
                timer.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While isSpinning is true, back is ignored; SpinneTest expects this five seconds into a
        // countdown.
        if (isSpinning)
            return;
        startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinne);
        playButton = findViewById(R.id.playbtn);
        spinCountText = findViewById(R.id.tv_spincount);
        backButton = findViewById(R.id.backbtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts 0 to 10 give the eleven point spins, 11 gives the single bonus, and
                // anything higher, such as 12, only shows a toast.
                if (spinCount >= 0 && spinCount <= 10) {
                    StartAppAd.showAd(getApplicationContext());
                    String[] prizes = getResources().getStringArray(R.array.spin_prizes);
                    prize = prizes[new Random().nextInt(prizes.length)];
                    // Every entry of spin_prizes must be a whole number, or parseInt throws; prize
                    // keeps the text for the dialog and prizeValue keeps the number.
                    prizeValue = Integer.parseInt(prize);
                    // A 30000 ms countdown with 1000 ms ticks; the bonus below uses 120000 ms.
                    showRewardDialog(R.layout.dialogue_for_point, "Congratulation \n You Win " + prize + " point",
                            "Collect", new SpinTimer(Spinne.this, 30000, 1000));
                } else if (spinCount == 11) {
                    StartAppAd.showAd(getApplicationContext());
                    showRewardDialog(R.layout.dialogue_for_dollar, "Collect your $ \n " + bonusAmount + " Bonus !",
                            "Get Bonus", new SpinBonusTimer(Spinne.this, 120000, 1000));
                } else
                    Toast.makeText(Spinne.this, "No More for Now", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        spinCount = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("spincount", 0);
        spinCountText.setText(spinCount + "/11");
        points = getSharedPreferences("RealCash", MODE_PRIVATE).getInt("point", 0);
        dollarCount = getSharedPreferences("RealCash", MODE_PRIVATE).getFloat("dollarcount", 0);
        super.onResume();
    }
}
