/*
 * Binds DataModel recipes into RecyclerView rows, mixing in Facebook native ad rows and routing
 * taps through a rating prompt and interstitial ads before DescriptionActivity opens.
 * getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills a recipe row or starts a native ad load. The
 * constructor preloads one interstitial chosen by Constants.interstitalAdStatus; a tap saves its
 * position in index and shows that ad if loaded, and the ad's close callback opens the recipe at
 * index and loads the next ad. Rating choices saved through PrefUtils decide, on each bind, which
 * rows show the rate icon.
 */
package com.dalvevia.pastarecipesinenglish.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.dalvevia.pastarecipesinenglish.Constants;
import com.dalvevia.pastarecipesinenglish.DescriptionActivity;
import com.dalvevia.pastarecipesinenglish.PrefUtils;
import com.dalvevia.pastarecipesinenglish.R;
import com.dalvevia.pastarecipesinenglish.iap.iapvar;
import com.dalvevia.pastarecipesinenglish.model.DataModel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The last rendered native ad of this adapter.
     */
    public View adView;
    /**
     * Static, so shared by every adapter instance; each tap on a recipe row that gets past the
     * rating check while online resets both to 0.
     */
    public static int Ads = 0, flag = 0;
    /**
     * Position of the last tapped recipe row; the interstitial close callbacks read it because
     * they fire after the tap handler has returned.
     */
    int index;
    boolean isSubActivity;
    /**
     * Created only when interstitalAdStatus is 2; mFacebookInterstitialAd below only when it is 3.
     */
    InterstitialAd mInterstitialAd;
    com.facebook.ads.InterstitialAd mFacebookInterstitialAd;
    String TAG = this.getClass().getSimpleName();
    private Activity context;
    private ArrayList<DataModel> arraylist;
    /**
     * Overwritten by every bind of an ad row, so it refers to the latest request only.
     */
    private NativeAd nativeAd;
    /**
     * Kept as given; the row kinds this adapter reports come from getItemViewType, which works
     * from the position alone.
     */
    int[] viewTypes;

    /**
     * The list is kept by reference, so rows inserted by the caller before or after this call are
     * seen here; each new adapter starts its own interstitial load.
     */
    public RecyclerAdapter(Activity context, ArrayList<DataModel> list, int[] viewTypes) {
        this.arraylist = list;
        this.context = context;
        this.viewTypes = viewTypes;
        if (Constants.interstitalAdStatus == 2) {
            loadInterstitialAds();
        } else if (Constants.interstitalAdStatus == 3) {
            loadFacebookInterstitialAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The two cases match the two values getItemViewType returns: 1 for a recipe row, 2 for an
        // ad row.
        switch (viewType) {
            case 1:
                // Here Inflating your recyclerview item layout
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
                viewHolder = new ViewHolder(itemView);
                break;
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_controller, parent, false);
                viewHolder = new NativeadsHolder(v2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;

            // With neither rating flag saved, the rate icon is hidden on positions 1, 4, 7 and so
            // on and shown on the rest, for example 0, 2, 3 and 5; once either flag is saved it is
            // hidden on every row.
            if (!PrefUtils.loadBoolean(context)) { //check user already rated
                if (!PrefUtils.loadBooleanLater(context)) {   //check user already clicked rate later
                    if (position % 3 == 1) {
                        holder1.ivRate.setVisibility(View.GONE);
                    } else {
                        holder1.ivRate.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder1.ivRate.setVisibility(View.GONE);  //user already chose rate later so hide
                }
            } else {
                holder1.ivRate.setVisibility(View.GONE); //hide when user already rated
            }

            // The image field holds a drawable resource name, resolved to an id in this package at
            // bind time.
            String imageName = arraylist.get(position).getImage();
            String titleName = arraylist.get(position).getName();
            String txt_Time = arraylist.get(position).getTime();
            Log.i(TAG, "dataOfCack: " + arraylist.get(position).getTime());
            holder1.txtTitle.setText(titleName);
            holder1.txt_time.setText(txt_Time);
            int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            Picasso.with(context).load(id).centerCrop().fit().placeholder(R.drawable.empty_photo).into(holder1.
                    imageView);

            holder1.subItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before any ad is shown so the close callbacks open the row that was
                    // tapped.
                    index = position;
                    // A row showing the rate icon opens the rating dialog instead of the recipe.
                    if (holder1.ivRate.getVisibility() == View.VISIBLE) {
                        newLibRateDialog();
                    } else {
                        // Offline taps skip every interstitial and open the recipe at once.
                        if (Constants.isCheckInternetcon(context)) {
                            Log.i("check", "onClick: ");
                            flag = 0;
                            Ads = 0;
                            // After the ad-removal purchase the recipe opens straight away.
                            if (iapvar.ads_v1) {
                                Intent i1 = new Intent(context, DescriptionActivity.class);
                                i1.putExtra("data", arraylist);
                                i1.putExtra("position", position);
                                context.startActivity(i1);

                            } else {
                                if (Constants.interstitalAdStatus == 2) {
                                    Log.i("check", "onClick2: ");
                                    // When the ad is shown, the recipe opens from onAdClosed; when
                                    // it is not loaded yet, the recipe opens now without an ad.
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        Intent i1 = new Intent(context, DescriptionActivity.class);
                                        i1.putExtra("data", arraylist);
                                        i1.putExtra("position", position);
                                        context.startActivity(i1);
                                    }
                                } else if (Constants.interstitalAdStatus == 3) {
                                    Log.i("check", "onClick3: ");
                                    if (mFacebookInterstitialAd.isAdLoaded()) {
                                        mFacebookInterstitialAd.show();
                                    } else {
                                        Intent i1 = new Intent(context, DescriptionActivity.class);
                                        i1.putExtra("data", arraylist);
                                        i1.putExtra("position", position);
                                        context.startActivity(i1);
                                    }
                                } else {
                                    // Any other status opens the recipe and then shows a StartApp
                                    // ad over it.
                                    Log.i("check", "onClick4: ");
                                    Intent i1 = new Intent(context, DescriptionActivity.class);
                                    i1.putExtra("data", arraylist);
                                    i1.putExtra("position", position);
                                    context.startActivity(i1);
                                    StartAppAd.showAd(context);
                                }
                            }

                        } else {
                            Log.i("check", "onClick5: ");
                            Intent i1 = new Intent(context, DescriptionActivity.class);
                            // The whole list and the tapped position are passed, so the detail
                            // screen receives any ad placeholder rows in the list as well.
                            i1.putExtra("data", arraylist);
                            i1.putExtra("position", position);
                            context.startActivity(i1);
                        }
                    }
                }
            });
        }
        // Ad rows start a new native ad request on every bind, including when a holder is
        // recycled.
        if (holder instanceof NativeadsHolder) {
            final NativeadsHolder holder2 = (NativeadsHolder) holder;

            // Every bind of an ad row requests a fresh native ad; the rendered view replaces what
            // that holder's container held when it loads.
            nativeAd = new NativeAd(context, Constants.fbNativeUnitID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAd loadedAd = (NativeAd) ad;
                    if (loadedAd.isAdLoaded()) {

                        // Render the Native Ad View
                        adView = NativeAdView.render(context, loadedAd, NativeAdView.Type.HEIGHT_300);

                        // Clearing first keeps a recycled holder from stacking an old ad under the
                        // new one.
                        holder2.nativeAdContainer.removeAllViews();
                        holder2.nativeAdContainer.addView(adView);

                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

            nativeAd.loadAd();
        }
    }

    /**
     * Shows the rating dialog and saves the user's choice; notifyDataSetChanged then rebinds every
     * row so the rate icons are hidden under the saved flag.
     */
    public void newLibRateDialog() {

        new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                .setBodyTextColor(context.getResources().getColor(R.color.black))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setRateButtonBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(RatingAction action, float rating) {
                        Log.e("action", "=" + action);
                        // Rating on the store page or either low-rating path counts as rated and
                        // saves flag_rate; any other action saves flag_rate_later.
                        if (action == RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY
                                || action == RatingAction.LOW_RATING_GAVE_FEEDBACK
                                || action == RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK) {
                            PrefUtils.saveBoolean("flag_rate", true, context);
                            notifyDataSetChanged();
                        } else {
                            PrefUtils.saveBoolean("flag_rate_later", true, context);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build()
                .show(context.getFragmentManager(), "custom-dialog");
    }

    /**
     * The AdMob interstitial gets a unit id and a load only when Constants.InterstitalAdunitID is
     * set; exceptions are printed and dropped, leaving the tap path to open recipes directly.
     */
    private void loadInterstitialAds() {

        try {
            mInterstitialAd = new InterstitialAd(context);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {

                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);

                // Create ad request.
                AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build();

                // Begin loading your interstitial.
                mInterstitialAd.loadAd(adRequest1);

                // Set the AdListener.
                mInterstitialAd.setAdListener(new AdListener() {
                    // Opens the recipe remembered in index, then requests a fresh ad so the next
                    // tap can show one.
                    @Override
                    public void onAdClosed() {
                        Intent i1 = new Intent(context, DescriptionActivity.class);
                        i1.putExtra("data", arraylist);
                        i1.putExtra("position", index);
                        context.startActivity(i1);
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != arraylist ? arraylist.size() : 0 / 0);
    }

    @Override
    public int getItemViewType(int position) {

        if (!iapvar.ads_v1) {
            // Every fifth position is an ad row, for example 4, 9 and 14, the same positions where
            // FavoriteActivity inserts blank rows; with ads removed every row is a recipe.
            return ((position + 1) % 5 == 0) ? 2 : 1;
        }
        return 1;
    }

    /**
     * Holds only the container into which a rendered native ad is placed.
     */
    public static class NativeadsHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        RelativeLayout nativeAdContainer;
        ImageView image;

        public NativeadsHolder(View itemView) {
            super(itemView);
            this.nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
        }

    }

    /**
     * Inner class so its private views can be reached from onBindViewHolder; subItemView is the
     * tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView ivRate;
        private ImageView remove;
        private TextView txtTitle;
        private TextView txt_time;
        private FrameLayout subItemView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            ivRate = view.findViewById(R.id.iv_rate);
            remove = view.findViewById(R.id.remove);
            txtTitle = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            subItemView = view.findViewById(R.id.frame);
        }
    }

    /**
     * Creates a new Facebook interstitial and starts its load; the listener is attached afterwards
     * by loadFacebookInterstitialAd.
     */
    private void requestNewInterstitial() {
        mFacebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, Constants.fbInterstitalAdunitID);
        mFacebookInterstitialAd.loadAd();

    }

    /**
     * Replaces mFacebookInterstitialAd with a freshly loading ad and attaches the listener that
     * opens the remembered recipe when the ad is dismissed.
     */
    public void loadFacebookInterstitialAd() {
        requestNewInterstitial();
        mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preloads the next ad, with this listener, before opening the remembered item.
                loadFacebookInterstitialAd();
                Intent i1 = new Intent(context, DescriptionActivity.class);
                i1.putExtra("data", arraylist);
                i1.putExtra("position", index);
                context.startActivity(i1);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }
}
