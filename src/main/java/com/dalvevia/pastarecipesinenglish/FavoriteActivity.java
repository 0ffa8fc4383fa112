/*
 * Shows the recipes saved as favourites in a list, with a banner ad and, unless ad removal was
 * bought, a native ad slot after every four recipes. onCreate sets up the toolbar, loads
 * favourites from SQLiteHelper, decides on the banner and builds the list through initViews.
 * onResume reloads the favourites and calls initViews again, so the list is rebuilt each time the
 * screen returns. initViews inserts empty DataModel rows at the same positions where
 * RecyclerAdapter.getItemViewType reports an ad, which keeps the adapter's list and row types
 * aligned.
 */
package com.dalvevia.pastarecipesinenglish;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.pastarecipesinenglish.adapter.RecyclerAdapter;
import com.dalvevia.pastarecipesinenglish.database.SQLiteHelper;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.model.DataModel;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    RelativeLayout adViewLayout;

    /**
     * Row kinds for the adapter, 1 for a recipe and 2 for an ad slot; null until an ads-enabled
     * pass of initViews builds it.
     */
    int[] viewTypes;
    Activity context = FavoriteActivity.this;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private SQLiteHelper helper;
    private ArrayList<DataModel> arrayList;
    private String TAG = this.getClass().getSimpleName();
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        adViewLayout = (RelativeLayout) findViewById(R.id.layout_banner_ad);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textView = (TextView) findViewById(R.id.txtView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        toolbar.setTitle(getResources().getString(R.string.favorite));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FavoriteActivity.this.onBackPressed();
            }
        });

        //set color
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        helper = new SQLiteHelper(context);

        arrayList = helper.dataOfFavourites();

        // The empty-list message is only shown here; onResume is what hides it again once
        // favourites exist.
        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }

        try {

            // A banner is requested only when online and there is at least one favourite; status
            // 1, 2 and 3 pick the provider, and any other value leaves the layout visible with
            // nothing loaded.
            if (Constants.isCheckInternetcon(context) && arrayList.size() != 0) {
                if (Constants.bannerAdStatus == 1) {
                    Constants.loadStartappBannerAd(context, adViewLayout);
                } else if (Constants.bannerAdStatus == 2) {
                    Constants.loadAdmobBannerAd(context, adViewLayout);
                } else if (Constants.bannerAdStatus == 3) {
                    adViewLayout.setBackgroundResource(R.drawable.bordernative);
                    Constants.loadfacebookBannerAd(context, adViewLayout);
                }
            } else {
                adViewLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Ad loading errors are printed and dropped so that initViews below still runs.
            e.printStackTrace();
        }

        initViews();
    }

    /**
     * Builds a new adapter over arrayList, adding ad placeholder rows first when ads are on; it
     * changes arrayList in place, so callers reload the list before calling it again.
     */
    private void initViews() {

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        recyclerView.setAdapter(adapter);

        // After the ad-removal purchase the banner is hidden and no placeholder rows are added.
        if (iapvar.ads_v1) {
            adViewLayout.setVisibility(View.GONE);
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        } else {
            // One slot per favourite plus one per five, plus one; with 7 favourites length is 9
            // and the loop adds a blank row only at index 4, giving 8 rows.
            int length = (arrayList.size() / 5) + arrayList.size() + 1;
            Log.i("list", "initViews: " + length);
            viewTypes = new int[length];
            for (int j = 0; j < length; j++) {
                if (j == 0) {
                    viewTypes[j] = 1;
                } else if ((j + 1) % 5 == 0) {
                    // every fifth row is a placeholder for a native ad
                    arrayList.add(j, new DataModel());
                    viewTypes[j] = 2;
                } else {
                    viewTypes[j] = 1;
                }
            }
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        }

        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from the database drops the placeholder rows inserted by the previous
        // initViews, so they do not pile up across resumes.
        arrayList = helper.dataOfFavourites();

        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        initViews();
    }
}
