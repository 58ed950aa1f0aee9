/*
 * Builds and starts the Android intents behind feedback, rating, sharing and more apps. Each
 * intent is launched from the held activity, which also supplies the string resources for the mail
 * subject and the chooser title.
 */
package com.priroto.devicecooler.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.priroto.devicecooler.R;

/**
 * Starts the intents behind the support rows of Settings.
 */
public class SupportAction {
    private Activity activity;

    public SupportAction(Activity activity) {
        this.activity = activity;
    }

    // Open an email app with the app's name as subject
    public void sendFeedBack() {
        // A bare mailto: with no address, so only mail apps answer it and the user enters the
        // recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    // Open the store page of a package
    public void searchOnMarket(String pak) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pak)));
    }

    // Send the store link as text
    public void shareApplication(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // The activity started is the chooser, and the send intent is carried inside it as its
        // EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    // Open the store's list of the maker's other apps
    public void moreApplication() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:priroto")));
    }
}
