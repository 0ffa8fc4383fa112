package com.dalvevia.pastarecipesinenglish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the launcher activity in Robolectric, its host, and prints what its screen shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SubItemListActivity activity = Robolectric.buildActivity(SubItemListActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView title = row.itemView.findViewById(R.id.txt_title);
            TextView time = row.itemView.findViewById(R.id.txt_time);
            System.out.println(title == null ? "   [ad row]" : " - " + title.getText() + " (" + time.getText() + ")");
        }
    }
}
