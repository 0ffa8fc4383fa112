/*
 * Drives the recipe detail screen on the fifth bundled recipe. It checks switching between
 * ingredients and method, a favourite toggle that persists in the database, the colour dialog, the
 * font-size bar, the auto-scrolling text, the picture dialog and sharing behind the storage
 * permission. Each test opens a fresh activity with the same intent that the list adapter builds.
 * It reads its expected values from its own SQLiteHelper over the same database, so the assertions
 * follow the bundled data rather than hard-coded text.
 */
package com.dalvevia.pastarecipesinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevia.pastarecipesinenglish.database.SQLiteHelper;
import com.dalvevia.pastarecipesinenglish.model.DataModel;
import com.dalvevia.pastarecipesinenglish.widget.VerticalMarqueeTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

public class DescriptionActivityTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so these fields are read again each time; the
     * first read imports the JSON.
     */
    private final SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
    private final ArrayList<DataModel> recipes = helper.dataOfRecipes();
    /**
     * Index 4 is the fifth recipe in id order, the lasagna in RecipeListTest's list.
     */
    private final DataModel lasagna = recipes.get(4);

    /**
     * Opens the recipe at position 4 as RecyclerAdapter does.
     */
    private DescriptionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class);
        // The whole list goes in, and the screen picks its recipe by the position extra.
        intent.putExtra("data", recipes);
        intent.putExtra("position", 4);
        return start(DescriptionActivity.class, intent).get();
    }

    private static int iconOf(ImageView view) {
        // Icons are compared by the drawable resource they were created from, not by their pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsRecipeAndButtonsSwitchBetweenContentAndMethod() throws InterruptedException {
        DescriptionActivity activity = open();
        TextView content = activity.findViewById(R.id.txt_content);
        assertEquals(lasagna.getName(), ((TextView) activity.findViewById(R.id.txt_item_title)).getText().toString());
        // The ingredients are shown first, before either button is pressed.
        assertEquals(lasagna.getContent(), content.getText().toString());

        activity.findViewById(R.id.btn_method).performClick();
        assertEquals(lasagna.getMethod(), content.getText().toString());
        activity.findViewById(R.id.btn_content).performClick();
        assertEquals(lasagna.getContent(), content.getText().toString());

        // Picasso loads the picture in the background, resized to 400 x 400.
        ImageView picture = activity.findViewById(R.id.imageView);
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds, and idles the main looper
        // each round so a delivered bitmap is applied. It stops as soon as a 400-pixel-wide bitmap
        // is in place.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 400); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(400, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void favoriteButtonTogglesDatabaseAndIconAcrossReopening() {
        DescriptionActivity activity = open();
        ImageView fab = activity.findViewById(R.id.fab_favorite);
        // The recipe starts unfavoured, so the first click adds it.
        assertEquals(R.drawable.ic_unfavorite, iconOf(fab));
        fab.performClick();
        assertTrue(helper.checkExists(lasagna.getId()));
        assertEquals(R.drawable.ic_favorite, iconOf(fab));
        // The toast text is compared exactly, so a wording change in the screen breaks this test.
        assertEquals("add to favorite", ShadowToast.getTextOfLatestToast());

        // A second, fresh screen reads the saved flag from the database and shows the favourite
        // icon. Clicking it there removes the favourite.
        ImageView reopened = open().findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_favorite, iconOf(reopened));
        reopened.performClick();
        assertFalse(helper.checkExists(lasagna.getId()));
        assertEquals(R.drawable.ic_unfavorite, iconOf(reopened));
        assertEquals("Remove to favorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourDialogOkSetsTextColourAndCancelLeavesIt() {
        DescriptionActivity activity = open();
        TextView content = activity.findViewById(R.id.txt_content);
        int before = content.getCurrentTextColor();
        activity.findViewById(R.id.fab_color).performClick();
        // The negative button is tried first and must leave the colour untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(before, content.getCurrentTextColor());

        activity.findViewById(R.id.fab_color).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // OK is pressed without picking anything, and blue is expected, so the dialog's starting
        // colour is blue.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getResources().getColor(R.color.blue), content.getCurrentTextColor());
    }

    @Test
    public void fontSeekBarSetsTextSize() {
        DescriptionActivity activity = open();
        activity.findViewById(R.id.fab_font).performClick();
        // The font button reveals the size panel, which holds the seek bar.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layout_size).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_size)).setProgress(30);
        // The progress is used as a size in sp, so 30 becomes 30 sp converted to pixels with the
        // display density, within 0.01.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(expected, ((TextView) activity.findViewById(R.id.txt_content)).getTextSize(), 0.01);
    }

    private static int scrolledIn(VerticalMarqueeTextView view, int millis) {
        int before = view.getScrollY();
        // idleFor moves the paused main looper's clock forward and runs each step that falls due.
        // Every step scrolls one pixel, so the difference counts the steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return view.getScrollY() - before;
    }

    @Test
    public void autoScrollRunsAtTheChosenSpeedAndPauses() {
        DescriptionActivity activity = open();
        activity.findViewById(R.id.btn_method).performClick();
        VerticalMarqueeTextView text = activity.findViewById(R.id.txt_content);
        activity.findViewById(R.id.fab_scroll1).performClick();
        assertFalse(text.isPaused());
        // Any positive scroll within 400 ms shows the posted steps are running.
        assertTrue(scrolledIn(text, 400) > 0);

        SeekBar speed = activity.findViewById(R.id.seek_scroll);
        speed.setProgress(0);
        int slow = scrolledIn(text, 450);
        speed.setProgress(80);
        int fast = scrolledIn(text, 450);
        // At the same 450 ms, progress 80 must scroll at least three times as many pixels as
        // progress 0. Because each step moves one pixel, this asks for a step delay about a third
        // as long or less.
        assertTrue("slow " + slow + ", fast " + fast, slow > 0 && fast >= 3 * slow);

        activity.findViewById(R.id.img_play).performClick();
        assertTrue(text.isPaused());
        // Pausing removes the pending step, so 500 ms later the scroll position has not moved.
        assertEquals(0, scrolledIn(text, 500));
        activity.findViewById(R.id.img_play).performClick();
        // A second tap on the same control resumes the scrolling.
        assertFalse(text.isPaused());
    }

    @Test
    public void tappingPictureOpensImageDialog() {
        DescriptionActivity activity = open();
        activity.findViewById(R.id.imageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must hold the enlarged image view, not only be showing.
        assertNotNull(dialog.findViewById(R.id.transitional_image));
    }

    @Test
    public void sharingAsksForStoragePermissionThenSendsPictureAndText() {
        DescriptionActivity activity = open();
        activity.findViewById(R.id.fab_share).performClick();
        // Without the permission, the first tap only requests WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission request is started; nothing is sent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the permission is granted, the same tap shares for real.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The exact shared text: name, an ingredients heading, content, a method heading, method,
        // then the message and rate_us strings.
        String text = lasagna.getName() + " \n\nIngredients \n\n" + lasagna.getContent() + "\n\nMethod \n\n"
                + lasagna.getMethod() + " \n\n " + activity.getString(R.string.message) + " " + activity.getString(R.string.rate_us);
        activity.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        // EXTRA_STREAM holds the picture's Uri, so it must be present alongside the text.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.fab_whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        // The second share button aims the same text and picture at one named package.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. That
        // drives the screen into its "not installed" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fab_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
