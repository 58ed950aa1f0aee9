/*
 * Checks that the cooling screen lists only running, user-installed apps other than itself, each
 * one ticked, and that after three seconds it kills them and leaves an empty list.
 */
package com.priroto.devicecooler;

import static com.priroto.devicecooler.util.UtillsTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoolingActivityTest {
    @Test
    public void listsRunningUserAppsThenClosesThem() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.user.one", "One", 0);
        install(context, "com.user.two", "Two", 0);
        install(context, "com.system.app", "System", ApplicationInfo.FLAG_SYSTEM);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Four processes: two user apps, one system app and this app. The filter should drop the
        // last two, leaving One and Two in process order.
        for (String pak : new String[]{"com.user.one", "com.system.app", "com.user.two", context.getPackageName()}) {
            processes.add(new ActivityManager.RunningAppProcessInfo(pak, 1, null));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(processes);

        // setupActivity runs onCreate through resume, so the rows are laid out before the checks.
        CoolingActivity activity = Robolectric.setupActivity(CoolingActivity.class);
        RecyclerView recyclerView = activity.findViewById(R.id.rv_running);
        assertEquals(2, recyclerView.getChildCount());
        String[] labels = {"One", "Two"};
        for (int i = 0; i < 2; i++) {
            assertEquals(labels[i], ((TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_lableApp)).getText());
            assertTrue(((CheckBox) recyclerView.getChildAt(i).findViewById(R.id.cb_selected)).isChecked());
        }

        // Advancing the main looper clock by three seconds runs the task posted with a 3000 ms
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The shadow keeps only the last package passed to killBackgroundProcesses, and
        // com.user.two is the last ticked item in list order.
        assertEquals("com.user.two", shadowOf(activityManager).getBackgroundPackage());
        assertTrue(CoolingActivity.runningList.isEmpty());
        assertEquals(0, recyclerView.getChildCount());
    }
}
