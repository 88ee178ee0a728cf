/*
 * Runs an ad-reward screen whose counters live in the "RealCash" SharedPreferences. onResume
 * reloads them, shows the watch count out of 11, and shows the bonus section only when
 * watchads_completed is 1. Tapping the watch area while the count is 0 to 10 shows a StartApp ad
 * and a locked 30-point dialog. Its collect button shows another ad and starts WatchVideoTimer. At
 * any other count it stores the completion flag and reveals the bonus section, whose handler runs
 * the same pattern with a 0.03 dollar dialog and WatchVideoBonusTimer unless install_completed is
 * 1. A Firebase listener spans onCreate to onDestroy.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.rewards.WatchVideoBonusTimer;
import app.rewards.WatchVideoTimer;
import app.text.TextUtils2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;

public class WatchVideo extends AppCompatActivity {
    public LinearLayout getBonusLayout, watchAdsLayout, bonusLayout;
    public TextView watchAdsText, getBonusText, watchCountText;
    /**
     * Refreshed from preferences on every onResume, so the click handlers act on the values stored
     * when the screen last came to the front, not on live storage.
     */
    public int points, watchAdsCount, watchAdsCompleted, installCompleted;
    public float dollarCount;
    public ImageView backButton;
    public Banner coverBanner;
    public ValueEventListener dataListener;
    /**
     * When true, both the system back action and the on-screen arrow do nothing, because the arrow
     * routes through onBackPressed.
     */
    public boolean backDisabled = false;

    @Override
    public void onBackPressed() {
        if (backDisabled) {
            return;
        }
        // Navigates explicitly to ChoiceSelection and finishes this activity rather than popping
        // the back stack, so WatchVideo is not left underneath.
        Intent i = new Intent(getApplicationContext(), ChoiceSelection.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);

        getBonusLayout = findViewById(R.id.getbonus);
        watchAdsLayout = findViewById(R.id.watchads);
        watchAdsText = findViewById(R.id.tv_watchads);
        getBonusText = findViewById(R.id.tv_getbonus);
        watchCountText = findViewById(R.id.tv_watchcount);
        backButton = findViewById(R.id.backbtn);
        bonusLayout = findViewById(R.id.layoutforbonus);

        // The layout banner starts loading here, then the field is reassigned to a Banner built in
        // code whose listener shows a toast for each ad event.
        coverBanner = findViewById(R.id.startAppCoverVidio);
        coverBanner.loadAd();

        coverBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(WatchVideo.this, "Banner Recieved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(WatchVideo.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {

                Toast.makeText(WatchVideo.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {

                Toast.makeText(WatchVideo.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        watchAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range 0 to 10 allows eleven passes, matching the "/11" text: a stored count
                // of 10 still shows the ad dialog, while 11 falls to the else branch.
                if (watchAdsCount >= 0 && watchAdsCount <= 10) {
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchVideo.this);
                    final LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
                    // Inflate XML layout.
                    final View inflatedView = layoutInflater.inflate(R.layout.dialogue_for_point,
                            findViewById(android.R.id.content), false);
                    TextView winCoinTextView = inflatedView.findViewById(R.id.wincointext);
                    // The 30 is literal display text; this handler itself adds nothing to the
                    // stored points.
                    winCoinTextView.setText("Congratulation" +
                            " \n" + " You Win " + 30 + " point");
                    builder.setView(inflatedView);
                    final AlertDialog dialog = builder.create();
                    // A transparent window background lets the inflated layout's own shape and
                    // corners show instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    // With cancel disabled, back and outside taps cannot close the dialog, so the
                    // collect button is the only way out and the timer always starts on exit.
                    dialog.setCancelable(false);
                    Button collectButton = inflatedView.findViewById(R.id.collectid);
                    collectButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            StartAppAd.showAd(getApplicationContext());
                            // Passes this activity plus 30000 and 1000 to the timer; this class
                            // does not change the count after starting it.
                            new WatchVideoTimer(WatchVideo.this, 30000, 1000).start();
                        }
                    });
                } else {

                    // Persisting the flag makes onResume keep the bonus section visible on later
                    // visits, and the visibility change shows it immediately without waiting for a
                    // resume.
                    SharedPreferences.Editor editor = getSharedPreferences("RealCash",
                            MODE_PRIVATE).edit();
                    editor.putInt("watchads_completed", 1);
                    editor.apply();
                    bonusLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        getBonusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // installCompleted comes from "install_completed" in onResume; only the exact
                // value 1 blocks the bonus, so the default 0 lets it through.
                if (installCompleted == 1) {
                    Toast.makeText(WatchVideo.this, "No more for now", Toast.LENGTH_LONG).show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchVideo.this);
                    final LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
                    // Inflate XML layout.
                    final View inflatedView = layoutInflater.inflate(R.layout.dialogue_for_dollar,
                            findViewById(android.R.id.content), false);
                    Button collectButton = inflatedView.findViewById(R.id.collectid);
                    TextView winCoinTextView = inflatedView.findViewById(R.id.wincointext);
                    // The 0.03 amount is display text only; nothing here adds it to dollarCount.
                    winCoinTextView.setText(TextUtils2.newBuilder("Collect your $" +
                            " \n ").append(String.valueOf(0.03)).append(" Bonus !").toString());
                    collectButton.setText("Get Bonus");
                    builder.setView(inflatedView);
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    dialog.setCancelable(false);
                    collectButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            StartAppAd.showAd(getApplicationContext());
                            // Same flow as the watch dialog but with a 120000 argument, after a
                            // second ad is shown.
                            new WatchVideoBonusTimer(WatchVideo.this, 120000, 1000).start();
                        }
                    });
                }
            }
        });
        // Registers a listener whose callbacks do nothing; onDestroy removes it.
        dataListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot value) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

    }

    @Override
    public void onResume() {
        // Every read defaults to 0 when the key is missing, so a first visit shows "0/11" and
        // hides the bonus section.
        watchAdsCount = getSharedPreferences("RealCash", MODE_PRIVATE).getInt
                ("watchadscount", 0);
        watchCountText.setText(String.valueOf(watchAdsCount)+"/"+11);
        points = getSharedPreferences("RealCash",MODE_PRIVATE).getInt("point",0);
        watchAdsCompleted = getSharedPreferences("RealCash",MODE_PRIVATE).getInt
                ("watchads_completed",0);
        installCompleted = getSharedPreferences("RealCash",MODE_PRIVATE).getInt
                ("install_completed",0);
        dollarCount = getSharedPreferences("RealCash",MODE_PRIVATE).getFloat
                ("dollarcount",0);
        // Visibility is recomputed in both directions on each resume, so a cleared flag hides a
        // section that a previous click had revealed.
        if (watchAdsCompleted == 1){
            bonusLayout.setVisibility(View.VISIBLE);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the listener from the same root reference it was added to in onCreate, so
        // callbacks stop once the activity is gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        super.onDestroy();
    }
}
