/*
 * Acts as the hub between screens: onCreate sends anyone without the "islogin" flag to
 * LoginActivity, and otherwise wires five buttons that each open one screen and close this one.
 * Every onResume first clears any round whose next-reward moment has passed. It then shows the
 * point and dollar balance from "RealCash" and asks the UpdateManager for update info;
 * onUpdateDownloaded later reveals the update button. Each round keeps its moment in its own
 * preferences file, while its counters live in "RealCash".
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.rewards.UpdateAvailabilityListener;
import app.rewards.UpdateClickListener;
import app.update.api.UpdateManager;

import java.text.DecimalFormat;

/**
 * The home screen: the balance, a button for each earning screen, and the in-app update. Opens
 * LoginActivity instead when nobody is logged in.
 */
public class ChoiceSelection extends AppCompatActivity {

    public final String tag = "ChoiceSelection";
    public UpdateManager appUpdateManager;
    public TextView pointText, dollarText;
    public Button updateButton;

    /**
     * Finishing here keeps the menu off the back stack; Spinne starts ChoiceSelection again to
     * come back, which rebuilds the menu and reruns the round checks.
     */
    public void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
                finish();
            }
        });
    }

    /** Once the next-reward moment under timeName has passed, that round starts over. */
    public void startNextRound(String timeName, String... countNames) {
        // timeName names both the preferences file and the key inside it; the moment is epoch
        // milliseconds kept as a string.
        SharedPreferences time = getSharedPreferences(timeName, MODE_PRIVATE);
        String moment = time.getString(timeName, null);
        if (moment != null && Long.parseLong(moment) <= System.currentTimeMillis()) {
            SharedPreferences.Editor counts = getSharedPreferences("RealCash", MODE_PRIVATE).edit();
            for (String countName : countNames) {
                counts.putInt(countName, 0);
            }
            counts.apply();
            // Removing the moment makes the reset happen only once, because later resumes find
            // null and leave the counts alone. Example: a mathtime one second in the past turns
            // mathcount 12 into 0 and drops mathtime, while a spintime two hours ahead keeps
            // spincount.
            time.edit().remove(timeName).apply();
        }
    }

    public void onUpdateDownloaded() {
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setOnClickListener(new UpdateClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_selection);
        pointText = findViewById(R.id.point);
        dollarText = findViewById(R.id.dollarcount);
        updateButton = findViewById(R.id.btn_update);
        appUpdateManager = new UpdateManager();

        // Only the "islogin" flag in "RealCash" is checked, and returning early leaves the buttons
        // unwired.
        if (!getSharedPreferences("RealCash", MODE_PRIVATE).getBoolean("islogin", false)) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        openOnClick(R.id.btn_spin, Spinne.class);
        openOnClick(R.id.btn_mathquiz, MathQuiz.class);
        openOnClick(R.id.btn_watchvideo, WatchVideo.class);
        openOnClick(R.id.btn_redeem, Redeem.class);
        openOnClick(R.id.btn_invite, Invite.class);
    }

    @Override
    public void onResume() {
        startNextRound("mathtime", "mathcount");
        startNextRound("spintime", "spincount");
        startNextRound("watchtime", "watchadscount", "watchads_completed", "install_completed");

        SharedPreferences cash = getSharedPreferences("RealCash", MODE_PRIVATE);
        pointText.setText(String.valueOf(cash.getInt("point", 0)));
        // "##.##" keeps at most two decimals and drops trailing zeros, so 1.5f shows as "1.5 $"
        // and 0 as "0 $".
        dollarText.setText(new DecimalFormat("##.##").format(cash.getFloat("dollarcount", 0)) + " $");
        appUpdateManager.requestUpdateInfo(new UpdateAvailabilityListener(this));
        super.onResume();
    }
}
