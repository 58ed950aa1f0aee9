/*
 * Drives the launcher activity, ScanningActivity, on a fake clock. It plays the scan tone unless
 * music is turned off in preferences, and after five seconds it stops the tone, opens
 * CoolingActivity and finishes itself. Once back is pressed it opens nothing. Each test starts it
 * through start(), which registers the tone first, and moves time with wait().
 */
package com.priroto.devicecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.priroto.devicecooler.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;

    // Starts the manifest's launcher activity with the scan tone registered.
    private ScanningActivity start() throws Exception {
        // Registers the raw scan tone's resource URI with a 10000 ms duration and no preparation
        // delay, so the tone cannot end on its own within the five seconds the tests cover.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.scan), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry, so the cast below fails if the
        // launcher is not ScanningActivity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Kept in a field so that backDuringScanOpensNothing can pause, stop and destroy the same
        // activity.
        controller = Robolectric.buildActivity(type, launch).setup();
        return (ScanningActivity) controller.get();
    }

    /**
     * Overloads Object.wait only by its int argument. It advances the main looper clock and runs
     * the tasks due by then.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void scanPlaysThenOpensCooling() throws Exception {
        ScanningActivity activity = start();
        wait(1);
        assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
        wait(4);
        // Four seconds later, five in all, the tone has been stopped before its 10 s end and
        // CoolingActivity has been queued.
        assertEquals(State.STOPPED, shadowOf(activity.mediaPlayer).getState());
        assertEquals(CoolingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanWithMusicOffStaysSilent() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(Constants.MUSIC_KEY, false).commit();
        ScanningActivity activity = start();
        wait(5);
        // PREPARED shows that the player was readied but start was never called.
        assertEquals(State.PREPARED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void backDuringScanOpensNothing() throws Exception {
        ScanningActivity activity = start();
        wait(2);
        activity.onBackPressed();
        controller.pause().stop().destroy();
        wait(4);
        // Null means the delayed switch never started an activity after back was pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
