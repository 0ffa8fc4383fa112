package com.dalvevia.pastarecipesinenglish;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

/**
 * Not a test: starts the launcher activity in Robolectric, its host, and prints what its screen shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        SubItemListActivity activity = start(SubItemListActivity.class, null).get();
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==");
        for (String name : names(activity)) {
            System.out.println(name.equals("ad") ? "   [ad row]" : " - " + name);
        }
    }
}
