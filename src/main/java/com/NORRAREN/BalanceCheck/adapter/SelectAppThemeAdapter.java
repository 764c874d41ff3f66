/*
 * Builds one fixed-size ImageView per theme image. Each view gets a click listener that saves the
 * matching key from THEME_KEYS to the package-named preferences and repaints the given layout
 * through Utility.setAppTheme. The saved key is what later screens read to pick their background,
 * so the key order and the image order must match.
 */
package com.NORRAREN.BalanceCheck.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.NORRAREN.BalanceCheck.utility.Utility;

/**
 * One theme thumbnail per position. A tap saves that theme under "bg_img" and shows it at once
 * on the picker's background.
 */
public class SelectAppThemeAdapter extends BaseAdapter {

    // The keys Utility.setAppTheme knows, in the order of the thumbnails.
    private static final String[] THEME_KEYS = {"railway", "three", "four", "five", "six"};

    Context context;
    int[] images;
    /**
     * This is the picker's own layout, repainted on a tap so the choice shows before any other
     * screen reads the preference.
     */
    LinearLayout background;

    public SelectAppThemeAdapter(Context context, int[] images, LinearLayout background) {
        this.context = context;
        this.images = images;
        this.background = background;
    }

    @Override
    public int getCount() {
        // THEME_KEYS has five entries. An images array longer than that still shows extra
        // thumbnails, but tapping position 5 or higher throws ArrayIndexOutOfBoundsException.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The 96dp width is converted to pixels with a 3:5 shape. At density 2.0, for example,
            // the width is 192 px and the height is 192*5/3 = 320 px, with integer division.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size * 5 / 3));
        }
        imageView.setImageResource(images[position]);
        // The listener is replaced on every bind, so a recycled view always acts on its current
        // position and not the one it first showed.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = THEME_KEYS[position];
                // apply writes in the background, and the in-memory value is visible at once.
                // ThemeTest reads it back right after the tap from this same package-named file.
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putString("bg_img", key).apply();
                // The repaint uses the key just saved, so the picker shows what a reopened
                // MainActivity will show.
                Utility.setAppTheme(background, key);
            }
        });
        return imageView;
    }
}
