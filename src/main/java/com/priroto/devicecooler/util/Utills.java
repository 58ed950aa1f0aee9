package com.priroto.devicecooler.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class Utills {
    /**
     * Results of contain: result is 1 on a match and 2 otherwise, and index is where it matched.
     */
    private static int result, index;
    public static ArrayList<Item> installAppList = new ArrayList<>();

    // Check brightness on device (auto -> 1) / (manual -> 0)
    public static int autoBrightnessCheck(Context context) {
        // With no mode stored, the default is automatic, so an unset device reports 1.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    // Collect non-system installed packages into installAppList
    public static void installApp(Context context) {
        Item item;
        List<PackageInfo> pack = context.getPackageManager().getInstalledPackages(
                PackageManager.GET_META_DATA);
        for (int i = 0; i < pack.size(); i++) {
            PackageInfo packageInfo = pack.get(i);
            // FLAG_SYSTEM is bit 0, so the masked value is 0 or 1, and only non-system packages
            // pass.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                    != ApplicationInfo.FLAG_SYSTEM) {
                item = new Item();
                item.setPak(packageInfo.packageName);
                // Appends to the shared static list, and earlier entries stay.
                installAppList.add(item);
            }
        }
    }

    public static void manualBrightnessCheck(Context context) {
        // Set brightness to manual.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void brightnessMode(int brightness, float fraction, Context context) {
        try {
            // Store the new brightness level and apply it to the current window.
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightness);
            // context must be an Activity. A failed cast or a settings write error is caught and
            // printed.
            WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
            // Maps 0..255 to 0.0..1.0. For example, 25 gives about 0.098.
            layout.screenBrightness = brightness / 255f;
            ((Activity) context).getWindow().setAttributes(layout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches package names case-insensitively. Returns 1 and sets index on a hit, and 2 on a miss or
     * an empty list.
     */
    public static int contain(ArrayList<Item> list, String pak) {
        if (list.size() == 0) {
            result = 2;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPak().equalsIgnoreCase(pak)) {
                result = 1;
                index = i;
                break;
            } else {
                result = 2;
            }
        }
        return result;
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The 0.5 makes a cast to int round to nearest. For example, 3 dp at density 2.625 gives
        // 7.875 + 0.5 = 8.375, which casts to 8.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // No rounding offset here, so the caller gets the raw product.
        return sp * scale;
    }
}
