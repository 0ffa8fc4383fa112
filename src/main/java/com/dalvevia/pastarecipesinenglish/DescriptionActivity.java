/*
 * Shows one recipe from a list passed in the launching intent and lets the reader switch its text
 * between two parts, restyle and auto-scroll it, toggle a stored favorite flag, and share it with
 * its picture. onCreate binds the views, sets up banner and interstitial ads when online, and
 * fills the title, text and image from the entry at the chosen position. It also routes taps to
 * onClick. Floating buttons open one of two settings panels, or a color dialog, inside a shared
 * container, and tapping the text closes it again. Both share actions set flag and then go through
 * checkPermission1, which either shares at once or leaves the share to onRequestPermissionsResult.
 */
package com.dalvevia.pastarecipesinenglish;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalvevia.pastarecipesinenglish.adapter.RecyclerAdapter;
import com.dalvevia.pastarecipesinenglish.database.SQLiteHelper;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.model.DataModel;
import com.dalvevia.pastarecipesinenglish.widget.VerticalMarqueeTextView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * One onClick handles the taps for the views registered in onCreate by switching on the view id.
 */
public class DescriptionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Entries come from the "data" intent extra, and Position indexes them, defaulting to 0 when
     * no "position" extra is given.
     */
    ArrayList<DataModel> arrayList;
    int Position;
    Activity context = this;
    VerticalMarqueeTextView txtContent;
    ImageView imageView;
    Button btnContent, btnMethod;
    LinearLayout linearLayout, layoutFont, layoutScroll;
    FloatingActionButton fabColorButton, fabFontButton, fabScrollButton, fab_whatsapp, fab_share;
    FloatingActionMenu fabMenu;
    SeekBar seekFont, seekScroll;
    TextView txtItemName;
    private Toolbar toolbar;
    ImageView imgPlay;
    ImageView whatsapp_share;
    android.support.design.widget.FloatingActionButton fabFavorite;
    ImageView share, favourite;
    /**
     * id holds the drawable resource resolved from the entry's image name, or 0 when no drawable
     * has that name; Picasso, Glide and both share methods load this same id.
     */
    int id, categoryId;
    /**
     * Key of the shown entry, passed to helper for reading and writing its favorite state.
     */
    String dataId;
    /**
     * Share target chosen by the last share tap: 1 means the system chooser, any other value the
     * single-package send. It is a field because the permission result can arrive after
     * checkPermission1 returns.
     */
    int flag;
    SQLiteHelper helper;
    private String TAG = getClass().getSimpleName();
    InterstitialAd mInterstitialAd;
    RelativeLayout adViewLayout;
    /**
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CODE = 111;

    private String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private SharedPreferences permissionStatus;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, so this call and
        // the fullscreen flag come before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_description);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnContent = (Button) findViewById(R.id.btn_content);
        btnMethod = (Button) findViewById(R.id.btn_method);
        txtContent = (VerticalMarqueeTextView) findViewById(R.id.txt_content);
        txtItemName = (TextView) findViewById(R.id.txt_item_title);
        fabFavorite = (android.support.design.widget.FloatingActionButton) findViewById(R.id.fab_favorite);
        fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        share = (ImageView) findViewById(R.id.share);
        fabColorButton = (FloatingActionButton) findViewById(R.id.fab_color);
        fabFontButton = (FloatingActionButton) findViewById(R.id.fab_font);
        fabScrollButton = (FloatingActionButton) findViewById(R.id.fab_scroll1);
        fab_whatsapp = (FloatingActionButton) findViewById(R.id.fab_whatsapp);
        fab_share = (FloatingActionButton) findViewById(R.id.fab_share);
        linearLayout = (LinearLayout) findViewById(R.id.fab_selected_layout);
        imageView = (ImageView) findViewById(R.id.imageView);
        layoutFont = (LinearLayout) findViewById(R.id.layout_size);
        layoutScroll = (LinearLayout) findViewById(R.id.layout_scroll);
        seekFont = (SeekBar) findViewById(R.id.seek_size);
        seekScroll = (SeekBar) findViewById(R.id.seek_scroll);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        whatsapp_share = (ImageView) findViewById(R.id.whatsapp_share);
        favourite = (ImageView) findViewById(R.id.favourite);

        helper = new SQLiteHelper(context);
        adViewLayout = (RelativeLayout) findViewById(R.id.layout_banner_ad);

        // A builder with nothing enabled replaces the process VM policy with one that detects no
        // violations; onClick repeats this before each share.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            // Ads load only when online. A true iapvar.ads_v1 hides the banner and skips the
            // interstitial, and bannerAdStatus 1, 2 or 3 picks one of three banner loaders. Any
            // other value leaves the layout visible with nothing loaded into it.
            if (Constants.isCheckInternetcon(context)) {
                if (iapvar.ads_v1) {
                    adViewLayout.setVisibility(View.GONE);
                } else {
                    adViewLayout.setVisibility(View.VISIBLE);
                    //load interstitial ad from admob
                    loadInterstitialAds();
                    if (Constants.bannerAdStatus == 1) {
                        //load startapp ad
                        Constants.loadStartappBannerAd(context, adViewLayout);
                    } else if (Constants.bannerAdStatus == 2) {
                        //load admob banner ad
                        Constants.loadAdmobBannerAd(context, adViewLayout);
                    } else if (Constants.bannerAdStatus == 3) {
                        //load facebook banner ad
                        adViewLayout.setBackgroundResource(R.drawable.bordernative);
                        Constants.loadfacebookBannerAd(context, adViewLayout);
                    }
                }
            } else {
                adViewLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception in ad setup is printed, so the rest of onCreate still runs.
            e.printStackTrace();
        }

        // The "data" extra is required: if it is missing, arrayList is null and the get calls
        // below throw.
        arrayList = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        Position = getIntent().getIntExtra("position", 0);

        // The title is cleared before setSupportActionBar so no title text is drawn;
        // setSupportActionBar is what makes getSupportActionBar return this toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set back button image
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        // SRC_ATOP paints the primary color only over the arrow's opaque pixels, so its shape is
        // kept.
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        //if user click on the back button on the ToolBar go back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //set Color in Toolbar
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.trans_Perent));

        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);

        // The content part is shown first, the same text the btn_content case sets.
        txtItemName.setText(arrayList.get(Position).getName());
        txtContent.setText(arrayList.get(Position).getContent());

        // Reads a static flag held by RecyclerAdapter to decide whether to show PrefUtils' dialog
        // on opening.
        if (RecyclerAdapter.flag == 1) {
            PrefUtils.newAdDialog(this);
        }

        //Show Immage From DrawableFolder
        id = getResources().getIdentifier(arrayList.get(Position).getImage(), "drawable", getApplicationContext().getPackageName());
        if (id != 0) {
            Picasso.with(context).load(id).resize(400, 400).placeholder(R.drawable.empty_photo).into(imageView);
        }

        dataId = arrayList.get(Position).getId();

        btnMethod.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        fabFavorite.setOnClickListener(this);
        fabColorButton.setOnClickListener(this);
        fabFontButton.setOnClickListener(this);
        fabScrollButton.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        txtContent.setOnClickListener(this);
        fab_share.setOnClickListener(this);
        fab_whatsapp.setOnClickListener(this);
        share.setOnClickListener(this);
        whatsapp_share.setOnClickListener(this);

        Log.i(TAG, "onCreate: " + helper.checkExists(dataId));
        // The favorite icon starts out matching the stored state that helper reports for dataId.
        if (helper.checkExists(dataId)) {
            fabFavorite.setImageResource(R.drawable.ic_favorite);
        } else {
            fabFavorite.setImageResource(R.drawable.ic_unfavorite);
        }

        //show image in the Dailog when click on the Imageview
        imageDialog();
    }

    /**
     * No menu is inflated here, so both menu callbacks just defer to the base class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The three panel buttons each show their panel, close the floating menu with animation, and
     * then attach that panel's controls.
     */
    @Override
    public void onClick(View view) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        switch (view.getId()) {
            case R.id.btn_method:
                // The pressed tab turns yellow and the other white, while the text view swaps
                // between the method and content parts of the same entry.
                btnMethod.setTextColor(getResources().getColor(R.color.colorYallow));
                btnContent.setTextColor(getResources().getColor(R.color.white));
                txtContent.setText(arrayList.get(Position).getMethod());
                break;
            case R.id.btn_content:
                btnContent.setTextColor(getResources().getColor(R.color.colorYallow));
                btnMethod.setTextColor(getResources().getColor(R.color.white));
                txtContent.setText(arrayList.get(Position).getContent());
                break;
            case R.id.fab_color:
                visibilityForFabColorPiker();
                fabMenu.close(true);
                colorPick();
                break;
            case R.id.fab_favorite:
                favorite();
                break;
            case R.id.fab_font:
                visibilityForFabSize();
                fabMenu.close(true);
                fontChanges();
                break;
            case R.id.fab_scroll1:
                visibilityForFabScroll();
                fabMenu.close(true);
                scroll();
                break;
            case R.id.fab_whatsapp:
                StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder2.build());
                // flag is set before checkPermission1 because that method, or the later permission
                // result, reads it to pick the share path.
                flag = 0;
                checkPermission1();
                fabMenu.close(true);
                break;
            case R.id.fab_share:
                StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder1.build());
                flag = 1;
                checkPermission1();
                fabMenu.close(true);
                break;
            case R.id.img_play:
                // The icon set here from the old state is then overwritten by scroll(), which
                // flips the state. Starting from false, scroll() sets it to true and ends on the
                // pause icon.
                if (AoutoScroolFlag) {
                    imgPlay.setImageResource(R.drawable.ic_pause);
                } else {
                    imgPlay.setImageResource(R.drawable.ic_play);
                }
                scroll();
                break;
            case R.id.txt_content:
                // Tapping the text hides whichever settings panel is open and brings the floating
                // menu back.
                linearLayout.setVisibility(View.GONE);
                fabMenu.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The container is shared by all three settings modes, and each mode shows one sub-panel and
     * hides the menu. The color mode shows neither sub-panel because its controls live in a
     * dialog.
     */
    public void visibilityForFabScroll() {
        linearLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        layoutFont.setVisibility(View.GONE);
        layoutScroll.setVisibility(View.VISIBLE);
    }

    public void visibilityForFabSize() {
        linearLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        layoutFont.setVisibility(View.VISIBLE);
        layoutScroll.setVisibility(View.GONE);
    }

    public void visibilityForFabColorPiker() {
        linearLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        layoutFont.setVisibility(View.GONE);
        layoutScroll.setVisibility(View.GONE);
    }

    /**
     * Starts false, so the first scroll() starts the marquee. It is true after scroll() starts or
     * resumes it and false after scroll() pauses it.
     */
    boolean AoutoScroolFlag = false;

    /**
     * Each call reattaches the movement method and calls startMarquee before checking the state,
     * then toggles. A running marquee gets paused and a stopped one is resumed if the widget
     * reports it paused.
     */
    public void scroll() {
        txtContent.setMovementMethod(new ScrollingMovementMethod());
        txtContent.startMarquee();
        imgPlay.setImageResource(R.drawable.ic_pause);
        if (!AoutoScroolFlag) {
            AoutoScroolFlag = true;
            imgPlay.setImageResource(R.drawable.ic_pause);
            if (txtContent.isPaused()) {
                txtContent.resumeMarquee();
            }
        } else if (AoutoScroolFlag) {
            AoutoScroolFlag = false;
            imgPlay.setImageResource(R.drawable.ic_play);
            txtContent.pauseMarquee();
        }
        // The bar is set to the speed in effect (50 for the starting 40) before this call's listener
        // is attached, so a chosen speed stays.
        seekScroll.setProgress(90 - txtContent.getDuration());
        seekScroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p sets duration 90 - p, so progress 60 gives 30 and progress 0 gives
                // 90.
                txtContent.setDuration(90 - progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void fontChanges() {
        // The bar is reset to 14 before the new listener is attached. On later calls the previous
        // listener is still attached, so a moved bar snapping back also resets the text to 14.
        seekFont.setProgress(14);
        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize(float) takes scaled pixels, so progress 20 gives 20sp text.
                txtContent.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void colorPick() {
        // Only the OK button changes the text color; live selection and cancel leave it as it was.
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.blue))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        txtContent.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();

    }

    //share Image for whatsApp
    public void share_whatsapp() {
        // Decodes the recipe picture from id and stores it in the shared image store through
        // insertImage, which is why write-storage permission is checked first. The returned
        // location goes into EXTRA_STREAM of a send intent limited to one package.
        Bitmap b = BitmapFactory.decodeResource(getResources(), id);
        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        whatsappIntent.setType("image/*");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // The shared text runs name, Material label, content, Method label, method, then the
        // message and rate_us strings, with blank lines between them.
        whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, arrayList.get(Position).getName() + " \n\n" + getResources().getString(R.string.Material) + " \n\n" + arrayList.get(Position).getContent() + "\n\n" + getResources().getString(R.string.Method) + " \n\n" + arrayList.get(Position).getMethod() + " \n\n " + getResources().getString(R.string.message) + " " + getResources().getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, getResources().getString(R.string.app_name), null);
        Uri imageUri = Uri.parse(path);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            // startActivity throws ActivityNotFoundException when the target package is not
            // installed, and the user sees a toast instead.
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    // For Facebook, twitter etc
    public void share() {
        Bitmap b = BitmapFactory.decodeResource(getResources(), id);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, arrayList.get(Position).getName() + " \n\n" + getResources().getString(R.string.Material) + " \n\n" + arrayList.get(Position).getContent() + "\n\n" + getResources().getString(R.string.Method) + " \n\n" + arrayList.get(Position).getMethod() + " \n\n " + getResources().getString(R.string.message) + " " + getResources().getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, getResources().getString(R.string.app_name), null);
        Uri imageUri = Uri.parse(path);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(share, "Select"));
    }

    /**
     * helper.checkExists decides the direction. When it reports true the entry is written with 0
     * and shows the empty icon; otherwise it is written with 1 and shows the filled icon. The icon
     * changes before the database write.
     */
    public void favorite() {

        if (helper.checkExists(dataId)) {
            fabFavorite.setImageResource(R.drawable.ic_unfavorite);
            helper.updatefavourite(dataId, 0);
            Toast.makeText(context, "Remove to favorite", Toast.LENGTH_SHORT).show();
        } else {
            fabFavorite.setImageResource(R.drawable.ic_favorite);
            helper.updatefavourite(dataId, 1);
            Toast.makeText(context, "add to favorite", Toast.LENGTH_SHORT).show();
        }
    }

    //Load Interstitial Ad
    private void loadInterstitialAds() {
        try {
            // A new ad object is made on each call, and it loads only when a non-empty unit id is
            // configured.
            mInterstitialAd = new InterstitialAd(this);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Toggle the favorite state when the ad is closed, then load the next ad
                        favorite();
                        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //======show image in the Dailog when click on the Imageview
    public void imageDialog() {
        // Each tap builds a fresh dialog. The no-title feature is requested before setContentView
        // because the window rejects feature requests after content is set. Glide loads the same
        // id as the header image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog settingsDialog = new Dialog(context);
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.dailog_image, null));
                ImageView img = (ImageView) settingsDialog.findViewById(R.id.transitional_image);
                Glide.with(context).load(id).into(img);
                settingsDialog.show();
            }
        });

    }

    /**
     * When storage write permission is already held, this runs the share chosen by flag right
     * away. Otherwise it asks for the permission (first showing an explanation when the system
     * advises one); onRequestPermissionsResult then runs the chosen share once it is granted.
     */
    private void checkPermission1() {
        // Only the first and only entry of permissions1 is checked.
        if (ActivityCompat.checkSelfPermission(this, permissions1[0])
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permissions1[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ActivityCompat
                                        .requestPermissions(DescriptionActivity.this, permissions1, REQUEST_CODE);
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, permissions1,
                        REQUEST_CODE);
            }

            // Written each time the permission is not held, right after the request or rationale
            // starts, keyed by the permission name. commit writes synchronously.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions1[0], true);
            editor.commit();
        } else {
            // Share exceptions on this path are printed rather than thrown, so a failed share
            // leaves the activity running.
            if (flag == 1) {
                try {
                    share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    share_whatsapp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE:
                // allgranted is true only if every result is GRANTED. An empty array, as when the
                // request is cancelled, leaves it false, and the first denial sets it false and
                // stops the loop. For example, [GRANTED] runs the share chosen by flag.
                boolean allgranted = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allgranted = true;
                    } else {
                        allgranted = false;
                        break;
                    }
                }

                if (allgranted) {
                    if (flag == 1) {
                        share();
                    } else {
                        share_whatsapp();
                    }
                }

                break;
        }
    }
}
