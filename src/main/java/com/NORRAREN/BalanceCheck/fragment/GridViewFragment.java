/*
 * Shows a nine-tile grid menu with a banner ad and a themed background, and routes each tapped
 * tile to another screen, a social page, a share action or the app's store listing. onCreateView
 * builds everything in a fixed order: it looks up the views first, because the ad load, the theme,
 * the adapter and the click listener all use the fields that step fills. The tile images come from
 * a local array and the titles and subtitles from two string-array resources, and all three go to
 * GridviewAdapter together. Tiles that need the network check connectivity first and show a
 * snackbar on the fragment's coordinator layout when offline.
 */
package com.NORRAREN.BalanceCheck.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.NORRAREN.BalanceCheck.R;
import com.NORRAREN.BalanceCheck.activity.GoldFlakes;
import com.NORRAREN.BalanceCheck.activity.Home;
import com.NORRAREN.BalanceCheck.activity.Mann;
import com.NORRAREN.BalanceCheck.activity.Mann2;
import com.NORRAREN.BalanceCheck.activity.PureSaffron;
import com.NORRAREN.BalanceCheck.activity.SilverVarak;
import com.NORRAREN.BalanceCheck.adapter.GridviewAdapter;
import com.NORRAREN.BalanceCheck.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GridViewFragment extends Fragment {
    /**
     * Web address of the page; getFacebookPageURL returns it as is, or wraps it in an in-app link
     * when a new enough version of the app is installed.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/socialepfo/";
    public static String FACEBOOK_PAGE_ID = "\nEPFOf";
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    CoordinatorLayout coordinateLayout_gridview_fragment;
    Context context;
    GridView gridView;
    LinearLayout linear_bg_gridview;
    AdView adView;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final int PERMISSION_REQUEST_CODE = 1;

    private Activity activity;


    String[] nameArray, nameArraySub;
    int imagArray[];

    public GridViewFragment() {

    }

    /**
     * Builds an ad request that marks the emulator as a test device and loads it into the banner;
     * adView must already have been set by inItUi.
     */
    private void addGoogleAddmob() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);

    }

    /**
     * Logs a view-item event tagged with this fragment's name each time its view is created.
     */
    private void googleAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "GridViewFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_gridview, container, false);
        // context is taken from the container, so the fragment must be added into a parent view; a
        // null container would fail here.
        context = container.getContext();


        // Must run first: it fills adView, linear_bg_gridview, gridView and the coordinator
        // layout, which every later step reads.
        inItUi(rootView);

        addGoogleAddmob();

        googleAnalytics();

        setAppTheme();

        // The arrays must be filled before the adapter is built on the next line.
        prepareDataForGridAdapter();

        // imagArray is responsible to get the images and name for gridview
        gridView.setAdapter(new GridviewAdapter(context, imagArray, nameArray, nameArraySub));

        /**
         SetListners for the UI init
         */
        setListners();

        return rootView;
    }

    /**
     Set App Theme as per user
     */
    private void setAppTheme() {
        // The preference file is named after the package, the same file and bg_img key
        // SelectAppThemeFragment reads; when no choice has been saved, "railway" is passed to
        // Utility.setAppTheme.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String str_bg_img = sharedPreferences.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_gridview, str_bg_img);
    }

    /**
     for gridview, pass the images and name to image adapter so we can provide the name and images
     to gridView.
     */
    private void prepareDataForGridAdapter() {
        // The order here fixes each tile's grid position, and the click switch in setListners maps
        // positions 0 to 8 to actions by position, so reordering one list means reordering the
        // other.
        imagArray = new int[]{R.drawable.grid_train_route,
                R.drawable.grid_train_schedule,
                R.drawable.grid_pnr_status,
                R.drawable.grid_seat_avail,
                R.drawable.grid_cancell,
                R.drawable.grid_book,
                R.drawable.grid_seat_map,
                R.drawable.grid_fare,
                R.drawable.grid_live_status};

        // Titles and subtitles are read from resources and handed to the adapter alongside the
        // nine images, so the entries are meant to line up with imagArray by index.
        nameArray = getResources().getStringArray(R.array.gridItemNameArray);
        nameArraySub = getResources().getStringArray(R.array.gridItemNameArraySub);
    }

    private void inItUi(View rootView) {


        adView = rootView.findViewById(R.id.adView);


        linear_bg_gridview = rootView.findViewById(R.id.linear_bg_gridview);

        coordinateLayout_gridview_fragment = rootView.findViewById(R.id.coordinateLayout_gridview_fragment);
        gridView = rootView.findViewById(R.id.gridview);

    }

    /**
     * Setting listeners to the UI elements
     */
    private void setListners() {
        // Each position starts one fixed action; a position outside 0 to 8 matches no case and
        // nothing happens.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(context, Home.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent goldFlakesIntent = new Intent(context, GoldFlakes.class);
                        startActivity(goldFlakesIntent);
                        break;
                    case 2:
                        Intent pureSaffronIntent = new Intent(context, PureSaffron.class);
                        startActivity(pureSaffronIntent);
                        break;
                    case 3:
                        Intent silverVarakIntent = new Intent(context, SilverVarak.class);
                        startActivity(silverVarakIntent);
                        break;
                    case 4:
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                        // Picks between an in-app page link and the plain web address, depending
                        // on whether the social app is installed and which version it is.
                        String facebookUrl = getFacebookPageURL(this);
                        facebookIntent.setData(Uri.parse(facebookUrl));
                        startActivity(facebookIntent);
                        break;
                    case 5:
                        Intent mannIntent = new Intent(context, Mann.class);
                        startActivity(mannIntent);
                        break;
                    case 6:
                        Intent mann2Intent = new Intent(context, Mann2.class);
                        startActivity(mann2Intent);
                        break;
                    case 7:
                        // Sharing runs only when a connection is available; otherwise a snackbar
                        // tells the user why nothing happened.
                        if (Utility.isInternetConnectionAvailable(context)) {
                            Utility.shareApp(context);
                        } else {
                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment, "No Internet Connection!");
                        }
                        break;
                    case 8:
                        if (Utility.isInternetConnectionAvailable(context)) {
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // These flags open the store in its own document task and keep it out
                            // of the history once the user leaves it.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // The market: scheme needs an installed store app to handle it; when
                            // none exists, ActivityNotFoundException is caught and the same
                            // listing is opened through its http address instead.
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        } else {
                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment, "No Internet Connection!");
                        }
                        break;
                }
            }
        });
    }

    //method to get the right URL to use in the intent
    private String getFacebookPageURL(AdapterView.OnItemClickListener onItemClickListener) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}
