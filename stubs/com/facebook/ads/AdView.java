// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt): a banner
// that shows a plain view labelled as an ad once loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public void loadAd() {
        removeAllViews();
        addView(label(getContext(), "Ad (Facebook " + placementId + ")", adSize.heightDp));
    }

    static TextView label(Context context, String text, int heightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        view.setHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
