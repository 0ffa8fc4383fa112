// Stand-in for the StartApp SDK (not served; ad services are not rebuilt): a banner that loads itself
// at once as a plain view labelled as an ad.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        setText("Ad (StartApp banner)");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }
}
