/*
 * Sells the one in-app product that removes ads, through the IabHelper billing wrapper. onCreate
 * fills the fixed texts and calls checkInApp, which builds the helper from a public key string
 * resource, starts its asynchronous setup and then queries the product so the buy label can show
 * its price. Tapping the buy layout launches the purchase flow; the billing screen's result
 * arrives in onActivityResult, which must hand it to mHelper for mPurchaseFinishedListener to run.
 * A successful purchase of that product sets iapvar.ads_v1, the flag FavoriteActivity and
 * RecyclerAdapter check before showing ads, and the activity finishes with RESULT_OK.
 */
package com.dalvevia.pastarecipesinenglish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.util.IabHelper;
import com.dalvevia.pastarecipesinenglish.util.IabResult;
import com.dalvevia.pastarecipesinenglish.util.Inventory;
import com.dalvevia.pastarecipesinenglish.util.Purchase;

import java.util.ArrayList;

public class SalesActivity extends AppCompatActivity {

    /**
     * Set to the most recently created instance in onCreate.
     */
    static SalesActivity contex;
    /**
     * True between onStart and onStop; the setup callback checks it so the inventory query is
     * skipped once the screen is no longer started.
     */
    static boolean active = false;
    /**
     * Static and replaced by each checkInApp call; the billing callbacks return early when it is
     * null.
     */
    static IabHelper mHelper;
    private long elapsedDays;
    private long elapsedHours;
    private long elapsedMinutes;
    private long elapsedSeconds;
    LinearLayout llBuy = null;
    String regularPrice = "";
    /**
     * Runs when mHelper handles the purchase result forwarded from onActivityResult.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("billing", "purchage");
            if (mHelper == null)
                return;
            // On failure the activity stays open and the ads flag is left unchanged.
            if (result.isFailure()) {
                return;
            }

            // Only this product id turns ads off; any other successful purchase still finishes the
            // screen with RESULT_OK.
            if (purchase.getSku().equals("com.dalvevia.pastarecipesinenglish")) {
                Log.e("billing", "com.dalvevia.pastarecipesinenglish");
                iapvar.ads_v1 = true;
            }

            Log.d("billing", "p done");


            setResult(RESULT_OK, new Intent());
            finish();
        }
    };
    TextView tvBuy = null;
    TextView tvDescription = null;
    TextView tvTitle = null;
    TextView tvTitle2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        contex = this;


        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        tvDescription = (TextView) findViewById(R.id.tv_descrip);
        tvBuy = (TextView) findViewById(R.id.tv_buy);

        llBuy = (LinearLayout) findViewById(R.id.ll_buy);

        llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("billing", "Clicked...");
                try {
                    // 10001 is the request code the helper is given, and onActivityResult passes
                    // every result back to it; the last argument is the payload string sent with
                    // the purchase.
                    SalesActivity.mHelper.launchPurchaseFlow(SalesActivity.this, "com.dalvevia.pastarecipesinenglish", 10001, mPurchaseFinishedListener, "mypurchasetoken");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // If another helper operation, such as the inventory query, is still running,
                    // the tap is only logged and no purchase starts.
                    Log.d("pesan", "Error launching purchase flow. Another async operation in progress.");
                }

            }
        });

        String title = "Remove ads in application";

        tvTitle.setText(title);

        tvTitle2.setText(title);

        tvDescription.setText("Over 20+ Professionally Designed Premium Filters");


        // Billing setup starts only after the views exist, because the inventory callback writes
        // the price into tvBuy.
        checkInApp();
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    /**
     * Creates a new helper, starts setup and, once setup reports back, asks for details of the one
     * product; all results come back on listener callbacks.
     */
    public void checkInApp() {

        String base64EncodedPublicKey = getString(R.string.base64_encoded);
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Either outcome is only logged; the inventory query below is attempted in both
                // cases, with IllegalStateException caught around it.
                if (result.isSuccess()) {
                    Log.d("billing", "In-app Billing is set up OK =" + result.getMessage());
                } else {
                    Log.d("billing", "In-app Billing setup failed: " + result);
                }


                Log.d("billing", "Setup successful. Querying inventory.");

                try {
                    ArrayList<String> moreSkus = new ArrayList<String>();
                    moreSkus.add("com.dalvevia.pastarecipesinenglish");   //  our premium pack product id
                    // Skipped when the helper is gone or the activity is no longer started.
                    if (mHelper == null || !active) {
                        return;
                    }
                    // The true flag asks for product details as well as owned purchases, which is
                    // where the price below comes from.
                    mHelper.queryInventoryAsync(true, moreSkus, null, new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {

                            if (mHelper == null || result.isFailure()) return;
                            String s_price = "";
                            if (inv.hasDetails("com.dalvevia.pastarecipesinenglish")) {
                                s_price = "Remove ads in just " + inv.getSkuDetails("com.dalvevia.pastarecipesinenglish").getPrice();
                                regularPrice = s_price;
                            }
                            // The label keeps its layout text unless a price string was built,
                            // since s_price is empty when the product has no details.
                            if (s_price.length() > 1)
                                tvBuy.setText(s_price);
                            Log.d("billing", "sudah cek semua pur=" + inv.mSkuMap.size());

                        }
                    });

                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes through the helper first; only results it does not claim reach the
        // superclass.
        Log.d("billing", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("billing", "onActivityResult handled by IABUtil.");
        }
    }


}
