/*
 * Base for the Robolectric screen tests. Before each test it puts the app's static flags back to
 * their defaults. start runs an activity through its whole launch and then drains the main looper.
 * rows binds every adapter position, whether or not it is on screen, and names turns those rows
 * into comparable strings.
 */
package com.dalvevia.pastarecipesinenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvevia.pastarecipesinenglish.adapter.RecyclerAdapter;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the screen tests: the app's static ad and purchase state back at its defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * These statics would otherwise carry a value set by one test into the next.
     */
    @Before
    public void resetState() {
        iapvar.ads_v1 = false;
        Constants.bannerAdStatus = 2;
        Constants.interstitalAdStatus = 2;
        RecyclerAdapter.flag = 0;
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume, and visible() attaches the window.
        // idle() then runs whatever those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Binds each row of the screen's list as RecyclerView would and returns it.
     */
    static List<RecyclerView.ViewHolder> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is taken per position, so an ad placeholder gets the ad layout rather
            // than the recipe layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder);
        }
        return rows;
    }

    /**
     * Each row's recipe name, or "ad" for a native ad row.
     */
    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows(activity)) {
            TextView title = row.itemView.findViewById(R.id.txt_title);
            // Ad rows have no txt_title, and the null that findViewById returns is what marks
            // them.
            names.add(title == null ? "ad" : title.getText().toString());
        }
        return names;
    }
}
