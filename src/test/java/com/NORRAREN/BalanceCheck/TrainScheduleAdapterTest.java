/*
 * Feeds TrainScheduleAdapter a three-stop JSONArray and reads each bound row back as six
 * pipe-joined fields. The test pins the text format, with distance in km and halt in min. It also
 * pins what happens when a stop lacks a key and its row reuses an older view.
 */
package com.NORRAREN.BalanceCheck;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.adapter.TrainScheduleAdapter;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainScheduleAdapterTest {
    private ListView list;

    @Before
    public void bindRoute() throws Exception {
        list = new ListView(RuntimeEnvironment.getApplication());
        // The JSON uses unquoted names and single quotes, which the lenient org.json parser
        // accepts. Karjat has no distance key, on purpose.
        list.setAdapter(new TrainScheduleAdapter(list.getContext(), new JSONArray(
                "[{fullname:'Pune',scharr:'Source',schdep:'06:00',distance:'0',day:'1',halt:'0'},"
                        + "{fullname:'Lonavala',scharr:'07:10',schdep:'07:12',distance:'64',day:'1',halt:'2'},"
                        + "{fullname:'Karjat',scharr:'07:40',schdep:'07:42',day:'2',halt:'3'}]")));
    }

    private View row(int position, View convertView) {
        return list.getAdapter().getView(position, convertView, list);
    }

    private static String text(View row) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.txt_station_name, R.id.txt_train_arr_time, R.id.txt_dep_time,
                R.id.txt_distance, R.id.txt_days, R.id.txt_halt}) {
            text.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void bindsOneRowPerStop() {
        assertEquals(3, list.getCount());
        // Distance gets " km" appended and halt gets " min" appended. The arrival text "Source"
        // passes through unchanged.
        assertEquals("Pune|Source|06:00|0 km|1|0 min|", text(row(0, null)));
        assertEquals("Lonavala|07:10|07:12|64 km|1|2 min|", text(row(1, null)));
    }

    @Test
    public void aMissingKeyLeavesTheRecycledFieldsAfterIt() {
        // Karjat is bound into Pune's recycled row. The expected text shows that binding stops at
        // the missing distance: distance, day and halt keep Pune's 0 km, 1 and 0 min, although
        // Karjat has day 2 and halt 3.
        assertEquals("Karjat|07:40|07:42|0 km|1|0 min|", text(row(2, row(0, null))));
    }
}
