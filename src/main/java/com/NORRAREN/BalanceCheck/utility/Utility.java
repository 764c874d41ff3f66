/*
 * Holds static helpers that keep no state. These are a background switch keyed by the strings
 * SelectAppThemeAdapter saves, a connectivity check that callers consult before starting network
 * intents, a share chooser, and a long snackbar.
 */
package com.NORRAREN.BalanceCheck.utility;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.LinearLayout;

import com.NORRAREN.BalanceCheck.R;

/**
 * Helpers shared by the fragments: the app theme, the connection check and the snackbar.
 */
public class Utility {

    /**
     * Sets the background of the theme saved under the given key; an unknown key gets the
     * "railway" one. The keys are those SelectAppThemeAdapter saves.
     */
    public static void setAppTheme(LinearLayout linearLayout, String key) {
        // A switch on a String throws NullPointerException for a null key, so callers must pass a
        // non-null value. "railway" has no case and lands in default, as does any unknown key such
        // as "two".
        switch (key) {
            case "three":
                linearLayout.setBackgroundResource(R.drawable.bg_three);
                break;
            case "four":
                linearLayout.setBackgroundResource(R.drawable.bg_four);
                break;
            case "five":
                linearLayout.setBackgroundResource(R.drawable.bg_five);
                break;
            case "six":
                linearLayout.setBackgroundResource(R.drawable.bg_six);
                break;
            default:
                linearLayout.setBackgroundResource(R.drawable.bg_railway);
                break;
        }
    }

    /**
     * This is false both when there is no active network and when one exists but is not connected.
     * HomeGridTest.goOffline makes it false by clearing the active network.
     */
    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Offers the app's store link through a chooser; used by the share tile and the share menu item.
     */
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The link is built from the running package name. With the package
        // com.NORRAREN.BalanceCheck it ends in details?id=com.NORRAREN.BalanceCheck, which is the
        // text HomeGridTest expects.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "EPF Balance Check- https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public static void showSnackBarForCoordinateLayout(CoordinatorLayout coordinatorLayout, String message) {
        // LENGTH_LONG is fixed. Passing the CoordinatorLayout lets the snackbar be swiped away,
        // and tests find its text by the design library's snackbar_text id.
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
}
