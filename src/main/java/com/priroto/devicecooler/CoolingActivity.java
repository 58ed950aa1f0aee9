/*
 * Lists the running processes of user-installed apps with every row ticked, then after three
 * seconds kills the background processes of the ticked ones and empties the list. The static
 * runningList is shared by the filling loop, Running_Adapter and the delayed task.
 * Utills.installApp must run before the loop so that installAppList is filled for the filter.
 */
package com.priroto.devicecooler;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.priroto.devicecooler.adapter.Running_Adapter;
import com.priroto.devicecooler.util.Item;
import com.priroto.devicecooler.util.Utills;

import java.util.ArrayList;

public class CoolingActivity extends AppCompatActivity {
    /**
     * Static, so it outlives a single activity; the duplicate check in the loop stops a package
     * from being listed twice.
     */
    public static ArrayList<Item> runningList = new ArrayList<>();
    ActivityManager activityManager;
    Running_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooling);

        // List the running processes of user installed apps, each ticked
        Utills.installApp(this);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        PackageManager packageManager = getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            String pak = process.processName;
            // Utills.contain returns 1 when the package is present (ignoring case) and 2 when
            // absent. A process is kept only if it belongs to a non-system installed app, is not
            // yet listed and is not this app.
            if (Utills.contain(Utills.installAppList, pak) == 1 && Utills.contain(runningList, pak) == 2
                    && !pak.equals(getPackageName())) {
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(pak, 0);
                    Item item = new Item();
                    item.setPak(pak);
                    item.setLabel(packageManager.getApplicationLabel(info).toString());
                    item.setIcon(packageManager.getApplicationIcon(info));
                    item.setChk(true);
                    runningList.add(item);
                } catch (PackageManager.NameNotFoundException ex) {
                    // A package removed since the process listing ends up here and is left out,
                    // and the loop goes on.
                    ex.printStackTrace();
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.rv_running);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Running_Adapter(this);
        recyclerView.setAdapter(adapter);

        // Close the ticked apps, then empty the list
        new Handler().postDelayed(new Runnable() {
            // Runs on the main thread 3000 ms after onCreate. Unticked rows are not killed but are
            // still cleared with the rest.
            @Override
            public void run() {
                for (Item item : runningList) {
                    if (item.isChk()) {
                        activityManager.killBackgroundProcesses(item.getPak());
                    }
                }
                runningList.clear();
                adapter.notifyDataSetChanged();
            }
        }, 3000);
    }
}
