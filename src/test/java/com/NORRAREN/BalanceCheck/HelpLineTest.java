/*
 * Drives the help-line fragment as a user would: the @Before step opens it through the options
 * menu, and each test taps one of its TextViews and reads what ShadowActivity recorded as started.
 * Calls must wait for the CALL_PHONE permission and then dial the shown number. Mail and website
 * taps use the shown address, and with no network both show a snackbar instead. The offline and
 * snackbar helpers come from HomeGridTest, so changing them affects both classes.
 */
package com.NORRAREN.BalanceCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.NORRAREN.BalanceCheck.activity.MainActivity;
import com.NORRAREN.BalanceCheck.activity.PureSaffron;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {
    private MainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void openHelpLine() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
        shadowActivity.clickMenuItem(R.id.help_line);
        // The fragment transaction is posted, so the main looper must be idled before the
        // help-line views can be found; otherwise findViewById returns null.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns the view's text after the click, so each test can compare the started intent
     * with exactly what the user sees.
     */
    private String tap(int id) {
        TextView text = activity.findViewById(id);
        text.performClick();
        return text.getText().toString();
    }

    @Test
    public void callAsksForThePermissionFirstThenDialsTheShownNumber() {
        tap(R.id.txt_railway_customer_careno_one);
        // Without the permission, the first tap is expected to only request it, under request code
        // 139.
        ShadowActivity.IntentForResult request = shadowActivity.getNextStartedActivityForResult();
        assertEquals(139, request.requestCode);
        // The request is expected in both queues and nothing after it, so no call intent left
        // before the grant.
        assertEquals(request.intent, shadowActivity.getNextStartedActivity());
        assertNull(shadowActivity.getNextStartedActivity());

        // Once the permission is granted, each of the three numbers is expected to dial straight
        // away.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        for (int id : new int[]{R.id.txt_railway_enquiry_no, R.id.txt_railway_customer_careno_one, R.id.txt_railway_customer_careno_two}) {
            String number = tap(id);
            Intent call = shadowActivity.getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The data is "tel:" plus the displayed text, so the shown number must be dialable
            // exactly as written.
            assertEquals("tel:" + number, call.getDataString());
        }
    }

    @Test
    public void mailWritesToTheShownAddressWhenOnline() {
        // This runs on Robolectric's default connected network, so the online branch is taken for
        // all three addresses.
        for (int id : new int[]{R.id.txt_railway_mail1, R.id.txt_railway_mail2, R.id.txt_railway_mail3}) {
            String address = tap(id);
            Intent mail = shadowActivity.getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getScheme());
            // For a mailto URI the scheme-specific part is the address, and it must equal the
            // tapped text. The subject checked below is one fixed string for every address.
            assertEquals(address, mail.getData().getSchemeSpecificPart());
            assertEquals("IRCTC", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void websiteOpensInPureSaffron() {
        String address = tap(R.id.txt_railway_website);
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(PureSaffron.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into a real PureSaffron, which checks that the
        // website_url extra carries the shown text unchanged.
        PureSaffron saffron = Robolectric.buildActivity(PureSaffron.class, intent).setup().get();
        assertEquals(address, shadowOf((WebView) saffron.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void mailAndWebsiteOfflineShowASnackbar() {
        HomeGridTest.goOffline();
        // One mail view stands for all three. The expected wording differs from the home grid's
        // offline message, and both are asserted verbatim.
        for (int id : new int[]{R.id.txt_railway_mail2, R.id.txt_railway_website}) {
            tap(id);
            assertNull(shadowActivity.getNextStartedActivity());
            assertEquals("No Internet Connection Available.", HomeGridTest.snackbarText(activity));
        }
    }
}
