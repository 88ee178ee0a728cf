/*
 * Shows the user's referral code and lets them share a promotional message carrying that code
 * through Android's send intent. onCreate binds the views, starts a banner ad, adds a realtime
 * database listener on the root reference and wires the back and share buttons. onDestroy removes
 * that same listener. Back navigation, from the hardware key or the on-screen back image, always
 * goes to ChoiceSelection and closes this screen.
 */
package com.selsalor.dailyern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class Invite extends AppCompatActivity {
    public ImageView backButton;
    public TextView referCodeText,referNowButton;
    public String referCode;
    public Banner startAppBanner;
    public ValueEventListener dataListener;
    @Override
    public void onBackPressed(){
        // Starts ChoiceSelection and finishes rather than calling super, so the default back
        // behaviour never runs here.
        startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        backButton = findViewById(R.id.backbtn);
        referCodeText = findViewById(R.id.tv_refercode);
        referNowButton = findViewById(R.id.btn_refernow);
        startAppBanner = findViewById(R.id.startAppCoverInvite);
        // The layout's banner starts loading here; the field is then pointed at a second Banner
        // built in code, whose listener shows a short toast for each ad event.
        startAppBanner.loadAd();
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(getApplicationContext(),"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(Invite.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(Invite.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(Invite.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image reuses onBackPressed so both paths share the same navigation.
                onBackPressed();
            }
        });

        // The listener is kept in dataListener because onDestroy must pass this same instance to
        // removeEventListener; it receives the whole database root on every change.
        dataListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String howtoworklink = "" + snapshot.child("how_to_work_link").getValue();
            }
        });

        referNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read from the text view at click time, so whatever the view shows
                // then is what gets shared.
                referCode = referCodeText.getText().toString();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The message body is built first and the referral code is appended last, after
                // its label line; getPackageName() puts this build's own application id into the
                // store link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("\ud83d\udd25\ud83d\udd25The best mobile app for online income. \n\ud83d\udd25\ud83d\udd25Earn $100-$200 per month by play spin.\n\n" +
                        "\ud83d\udc49Every day payment every day.\n" +
                        "\ud83d\udc49Earn money by play spin.\n" +
                        "\ud83d\udc49Earn money by watching video\n" +
                        "\ud83d\udc49Refer and earn daily 10$\n" +
                        "\ud83d\udc49Daily payment \n" +
                        "\ud83d\udc49Payment Method Paypal,Paytm,GooglePay,PhonePay\n\n" +
                        "\ud83c\udfafDownload Now: "
                        +"https://play.google.com/store/apps/details?id="+ getPackageName() +"\n\n" +
                        "\ud83d\udea8Important Notice: Don\u2019t Break any rules. Give 5 star rating otherwise you will not get payment"
                ).append("\n\n\nUsed My Refer Code:").append(referCode).toString());
                // The plain-text type lets any app that handles ACTION_SEND with text receive the
                // message.
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Detaches the root listener before the activity goes away, so its callback no longer
        // fires for a destroyed screen.
        FirebaseDatabase.getInstance().getReference().removeEventListener(dataListener);
        super.onDestroy();
    }
}
