/*
 * Opens the theme picker from the options menu and checks the round trip: tapping a thumbnail
 * saves its key in the package-named preferences, repaints the picker, and changes the grid
 * background of a MainActivity built afterwards. It also checks the picker's own menu, where only
 * select_theme is visible and picking it restarts MainActivity and finishes the current one.
 */
package com.NORRAREN.BalanceCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;

import com.NORRAREN.BalanceCheck.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private MainActivity activity;

    @Before
    public void openThemePicker() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.app_theme);
        // The fragment replace is posted, so the looper is idled before the picker's views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns the resource id the view's background drawable was created from, which lets the
     * test compare it with R.drawable constants.
     */
    private int background(MainActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tappingAThumbnailSavesAndShowsItsTheme() {
        // Nothing is saved yet, so the picker is expected to start on the default background.
        assertEquals(R.drawable.bg_railway, background(activity, R.id.linear_bg_select_app_theme));
        GridView thumbnails = activity.findViewById(R.id.gridview_select_app_theme);
        assertEquals(5, thumbnails.getChildCount());
        // Index 3 maps to "five" through THEME_KEYS. performClick works on the child because the
        // adapter sets the listener on the ImageView itself.
        thumbnails.getChildAt(3).performClick();

        // The test reads the same package-named file the adapter writes.
        String saved = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("bg_img", null);
        assertEquals("five", saved);
        assertEquals(R.drawable.bg_five, background(activity, R.id.linear_bg_select_app_theme));
        // A second activity in the same test shares those preferences, so its grid is expected to
        // read bg_img and show bg_five.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.bg_five, background(reopened, R.id.linear_bg_gridview));
    }

    @Test
    public void selectThemeIsShownOnlyHereAndRestartsTheApp() {
        // While the picker is shown, select_theme is expected to be visible and share hidden.
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertTrue(menu.findItem(R.id.select_theme).isVisible());
        assertFalse(menu.findItem(R.id.share).isVisible());

        // Picking select_theme is expected to start MainActivity again and finish this one.
        shadowOf(activity).clickMenuItem(R.id.select_theme);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
