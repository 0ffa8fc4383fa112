package com.dalvevia.pastarecipesinenglish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalvevia.pastarecipesinenglish.adapter.RecyclerAdapter;
import com.dalvevia.pastarecipesinenglish.database.SQLiteHelper;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.model.DataModel;

import java.util.ArrayList;

/**
 * The start screen: every recipe of the bundled data. Unless ads are removed, an empty placeholder
 * row stands at every fifth position, as in FavoriteActivity, and is rendered as a native ad.
 */
public class SubItemListActivity extends AppCompatActivity {

    private static final int REQUEST_SALES = 1;
    private RecyclerView recyclerView;
    private SQLiteHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        findViewById(R.id.layout_banner_ad).setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        helper = new SQLiteHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so that a purchase or a changed favorite is followed.
        ArrayList<DataModel> arrayList = helper.dataOfRecipes();
        if (!iapvar.ads_v1) {
            // The same positions as FavoriteActivity's rule: (j + 1) % 5 == 0.
            for (int j = 4; j <= arrayList.size(); j += 5) {
                arrayList.add(j, new DataModel());
            }
        }
        recyclerView.setAdapter(new RecyclerAdapter(this, arrayList, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;
            case R.id.action_remove_ads:
                startActivityForResult(new Intent(this, SalesActivity.class), REQUEST_SALES);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
