/*
 * Shows a scanning screen with a banner ad, then hands off to the cooling screen after a fixed
 * delay. After one second it plays the scan sound if music is enabled and starts the highlight
 * animation on the bar image. At five seconds it stops the sound under the same flag, opens
 * CoolingActivity and finishes itself. Both steps are posted on one Handler, so onDestroy can
 * cancel whichever has not yet run.
 */
package com.priroto.devicecooler;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priroto.devicecooler.util.Constants;

public class ScanningActivity extends AppCompatActivity {
    ImageView imageView;
    MediaPlayer mediaPlayer;
    /**
     * Created while the activity is constructed, so both delayed runnables run on the main thread
     * and can touch views directly.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan);

        // Load saved settings (music on/off etc.)
        Constants.initialize(this);

        // Load banner ADS
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mediaPlayer = MediaPlayer.create(this, R.raw.scan);
        imageView = findViewById(R.id.laybar);

        // Start animation ImageView displays scaning
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the flag that Constants.initialize loaded in onCreate, so a music setting
                // changed before this screen opened is honoured.
                if (Constants.isMusic) {
                    mediaPlayer.start();
                }
                Animation animation = AnimationUtils.loadAnimation(ScanningActivity.this, R.anim.highlight);
                imageView.startAnimation(animation);
            }
        }, 1000);

        // Stop if media playing and send intent to (Cooling)
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guarded by the same flag as start(), so stop() is only called on a player that
                // was started.
                if (Constants.isMusic) {
                    mediaPlayer.stop();
                }
                Intent intent = new Intent(ScanningActivity.this, CoolingActivity.class);
                startActivity(intent);
                // Finishing removes the scan screen from the back stack, so Back from the cooling
                // screen does not replay the scan.
                finish();
            }
        }, 5000);
    }

    // Leaving the scan screen cancels the pending scan steps and frees the player
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the player is released, so neither runnable can reach a
        // released MediaPlayer.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
