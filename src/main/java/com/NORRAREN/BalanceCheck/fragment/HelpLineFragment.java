/*
 * Shows helpline contact entries as tappable text and turns each tap into a phone call, an email
 * draft or an in-app web page, using the text shown on screen as the number, address or URL.
 * onCreateView inflates the layout, enables the options menu, looks up the views, logs a view
 * event and then registers this fragment as the single click listener for all seven text views.
 * onClick tells them apart by view id. The three phone entries need CALL_PHONE permission, while
 * the three mail entries and the website need a network connection and otherwise show a snackbar.
 */
package com.NORRAREN.BalanceCheck.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.R;
import com.NORRAREN.BalanceCheck.activity.PureSaffron;
import com.NORRAREN.BalanceCheck.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Help Line Fragment, means its view and all the click events will handel here.
 * onClick will handel all the click events and corrosponding actions.
 */
public class HelpLineFragment extends Fragment implements View.OnClickListener {
    Context context;
    /**
     * The displayed text is the data: onClick trims it and uses it directly as a phone number,
     * email address or URL, so changing the text in the layout changes where a tap leads.
     */
    TextView txt_railway_enquiry_no, txt_railway_customer_careno_one,
            txt_railway_customer_careno_two, txt_railway_mail1, txt_railway_mail2,
            txt_railway_mail3, txt_railway_website;
    CoordinatorLayout coordinatorLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void googleAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "HelpLineFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_helpline, container, false);
        // context comes from the container, so the fragment must be placed in a parent view before
        // this runs.
        context = container.getContext();

        //enabling menu for the fragment;
        setHasOptionsMenu(true);

        // Must come before setListners, which dereferences every field this fills.
        inItUi(rootView);

        //google Analytics
        googleAnalytics();
        /**
         setting up listeners for the view
         */
        setListners();

        return rootView;
    }

    /**
     * SetListners for the Ui init
     */
    private void setListners() {
        txt_railway_enquiry_no.setOnClickListener(this);
        txt_railway_customer_careno_one.setOnClickListener(this);
        txt_railway_customer_careno_two.setOnClickListener(this);
        txt_railway_mail1.setOnClickListener(this);
        txt_railway_mail2.setOnClickListener(this);
        txt_railway_mail3.setOnClickListener(this);
        txt_railway_website.setOnClickListener(this);
    }

    /**
     * Init the Ui elemenents
     *
     * @param rootView
     */
    private void inItUi(View rootView) {
        coordinatorLayout = rootView.findViewById(R.id.coordinateLayout_helpline);
        txt_railway_enquiry_no = rootView.findViewById(R.id.txt_railway_enquiry_no);
        txt_railway_customer_careno_one = rootView.findViewById(R.id.txt_railway_customer_careno_one);
        txt_railway_customer_careno_two = rootView.findViewById(R.id.txt_railway_customer_careno_two);
        txt_railway_mail1 = rootView.findViewById(R.id.txt_railway_mail1);
        txt_railway_mail2 = rootView.findViewById(R.id.txt_railway_mail2);
        txt_railway_mail3 = rootView.findViewById(R.id.txt_railway_mail3);
        txt_railway_website = rootView.findViewById(R.id.txt_railway_website);
    }

    /**
     * handels all the click listners for the view of this fragment
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each branch reads only the tapped view's own text; an id not listed here is ignored.
        switch (view.getId()) {
            case R.id.txt_railway_enquiry_no:
                // Without CALL_PHONE, the tap only asks for the permission and places no call;
                // once it is granted, a later tap takes the else branch and dials at once through
                // ACTION_CALL, with no dialer confirmation step.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + txt_railway_enquiry_no.getText().toString().trim()));
                    startActivity(callIntent);
                }

                break;
            case R.id.txt_railway_customer_careno_one:
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    Intent callIntentOne = new Intent(Intent.ACTION_CALL);
                    callIntentOne.setData(Uri.parse("tel:" + txt_railway_customer_careno_one.getText().toString().trim()));
                    startActivity(callIntentOne);
                }
                break;
            case R.id.txt_railway_customer_careno_two:
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    Intent callIntentTwo = new Intent(Intent.ACTION_CALL);
                    callIntentTwo.setData(Uri.parse("tel:" + txt_railway_customer_careno_two.getText().toString().trim()));
                    startActivity(callIntentTwo);
                }
                break;
            case R.id.txt_railway_mail1:
                if (Utility.isInternetConnectionAvailable(context)) {
                    // A mailto URI built with fromParts, sent through ACTION_SENDTO, targets only
                    // mail apps, with the trimmed address pre-filled and the fixed subject added
                    // on the next line.
                    Intent mail1Intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail1.getText().toString().trim(), null));
                    mail1Intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mail1Intent);
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout, "No Internet Connection Available.");
                }
                break;
            case R.id.txt_railway_mail2:
                if (Utility.isInternetConnectionAvailable(context)) {
                    Intent mail2Intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail2.getText().toString().trim(), null));
                    mail2Intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mail2Intent);
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout, "No Internet Connection Available.");
                }
                break;
            case R.id.txt_railway_mail3:
                if (Utility.isInternetConnectionAvailable(context)) {
                    Intent mail3Intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail3.getText().toString().trim(), null));
                    mail3Intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mail3Intent);
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout, "No Internet Connection Available.");
                }
                break;
            case R.id.txt_railway_website:
                if (Utility.isInternetConnectionAvailable(context)) {
                    // The trimmed URL is passed in the website_url extra to the PureSaffron
                    // activity, not to an external browser.
                    Intent websiteIntent = new Intent(context, PureSaffron.class);
                    websiteIntent.putExtra("website_url", txt_railway_website.getText().toString().trim());
                    startActivity(websiteIntent);
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout, "No Internet Connection Available.");
                }
                break;
        }
    }

    private void requestCallPermission() {
        final int REQUEST_CODE_ASK_PERMISSIONS = 139;
        String[] PERMISSIONS_CALL = {
                Manifest.permission.CALL_PHONE
        };
        // Runtime permission requests exist only from Android M on; on older releases the
        // permission is granted at install, so checkSelfPermission already passes and this method
        // is not reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS_CALL, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the share item while this screen shows; the menu must contain that item, since
        // findItem's result is used without a null check.
        menu.findItem(R.id.share).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
