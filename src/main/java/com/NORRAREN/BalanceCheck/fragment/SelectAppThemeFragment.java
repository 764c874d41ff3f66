/*
 * Shows a grid of five background thumbnails for picking the app theme, drawn over the currently
 * saved background. onCreateView looks up the views, logs a view event and applies the stored
 * bg_img choice, then hands the thumbnails and the background layout to SelectAppThemeAdapter. In
 * the options menu, the share item is hidden and the select_theme item is shown; choosing it
 * starts MainActivity and finishes the current activity.
 */
package com.NORRAREN.BalanceCheck.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.NORRAREN.BalanceCheck.R;
import com.NORRAREN.BalanceCheck.activity.MainActivity;
import com.NORRAREN.BalanceCheck.adapter.SelectAppThemeAdapter;
import com.NORRAREN.BalanceCheck.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SelectAppThemeFragment extends Fragment {
    Context context;
    int[] imagArray;
    GridView gridview_select_app_theme;
    LinearLayout linear_bg_select_app_theme;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void googleAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SelectAppThemeFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_app_theme, container, false);
        context = container.getContext();

        //enabling menu for the fragment;
        setHasOptionsMenu(true);

        // Must run before setAppTheme and setAdapter, both of which use the views it looks up.
        inItUi(rootView);

        googleAnalytics();

        //set app Theme
        setAppTheme();

        // Five thumbnails; their order sets which drawable appears at each grid position.
        imagArray = new int[]{R.drawable.bg_small_default,
                R.drawable.bg_small_three,
                R.drawable.bg_small_four,
                R.drawable.bg_small_five,
                R.drawable.bg_small_six};

        // The background layout is passed in along with the images, so the adapter works with the
        // same view this screen themes.
        gridview_select_app_theme.setAdapter(new SelectAppThemeAdapter(context, imagArray, linear_bg_select_app_theme));


        return rootView;
    }

    private void setAppTheme() {
        // Same preference file and bg_img key as the grid screen, falling back to "railway" when
        // nothing has been saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String str_bg_img = sharedPreferences.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_select_app_theme, str_bg_img);
    }


    private void inItUi(View rootView) {
        linear_bg_select_app_theme = rootView.findViewById(R.id.linear_bg_select_app_theme);
        gridview_select_app_theme = rootView.findViewById(R.id.gridview_select_app_theme);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.select_theme).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_theme:
                // Starts MainActivity and finishes the hosting activity, so Back does not return
                // to it; super is still called afterwards and its result is returned.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
