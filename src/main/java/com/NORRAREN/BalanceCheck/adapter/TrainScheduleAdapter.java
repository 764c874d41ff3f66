/*
 * Binds each element of a JSON array of route stops to one list row, showing station name,
 * scheduled arrival and departure, distance, day and halt. The list widget asks getCount for the
 * row total, then calls getView for each position, which reuses a recycled row when one is passed
 * in and fills its six text views from the object at that index. If an object lacks one of the
 * keys, the exception is caught and only printed, so the fields filled before that key keep their
 * new values and the rest keep whatever the row showed before.
 */
package com.NORRAREN.BalanceCheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.R;

import org.json.JSONArray;
import org.json.JSONException;

public class TrainScheduleAdapter extends BaseAdapter {

    Context context;
    JSONArray jsonArray;
    LayoutInflater layoutInflater;

    /**
     * The inflater is fetched once from the context here, so each getView call can reuse it
     * instead of looking up the system service again.
     */
    public TrainScheduleAdapter(Context context, JSONArray jsonArrayRoute) {
        this.context = context;
        jsonArray = jsonArrayRoute;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are the position itself; getView reads the JSON object at that
        // index directly instead of going through getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered; a recycled row already holds the six text
        // views and is simply overwritten below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_train_schedule_child, null);
        }
        TextView txt_station_name = convertView.findViewById(R.id.txt_station_name);
        TextView txt_train_arr_time = convertView.findViewById(R.id.txt_train_arr_time);
        TextView txt_dep_time = convertView.findViewById(R.id.txt_dep_time);
        TextView txt_distance = convertView.findViewById(R.id.txt_distance);
        TextView txt_days = convertView.findViewById(R.id.txt_days);
        TextView txt_halt = convertView.findViewById(R.id.txt_halt);

        try {
            String str_station_name = jsonArray.getJSONObject(position).getString("fullname");
            txt_station_name.setText(str_station_name);

            String str_arr_time = jsonArray.getJSONObject(position).getString("scharr");
            txt_train_arr_time.setText(str_arr_time);

            String str_dep_time = jsonArray.getJSONObject(position).getString("schdep");
            txt_dep_time.setText(str_dep_time);

            String str_distance = jsonArray.getJSONObject(position).getString("distance");
            // Units are appended to the raw strings, so a distance of "12" shows as "12 km" and,
            // further down, a halt of "2" shows as "2 min".
            txt_distance.setText(str_distance + " km");

            String str_days = jsonArray.getJSONObject(position).getString("day");
            txt_days.setText(str_days);

            String str_halt = jsonArray.getJSONObject(position).getString("halt");
            txt_halt.setText(str_halt + " min");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
