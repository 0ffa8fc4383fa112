// Working replacement for the rate-me dialog library (not served). Asks for one to five stars: four or
// more open the app's store page; fewer offer feedback by e-mail, sent or refused; closing the dialog
// without that reports DISMISSED_WITHOUT_RATING.
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {
    private Builder options;
    private boolean reported;
    private RatingBar ratingBar;
    private TextView body;
    private Button rateButton, refuseButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bodyColor);

        TextView header = new TextView(getActivity());
        header.setText(options.appName);
        header.setTextColor(options.bodyColor);
        header.setBackgroundColor(options.headerColor);
        header.setPadding(24, 24, 24, 24);
        header.setCompoundDrawablesWithIntrinsicBounds(options.iconRes, 0, 0, 0);
        root.addView(header);

        body = new TextView(getActivity());
        body.setText("How would you rate " + options.appName + "?");
        body.setTextColor(options.textColor);
        body.setPadding(24, 24, 24, 24);
        root.addView(body);

        ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rateButton = new Button(getActivity());
        rateButton.setText("Rate");
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(options.ratePressedColor));
        background.addState(new int[0], new ColorDrawable(options.rateColor));
        rateButton.setBackground(background);
        rateButton.setOnClickListener(v -> onRate());
        root.addView(rateButton);

        refuseButton = new Button(getActivity());
        refuseButton.setText("No, thanks");
        refuseButton.setVisibility(View.GONE);
        refuseButton.setOnClickListener(v -> finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK));
        root.addView(refuseButton);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        return dialog;
    }

    private void onRate() {
        if (refuseButton.getVisibility() == View.VISIBLE) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + options.feedbackEmail));
            mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + options.appName);
            startActivity(Intent.createChooser(mail, "Send feedback"));
            finish(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
        } else if (ratingBar.getRating() >= 4) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + options.packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + options.packageName)));
            }
            finish(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (ratingBar.getRating() > 0) {
            body.setText("Sorry to hear that. Would you tell us what to improve?");
            ratingBar.setVisibility(View.GONE);
            rateButton.setText("Send feedback");
            refuseButton.setVisibility(View.VISIBLE);
        }
    }

    private void finish(OnRatingListener.RatingAction action) {
        reported = true;
        if (options.listener != null) {
            options.listener.onRating(action, ratingBar.getRating());
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!reported) {
            reported = true;
            if (options.listener != null) {
                options.listener.onRating(OnRatingListener.RatingAction.DISMISSED_WITHOUT_RATING, 0);
            }
        }
    }

    public static class Builder {
        final String packageName, appName;
        int headerColor, bodyColor, textColor, rateColor, ratePressedColor, iconRes;
        String feedbackEmail;
        OnRatingListener listener;

        public Builder(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            rateColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            ratePressedColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            this.listener = listener;
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.options = this;
            return dialog;
        }
    }
}
