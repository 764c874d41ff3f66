/*
 * Checks the home grid inside a freshly set-up MainActivity. The tests cover which nine tiles
 * appear, what each tap starts (recorded by ShadowActivity and often replayed into the target
 * activity), and how the network check turns share and rate into a snackbar. clickTile, goOffline
 * and snackbarText are shared: HelpLineTest calls the two static helpers. Each test starts with
 * fresh preferences and a connected network, so tile order, array contents and the expected
 * strings are the only coupling to production code.
 */
package com.NORRAREN.BalanceCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.activity.GoldFlakes;
import com.NORRAREN.BalanceCheck.activity.Home;
import com.NORRAREN.BalanceCheck.activity.MainActivity;
import com.NORRAREN.BalanceCheck.activity.Mann;
import com.NORRAREN.BalanceCheck.activity.Mann2;
import com.NORRAREN.BalanceCheck.activity.PureSaffron;
import com.NORRAREN.BalanceCheck.activity.SilverVarak;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.NORRAREN.BalanceCheck";
    private MainActivity activity;
    private GridView grid;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridview);
    }

    /**
     * Adapter ids equal positions, so the position is passed as the id too. The result is null
     * when the tap started nothing, which the offline test relies on.
     */
    private Intent clickTile(int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clearing the active network makes Utility.isInternetConnectionAvailable return false for the
     * rest of the test.
     */
    static void goOffline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Snackbar.show is posted, so the looper is idled before its text view exists.
     */
    static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void showsNineTilesOnTheDefaultBackground() {
        String[] names = activity.getResources().getStringArray(R.array.gridItemNameArray);
        String[] subNames = activity.getResources().getStringArray(R.array.gridItemNameArraySub);
        // All nine cells are laid out under Robolectric, so the child count equals the adapter
        // count.
        assertEquals(9, grid.getChildCount());
        for (int i = 0; i < 9; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.txt_grid_item_name)).getText().toString());
            assertEquals(subNames[i], ((TextView) tile.findViewById(R.id.txt_grid_item_sub_name)).getText().toString());
        }
        // Tile 4 is the one image checked. A reordered drawable array shows up here.
        assertEquals(R.drawable.grid_cancell, shadowOf(((ImageView) grid.getChildAt(4).findViewById(R.id.img_grid_item)).getDrawable()).getCreatedFromResId());
        // No theme has been saved in a fresh test, so the grid background is the default
        // bg_railway.
        assertEquals(R.drawable.bg_railway, shadowOf(activity.findViewById(R.id.linear_bg_gridview).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tilesOpenTheirScreens() {
        // This array is indexed by tile position. Positions 2 and 4 are null because tile 2 opens
        // PureSaffron, checked below, and tile 4 has its own test; the loop skips them.
        Class<? extends Activity>[] screens = new Class[]{Home.class, GoldFlakes.class, null, SilverVarak.class, null, Mann.class, Mann2.class};
        String[] names = activity.getResources().getStringArray(R.array.gridItemNameArray);
        for (int i : new int[]{0, 1, 3, 5, 6}) {
            Intent intent = clickTile(i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i], intent).setup().get();
            // Each screen's root content is expected to be a single TextView that repeats the tile
            // name, which ties these layouts to the name array's order.
            View content = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(names[i], ((TextView) content).getText().toString());
        }
        // The tile intent carries no website_url extra, so PureSaffron falls back to
        // R.string.website_url.
        Intent intent = clickTile(2);
        PureSaffron saffron = Robolectric.buildActivity(PureSaffron.class, intent).setup().get();
        assertEquals(activity.getString(R.string.website_url), shadowOf((WebView) saffron.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void facebookTilePicksTheUrlByTheInstalledApp() {
        // With no Facebook app installed, the tile is expected to use the plain web address.
        assertEquals("https://www.facebook.com/socialepfo/", clickTile(4).getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // An installed app at version code 3002850 is expected to get the facewebmodal form.
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/socialepfo/", clickTile(4).getDataString());
        // Reinstalling under the same package name replaces the entry. One version code lower is
        // expected to get the page form instead, which pins the switch between these two values.
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Intent older = clickTile(4);
        assertEquals(Intent.ACTION_VIEW, older.getAction());
        assertEquals("fb://page/\nEPFOf", older.getDataString());
    }

    @Test
    public void shareTileAndMenuItemShareTheStoreLink() {
        // Tile 7 is share. The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = clickTile(7);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("EPF Balance Check- https://" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));

        // The menu path goes through MainActivity to the same Utility.shareApp, so both must carry
        // identical text.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent fromMenu = shadowOf(activity).getNextStartedActivity();
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), ((Intent) fromMenu.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateTileOpensTheStoreOrItsWebPage() {
        // Tile 8 is rate. The market URI is expected first, with at least the three flags below;
        // masking allows any other flags.
        Intent market = clickTile(8);
        assertEquals("market://details?id=com.NORRAREN.BalanceCheck", market.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags() & flags);

        // Only this web intent is given a resolver, so the market intent has no handler once
        // activity checking is on.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, startActivity throws ActivityNotFoundException for the market intent.
        // The tile is then expected to start the web page instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), clickTile(8).getDataString());
    }

    @Test
    public void shareAndRateOfflineShowASnackbar() {
        goOffline();
        // Offline, neither tile may start anything, and each shows the home grid's own offline
        // wording.
        for (int tile : new int[]{7, 8}) {
            assertEquals(null, clickTile(tile));
            assertEquals("No Internet Connection!", snackbarText(activity));
        }
    }
}
