/*
 * Tests the list screens and the database against the seven bundled recipes. It covers the start
 * screen's order with its ad placeholder, menu navigation, and dropping ad rows after a purchase.
 * It also checks the favourite rules, the empty and filled favourites screen, the banner each
 * status builds and hiding it offline, and opening a recipe through each interstitial path. The
 * last test runs the rate prompt through its later and rated outcomes. Expected names come from
 * RECIPES, so the test breaks if the bundled data changes.
 */
package com.dalvevia.pastarecipesinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.androidsx.rateme.RateMeDialog;
import com.dalvevia.pastarecipesinenglish.database.SQLiteHelper;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.model.DataModel;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecipeListTest extends AppTest {

    /**
     * Listed in id order, which is the data file's order.
     */
    private static final List<String> RECIPES = Arrays.asList("Spaghetti Carbonara", "Penne all'Arrabbiata",
            "Fettuccine Alfredo", "Pasta Primavera", "Lasagna Bolognese", "Trofie al Pesto", "Spaghetti Aglio e Olio");

    private final Context context = RuntimeEnvironment.getApplication();
    private final SQLiteHelper helper = new SQLiteHelper(context);

    @Test
    public void startScreenListsEveryRecipeAndOpensFavoritesAndRemoveAds() {
        ActivityController<SubItemListActivity> controller = start(SubItemListActivity.class, null);
        SubItemListActivity activity = controller.get();
        List<String> withAds = new ArrayList<>(RECIPES);
        // Seven recipes give j = 4 ≤ 7, so a placeholder goes in at 4 and the size becomes 8. The
        // next j is 9 > 8, so index 4 holds the only ad row.
        withAds.add(4, "ad");
        assertEquals(withAds, names(activity));

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_favorite);
        assertEquals(FavoriteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_remove_ads);
        // A start for a result is recorded apart from plain starts and has to be read with its own
        // getter.
        assertEquals(SalesActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // After a purchase the list is read again on resume, without ad rows.
        iapvar.ads_v1 = true;
        // The pause and resume pair reruns onResume, which reads the list again and now adds no
        // placeholders.
        controller.pause().resume();
        assertEquals(RECIPES, names(activity));
    }

    @Test
    public void favoriteRulesOfTheDatabase() {
        assertEquals(RECIPES.size(), helper.dataOfRecipes().size());
        assertTrue(helper.dataOfFavourites().isEmpty());
        // Ids are strings; "3" is the third recipe.
        helper.updatefavourite("3", 1);
        assertTrue(helper.checkExists("3"));
        // Row 2 exists but is not a favourite, so this is false.
        assertFalse(helper.checkExists("2"));
        assertEquals("Fettuccine Alfredo", helper.dataOfFavourites().get(0).getName());
        helper.updatefavourite("3", 0);
        assertFalse(helper.checkExists("3"));
        assertTrue(helper.dataOfFavourites().isEmpty());
    }

    @Test
    public void favoritesScreenShowsTextWhenEmptyAndAdRowsUnlessAdsRemoved() {
        FavoriteActivity empty = start(FavoriteActivity.class, null).get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtView).getVisibility());
        // With no favourites, the adapter has zero items and the empty-text view is shown.
        assertTrue(names(empty).isEmpty());

        for (int id = 1; id <= 5; id++) {
            helper.updatefavourite(String.valueOf(id), 1);
        }
        FavoriteActivity five = start(FavoriteActivity.class, null).get();
        assertEquals(View.GONE, five.findViewById(R.id.txtView).getVisibility());
        List<String> expected = new ArrayList<>(RECIPES.subList(0, 5));
        // Five favourites: j = 4 ≤ 5 inserts at 4, making the size 6; j = 9 stops. The fifth
        // recipe therefore moves to index 5.
        expected.add(4, "ad");
        assertEquals(expected, names(five));
        // The ad row holds the native ad once it has loaded.
        ViewGroup adContainer = rows(five).get(4).itemView.findViewById(R.id.native_ad_container);
        // Idling lets the native ad's load callback run and add its view to the container.
        idle();
        assertEquals(1, adContainer.getChildCount());

        iapvar.ads_v1 = true;
        FavoriteActivity noAds = start(FavoriteActivity.class, null).get();
        assertEquals(RECIPES.subList(0, 5), names(noAds));
        // With ads removed, the banner area is hidden as well.
        assertEquals(View.GONE, noAds.findViewById(R.id.layout_banner_ad).getVisibility());
    }

    @Test
    public void bannerFollowsBannerAdStatusAndNoneOffline() {
        helper.updatefavourite("1", 1);
        // Indexed by status − 1, so statuses 1, 2 and 3 map to the StartApp, AdMob and Facebook
        // view classes.
        Class<?>[] banners = {Banner.class, com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class};
        for (int status = 1; status <= 3; status++) {
            Constants.bannerAdStatus = status;
            RelativeLayout layout = start(FavoriteActivity.class, null).get().findViewById(R.id.layout_banner_ad);
            // Each fresh screen must add exactly one banner view of the matching class.
            assertEquals(1, layout.getChildCount());
            assertEquals(banners[status - 1], layout.getChildAt(0).getClass());
        }
        // A null active network makes isCheckInternetcon false, and the screen then leaves the
        // banner area empty and hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RelativeLayout offline = start(FavoriteActivity.class, null).get().findViewById(R.id.layout_banner_ad);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(0, offline.getChildCount());
    }

    private static void assertOpens(Activity list, int position) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        ArrayList<?> data = (ArrayList<?>) intent.getSerializableExtra("data");
        // The full list travels with the intent, and the position indexes into it. The positions
        // tapped while ads are on are all below the ad at 4, so they match RECIPES directly.
        assertEquals(RECIPES.get(position), ((DataModel) data.get(position)).getName());
    }

    private static void tap(Activity list, int position) {
        rows(list).get(position).itemView.performClick();
        idle();
    }

    @Test
    public void tapOpensRecipeAfterTheInterstitialClosesOrAtOnceOfflineOrWithoutAds() {
        // Marks the app as rated before any row is tapped.
        PrefUtils.saveBoolean("flag_rate", true, context);
        // Only statuses 2 and 3 are run through the interstitial path.
        for (int status = 2; status <= 3; status++) {
            Constants.interstitalAdStatus = status;
            Activity list = start(SubItemListActivity.class, null).get();
            tap(list, 1);
            assertOpens(list, 1);
            // The next ad is loaded on close and opens the next tapped item too.
            tap(list, 2);
            assertOpens(list, 2);
        }
        iapvar.ads_v1 = true;
        Activity noAds = start(SubItemListActivity.class, null).get();
        // Without ads there are no placeholders, so position 6 is the seventh recipe.
        tap(noAds, 6);
        assertOpens(noAds, 6);

        iapvar.ads_v1 = false;
        // Ads stay enabled here; only the network is removed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = start(SubItemListActivity.class, null).get();
        tap(offline, 3);
        assertOpens(offline, 3);
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Matches by type and, when text is given, by button label. A text is only passed together
        // with Button.class, which makes the cast hold. The search runs depth first and returns
        // the first match.
        if (type.isInstance(root) && (text == null || text.equals(((Button) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rateIconOpensRateDialogAndEachOutcomeHidesTheIcons() {
        Activity list = start(SubItemListActivity.class, null).get();
        RecyclerView.ViewHolder first = rows(list).get(0);
        // Only the first row shows the rate icon.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.iv_rate).getVisibility());
        assertEquals(View.GONE, rows(list).get(1).itemView.findViewById(R.id.iv_rate).getVisibility());

        // Closing without a rating means "later".
        tap(list, 0);
        ((RateMeDialog) list.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog().cancel();
        idle();
        // Cancelling stores the later flag but not the rated flag, and rebinding shows the icon
        // hidden.
        assertTrue(PrefUtils.loadBooleanLater(context));
        assertFalse(PrefUtils.loadBoolean(context));
        assertEquals(View.GONE, rows(list).get(0).itemView.findViewById(R.id.iv_rate).getVisibility());

        // A high rating goes to the store page and marks the app as rated.
        PrefUtils.saveBoolean("flag_rate_later", false, context);
        tap(list, 0);
        // Opening the dialog must not start any activity by itself.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        View dialog = ((RateMeDialog) list.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog().getWindow().getDecorView();
        // A five-star rating followed by the Rate button is the high-rating path.
        find(dialog, RatingBar.class, null).setRating(5);
        find(dialog, Button.class, "Rate").performClick();
        idle();
        // The expected data is the store details URI built from this app's package name.
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(PrefUtils.loadBoolean(context));
        for (RecyclerView.ViewHolder row : rows(list)) {
            View rate = row.itemView.findViewById(R.id.iv_rate);
            // Rows without the icon, such as the ad row, return null and pass.
            assertTrue(rate == null || rate.getVisibility() == View.GONE);
        }
    }
}
