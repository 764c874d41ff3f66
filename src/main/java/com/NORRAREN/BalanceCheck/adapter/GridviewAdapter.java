/*
 * Turns three arrays into grid cells, where position i takes images[i], names[i] and subNames[i].
 * Cells are inflated from adapter_gridview only when the grid offers no view to recycle, and they
 * are rebound on every call.
 */
package com.NORRAREN.BalanceCheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.R;

/**
 * One cell of the home grid per position: the image, name and sub-name at that index.
 */
public class GridviewAdapter extends BaseAdapter {

    Context context;
    /**
     * These three arrays run in parallel. getCount uses images.length, so names and subNames must
     * be at least that long, or getView throws ArrayIndexOutOfBoundsException.
     */
    int[] images;
    String[] names, subNames;
    LayoutInflater layoutInflater;

    public GridviewAdapter(Context context, int[] images, String[] names, String[] subNames) {
        this.context = context;
        this.images = images;
        this.names = names;
        this.subNames = subNames;
        // The inflater is looked up once here and reused for every new cell.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position, not the image or the text. The item id is the same
        // position, and HomeGridTest passes it that way to performItemClick.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and all three of its fields are overwritten below, so no text
        // or image from its earlier position is left.
        if (convertView == null) {
            // Passing the parent with false gives the cell the grid's layout params without
            // attaching it. The GridView adds the cell itself, and AdapterView rejects addView.
            convertView = layoutInflater.inflate(R.layout.adapter_gridview, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.img_grid_item)).setImageResource(images[position]);
        ((TextView) convertView.findViewById(R.id.txt_grid_item_name)).setText(names[position]);
        ((TextView) convertView.findViewById(R.id.txt_grid_item_sub_name)).setText(subNames[position]);
        return convertView;
    }
}
