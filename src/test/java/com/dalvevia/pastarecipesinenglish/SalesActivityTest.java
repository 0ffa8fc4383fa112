/*
 * Robolectric tests of SalesActivity's offer screen: each starts the activity through AppTest,
 * clicks the ll_buy view and checks the static iapvar.ads_v1 flag and whether the activity
 * finishes. The second test replaces the static SalesActivity.mHelper with PaidHelper, which
 * reports a paid purchase at once.
 */
package com.dalvevia.pastarecipesinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.util.IabHelper;
import com.dalvevia.pastarecipesinenglish.util.IabResult;
import com.dalvevia.pastarecipesinenglish.util.Purchase;

import org.junit.Test;

public class SalesActivityTest extends AppTest {

    /**
     * Test code only: a billing helper that answers paid for one SKU.
     */
    static class PaidHelper extends IabHelper {
        private final String sku;

        PaidHelper(Context context, String sku) {
            super(context, "");
            this.sku = sku;
        }

        @Override
        public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
            // Answers synchronously with an OK result for the SKU given to the constructor,
            // ignoring the requested SKU and skipping the base class's busy check, so the outcome
            // is known as soon as performClick returns.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "paid"), new Purchase(this.sku));
        }
    }

    @Test
    public void showsOfferAndStandInPurchaseChangesNothing() {
        SalesActivity activity = start(SalesActivity.class, null).get();
        assertEquals("Remove ads in application", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Over 20+ Professionally Designed Premium Filters", ((TextView) activity.findViewById(R.id.tv_descrip)).getText().toString());
        assertEquals(activity.getString(R.string.buy), ((TextView) activity.findViewById(R.id.tv_buy)).getText().toString());

        activity.findViewById(R.id.ll_buy).performClick();
        // The IabHelper under util reports purchases only through a post to the main looper, so
        // idle() comes before the asserts.
        idle();
        assertFalse(iapvar.ads_v1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidPurchaseOfTheProductRemovesAdsAndFinishes() {
        SalesActivity other = start(SalesActivity.class, null).get();
        SalesActivity.mHelper = new PaidHelper(other, "another.product");
        other.findViewById(R.id.ll_buy).performClick();
        // Paid, but for another SKU: ads must stay on.
        assertFalse(iapvar.ads_v1);

        SalesActivity activity = start(SalesActivity.class, null).get();
        SalesActivity.mHelper = new PaidHelper(activity, "com.dalvevia.pastarecipesinenglish");
        activity.findViewById(R.id.ll_buy).performClick();
        assertTrue(iapvar.ads_v1);
        assertTrue(activity.isFinishing());
        // Robolectric's shadow records the code the activity passed to setResult.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
