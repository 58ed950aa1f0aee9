/*
 * Checks the Settings screen. Its three switches show saved values or defaults. The two brightness
 * switches exclude each other, and each sets the system to manual brightness at 255 or 25 and the
 * window to the same fraction. Turning music off is saved, and each support row starts its intent.
 * All values live in the app's default shared preferences.
 */
package com.priroto.devicecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings.System;
import android.support.v7.widget.SwitchCompat;

import com.priroto.devicecooler.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    private SwitchCompat find(Settings settings, int id) {
        return settings.findViewById(id);
    }

    // Starts Settings with the other brightness option saved on and the system in automatic mode,
    // turns the given option on, and checks what is saved and set.
    private void turnOn(int id, String key, String otherKey, int otherId, int level) throws Exception {
        // Saving the other option as on shows that the switches read saved values at start, and
        // that turning this one on clears it.
        preferences.edit().putBoolean(otherKey, true).commit();
        // System is android.provider.Settings.System, imported by its nested name because Settings
        // here is the app's own activity in this package. Automatic mode is set first so that the
        // check below proves the switch changes it to manual.
        System.putInt(context.getContentResolver(), System.SCREEN_BRIGHTNESS_MODE, System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertTrue(find(settings, otherId).isChecked());
        // performClick toggles the switch from off to on and runs its listener.
        find(settings, id).performClick();
        assertTrue(preferences.getBoolean(key, false));
        assertFalse(preferences.getBoolean(otherKey, true));
        assertFalse(find(settings, otherId).isChecked());
        assertEquals(System.SCREEN_BRIGHTNESS_MODE_MANUAL, System.getInt(context.getContentResolver(), System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(level, System.getInt(context.getContentResolver(), System.SCREEN_BRIGHTNESS));
        // Window brightness is the level as a fraction of 255: for example 25 / 255 ≈ 0.098 for
        // low, and exactly 1 for high.
        assertEquals(level / 255f, settings.getWindow().getAttributes().screenBrightness, 0.0001f);
    }

    @Test
    public void switchesShowDefaults() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // With nothing saved, music starts on and both brightness options start off.
        assertTrue(find(settings, R.id.sc_turnMusic).isChecked());
        assertFalse(find(settings, R.id.sc_hightBrightness).isChecked());
        assertFalse(find(settings, R.id.sc_lowBrightness).isChecked());
    }

    @Test
    public void highBrightnessTurnsLowOff() throws Exception {
        turnOn(R.id.sc_hightBrightness, Constants.HIGHT_BRIGHTNESS, Constants.LOW_BRIGHTNESS, R.id.sc_lowBrightness, 255);
    }

    @Test
    public void lowBrightnessTurnsHighOff() throws Exception {
        turnOn(R.id.sc_lowBrightness, Constants.LOW_BRIGHTNESS, Constants.HIGHT_BRIGHTNESS, R.id.sc_hightBrightness, 25);
    }

    @Test
    public void musicOffIsSaved() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // One click turns music from its default on to off.
        find(settings, R.id.sc_turnMusic).performClick();
        assertFalse(preferences.getBoolean(Constants.MUSIC_KEY, true));
    }

    private Intent click(Settings settings, int id) {
        settings.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click reads only the
        // intent it started.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void supportRowsStartTheirIntents() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        Intent feedback = click(settings, R.id.rl_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        Intent rate = click(settings, R.id.rl_rateApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.priroto.devicecooler", rate.getDataString());
        // Sharing starts a chooser, so the send intent is read from the chooser's EXTRA_INTENT
        // extra.
        Intent share = click(settings, R.id.rl_shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is an https store link, unlike the market: URIs used for rating and more
        // apps.
        assertEquals("https://play.google.com/store/apps/details?id=com.priroto.devicecooler",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent more = click(settings, R.id.rl_moreApp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:priroto", more.getDataString());
    }
}
