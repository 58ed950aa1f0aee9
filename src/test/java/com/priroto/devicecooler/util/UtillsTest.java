/*
 * Tests Utills' unit conversion, its package lookup and its listing of installed apps. It also
 * supplies install(), which CoolingActivityTest uses to put fake packages into Robolectric's
 * package manager.
 */
package com.priroto.devicecooler.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtillsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * flags decides whether the app counts as system (FLAG_SYSTEM) or user. nonLocalizedLabel is
     * the label the package manager reports for it.
     */
    public static void install(Context context, String pak, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pak;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pak;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void unitsRoundOnlyDp() {
        Resources resources = context.getResources();
        assertEquals(9.5f, Utills.dp2px(resources, 3), 0.001f);
        assertEquals(9f, Utills.sp2px(resources, 3), 0.001f);
    }

    @Test
    public void containMatchesPackagesAndInstallAppSkipsSystem() {
        ArrayList<Item> list = new ArrayList<>();
        // An empty list returns 2, the not-found value.
        assertEquals(2, Utills.contain(list, "com.user.one"));
        Item item = new Item();
        item.setPak("com.user.one");
        list.add(item);
        assertEquals(2, Utills.contain(list, "com.user.two"));
        // The case differs yet 1 comes back, so matching ignores case.
        assertEquals(1, Utills.contain(list, "COM.User.One"));

        install(context, "com.user.one", "One", 0);
        install(context, "com.system.app", "System", ApplicationInfo.FLAG_SYSTEM);
        Utills.installApp(context);
        assertEquals(1, Utills.contain(Utills.installAppList, "com.user.one"));
        // The FLAG_SYSTEM app is left out of installAppList.
        assertEquals(2, Utills.contain(Utills.installAppList, "com.system.app"));
    }
}
