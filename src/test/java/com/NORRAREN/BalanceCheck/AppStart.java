/*
 * Builds MainActivity through create, start and resume, then prints one "name - sub-name" line per
 * grid child. It asserts nothing, so it fails only if startup or a tile cast throws.
 */
package com.NORRAREN.BalanceCheck;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints the tiles of the home grid. Kept out of the test
 * run by its name; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // getChildCount counts only the cells the GridView has laid out. Under Robolectric,
        // HomeGridTest expects all nine.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            System.out.println(((TextView) tile.findViewById(R.id.txt_grid_item_name)).getText()
                    + " - " + ((TextView) tile.findViewById(R.id.txt_grid_item_sub_name)).getText());
        }
    }
}
