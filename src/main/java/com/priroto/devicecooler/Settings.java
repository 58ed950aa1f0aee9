/*
 * Lets the user toggle high brightness, low brightness and music, and open feedback, rating,
 * sharing and more-apps actions. onCreate restores each switch from the default SharedPreferences
 * before attaching listeners, so restoring does not write preferences or change brightness. The
 * switch listener saves each change at once and makes the two brightness switches exclusive by
 * unchecking the other one. The row listener forwards each tap to SupportAction by the view's id.
 */
package com.priroto.devicecooler;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priroto.devicecooler.support.SupportAction;
import com.priroto.devicecooler.util.Constants;
import com.priroto.devicecooler.util.Utills;

public class Settings extends AppCompatActivity {

    // Declare components
    private SwitchCompat sc_lowBrightness, sc_hightBrightness, sc_Music;
    private RelativeLayout rl_shareApp, rl_moreApp, rl_voteApp, rl_feedBack;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private SupportAction supportAction;

    /**
     * Never assigned after this, so it always supplies false, the value written to the opposite
     * brightness key and switch.
     */
    private boolean checkBrightness = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        // Load banner ADS
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize components
        initComponentView();

        // Get Constants setting
        Constants.initialize(this);

        supportAction = new SupportAction(this);

        // Initialize sharedPreferences & editor
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by every listener call, and each put is followed by commit(), so
        // each change is written before the next switch event.
        editor = sharedPreferences.edit();

        // Return values when load activity
        sc_hightBrightness.setChecked(sharedPreferences.getBoolean(Constants.HIGHT_BRIGHTNESS, false));
        sc_lowBrightness.setChecked(sharedPreferences.getBoolean(Constants.LOW_BRIGHTNESS, false));
        sc_Music.setChecked(sharedPreferences.getBoolean(Constants.MUSIC_KEY, true));

        // Add CheckedChanged listener every components
        sc_Music.setOnCheckedChangeListener(new switchChangeListener());
        sc_lowBrightness.setOnCheckedChangeListener(new switchChangeListener());
        sc_hightBrightness.setOnCheckedChangeListener(new switchChangeListener());

        // Add click listener every layout
        rl_shareApp.setOnClickListener(new relativeChangeListener());
        rl_moreApp.setOnClickListener(new relativeChangeListener());
        rl_voteApp.setOnClickListener(new relativeChangeListener());
        rl_feedBack.setOnClickListener(new relativeChangeListener());
    }

    private void initComponentView() {
        sc_hightBrightness = findViewById(R.id.sc_hightBrightness);
        sc_lowBrightness = findViewById(R.id.sc_lowBrightness);
        sc_Music = findViewById(R.id.sc_turnMusic);
        rl_feedBack = findViewById(R.id.rl_feedback);
        rl_moreApp = findViewById(R.id.rl_moreApp);
        rl_voteApp = findViewById(R.id.rl_rateApp);
        rl_shareApp = findViewById(R.id.rl_shareApp);
    }

    /**
     * A single class handles all four rows and picks the action from the clicked view's id; an id
     * with no case does nothing.
     */
    private class relativeChangeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_feedback:
                    // Will intent application email
                    supportAction.sendFeedBack();
                    break;
                case R.id.rl_rateApp:
                    // Will intent application play store
                    supportAction.searchOnMarket("com.priroto.devicecooler");
                    break;
                case R.id.rl_shareApp:
                    // Will intent application reader
                    supportAction.shareApplication("https://play.google.com/store/apps/details?id=com.priroto.devicecooler");
                    break;
                case R.id.rl_moreApp:
                    // Will intent list others application
                    supportAction.moreApplication();
                    break;
            }
        }
    }

    // Define switchChangeListener class
    private class switchChangeListener implements CompoundButton.OnCheckedChangeListener {
        public switchChangeListener() {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.sc_hightBrightness:
                    // Set brightness appoximately 99%
                    editor.putBoolean(Constants.HIGHT_BRIGHTNESS, isChecked);
                    editor.commit();
                    // Turning high on turns low off. The setChecked call fires the low switch's
                    // listener with isChecked false, which saves false again and skips its
                    // brightness branch. Unchecking either switch only saves the flag and leaves
                    // the screen brightness as it is.
                    if (isChecked == true) {
                        editor.putBoolean(Constants.LOW_BRIGHTNESS, checkBrightness);
                        editor.commit();
                        sc_lowBrightness.setChecked(checkBrightness);
                        // In automatic mode the system keeps adjusting brightness, so the mode is
                        // switched to manual first to keep the fixed level.
                        if (Utills.autoBrightnessCheck(Settings.this)
                                == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                            Utills.manualBrightnessCheck(Settings.this);
                        }
                        // The first argument is written to the system setting, and the window
                        // brightness is derived from it: 255 / 255f = 1.0.
                        Utills.brightnessMode(255, 0.99f, Settings.this);

                    }
                    break;
                case R.id.sc_lowBrightness:
                    // Set brightness appoximately 10%
                    editor.putBoolean(Constants.LOW_BRIGHTNESS, isChecked);
                    editor.commit();
                    // Mirrors the high-brightness case: turning low on saves false for high and
                    // unchecks that switch.
                    if (isChecked == true) {
                        editor.putBoolean(Constants.HIGHT_BRIGHTNESS, checkBrightness);
                        editor.commit();
                        sc_hightBrightness.setChecked(checkBrightness);
                        if (Utills.autoBrightnessCheck(Settings.this)
                                == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                            Utills.manualBrightnessCheck(Settings.this);
                        }
                        // The window brightness becomes 25 / 255f, about 0.098.
                        Utills.brightnessMode(25, 0.1f, Settings.this);
                    }
                    break;
                case R.id.sc_turnMusic:
                    // Only saved here; ScanningActivity sees the new value the next time it runs
                    // Constants.initialize.
                    editor.putBoolean(Constants.MUSIC_KEY, isChecked);
                    editor.commit();
                    break;
            }
        }
    }
}
