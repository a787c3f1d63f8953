/*
 * A dialog that cannot be dismissed by the back key or an outside touch. It asks a trial user to
 * share the app, send feedback or rate it, and it offers the purchase. Which of the share,
 * feedback or rating rows it shows comes from a request state saved in PreferenceStore under
 * "FULLBOARD_GENERAL". Beside that state are counters for how often each action was tapped and
 * each request was shown. initViews reads the state and bumps the matching shown count once per
 * cycle, guarded by a shown flag. cancel picks the next request from the counters, clears that
 * flag and tells the activity to drop its unpaid dialog.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.library.GameVariants;
import com.welnerex.WordGames.FullBoard.library.FullBoardLayout;
import com.welnerex.WordGames.FullBoard.library.PreferenceStore;
import com.welnerex.WordGames.FullBoard.share.ShareUtils;
import com.welnerex.billing.inapp.util.BillingHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * An alert for the full board trial suite version.
 */
class TrialNagDialog extends Dialog implements View.OnClickListener {

    /**
     * Preference keys, all in the "FULLBOARD_GENERAL" group, each holding an integer written as a
     * decimal string. Renaming a key leaves its old value unread, and the counter starts again
     * from 0.
     */
    private String requestStateKey = "currentfs";
    private String shareCountKey = "ntsu";
    private String rateCountKey = "ntru";
    private String feedbackCountKey = "ntfpbu";
    private String shareShownCountKey = "ntsr";
    private String feedbackShownCountKey = "ntfr";
    private String rateShownCountKey = "ntrr";
    private String shownFlagKey = "cfshbc";
    /**
     * Both are filled by setActivity. alertHelper is the activity's game view and is used only to
     * show apology messages.
     */
    FullBoardTrialSuiteActivity activity = null;
    FullBoardLayout alertHelper = null;

    /**
     * The cast means the context must be a FullBoardTrialSuiteActivity, or construction throws
     * ClassCastException. The views are then built right away through setActivity.
     */
    public TrialNagDialog(final Context context) {
        super(context, android.R.style.Theme_Dialog);
        setActivity((FullBoardTrialSuiteActivity)context);
    }

    /**
     * Sets the key indicating when the alert is shown in the current cycle
     */
    private void setShownFlag(boolean isShown) {
        // The flag is stored as a counter holding 1 or 0, so isShownFlagSet treats any positive
        // value as set.
        if ( isShown ) {
            saveCounter(this.shownFlagKey, 1);
        } else {
            saveCounter(this.shownFlagKey, 0);
        }
    }

    /**
     * Returns whether the alert has already been counted in the current cycle.
     */
    private boolean isShownFlagSet() {
        return readCounter(shownFlagKey) > 0;
    }

    /** Increments the specified counter by the given number. */
    private void incrementCounter(String counterKey, int increment) {
        // Read, add, write: a stored "2" with an increment of 1 is saved back as "3".
        int newCount = readCounter(counterKey) + increment;
        saveCounter(counterKey, newCount);
    }

    /**
     * Counters are kept as strings, so readCounter has to parse them on every read.
     */
    private void saveCounter(String counterKey, int newCount) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setString("FULLBOARD_GENERAL", counterKey, Integer.toString(newCount));
    }

    private void setShareShownCount(int newCount) {
        saveCounter(shareShownCountKey, newCount);
    }

    private void setFeedbackShownCount(int newCount) {
        saveCounter(feedbackShownCountKey, newCount);
    }

    private void setRatingShownCount(int newCount) {
        saveCounter(rateShownCountKey, newCount);
    }

    /**
     * Returns 0 when there is no PreferenceStore instance or when the stored text fails
     * Integer.parseInt, which also throws NumberFormatException for null. In that case the key is
     * rewritten to 0, so the next read parses cleanly.
     */
    private int readCounter(String key) {
        int nReturn = 0;
        PreferenceStore store = PreferenceStore.getInstance();
        if ( store != null ) {
            String countString = store.getStoredString("FULLBOARD_GENERAL", key);
            try {
                nReturn = Integer.parseInt(countString);
            } catch (NumberFormatException e) {
                // This number wasn't saved before.  Start over to fix the problem
                saveCounter(key, 0);
            }
        }
        return nReturn;
    }

    /**
     * Saves the ordinal: SHARING_REQUEST is 0, FEEDBACK_REQUEST is 1 and RATING_REQUEST is 2.
     */
    private void setRequestState(RequestType newRequest) {
        int newCount = newRequest.ordinal();
        saveCounter(this.requestStateKey, newCount);
    }

    /**
     * The stored ordinal indexes values(), so a counter that reads as 0 yields SHARING_REQUEST.
     */
    private RequestType getRequestState() {
        int newCount = readCounter(this.requestStateKey);
        return RequestType.values()[newCount];
    }

    private int getShareCount() {
        return readCounter(this.shareCountKey);
    }

    private int getRateCount() {
        return readCounter(this.rateCountKey);
    }

    private int getFeedbackCount() {
        return readCounter(this.feedbackCountKey);
    }

    private int getShareShownCount() {
        return readCounter(this.shareShownCountKey);
    }

    private int getFeedbackShownCount() {
        return readCounter(this.feedbackShownCountKey);
    }

    private int getRatingShownCount() {
        return readCounter(this.rateShownCountKey);
    }

    /**
     * Runs from the constructor. requestWindowFeature must be called before initViews, because
     * initViews calls setContentView and Android rejects feature requests once content has been
     * added. With both cancel flags false, the dialog closes only through an explicit cancel or
     * dismiss.
     */
    public void setActivity(final FullBoardTrialSuiteActivity activity) {
        this.activity = activity;
        this.alertHelper = activity.getGameView();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.initViews();
    }

    /**
     * Chooses the request for the next display from what the user has done. After a feedback or
     * rating request, sharing is always next. After sharing, the choice depends on the tap
     * counters. For example, with shares 2, rates 0, feedback 0 and both shown counts at 1, the
     * feedback count is not lower than the rating count, so RATING_REQUEST follows.
     */
    private void advanceRequestState() {
        RequestType currentRequest = this.getRequestState();
        RequestType newRequest = RequestType.SHARING_REQUEST;
        switch (currentRequest) {
            case SHARING_REQUEST:
                // Pick the next request from what the user has already done
                if ( this.getShareCount() > 0 ) {
                    // The user has shared before
                    if ( this.getRateCount() < 1 ) {
                        // The user has not rated
                        if ( this.getFeedbackCount() < 1 ){
                            // The user has not provided feedback
                            if ( this.getFeedbackShownCount() < this.getRatingShownCount() ) {
                                // Feedback was asked least often, so ask for it
                                newRequest = RequestType.FEEDBACK_REQUEST;
                            } else {
                                // Rating was asked no more often than feedback, so ask for a rating
                                newRequest = RequestType.RATING_REQUEST;
                            }
                        } else {
                            // The user has already provided feedback, so ask for a rating
                            newRequest = RequestType.RATING_REQUEST;
                        }
                    } else {
                        // The user has both rated and shared
                        if ( this.getFeedbackCount() < 1 ){
                            // The user has not provided feedback, so ask for it
                            newRequest = RequestType.FEEDBACK_REQUEST;
                        } else {
                            // The user has provided feedback, so ask to share again
                            newRequest = RequestType.SHARING_REQUEST;
                        }
                    }
                } else {
                    // The user has not shared before
                    if ( this.getFeedbackCount() < 1 ) {
                        // The user has not provided feedback, so ask for it
                        newRequest = RequestType.FEEDBACK_REQUEST;
                    } else {
                        // The user will continue to be asked to share
                        newRequest = RequestType.SHARING_REQUEST;
                    }
                }
                // Without a share tap, feedback is asked until it has been given at least once,
                // and after that sharing repeats.
                break;
            // Feedback and rating requests each alternate with a sharing request.
            case FEEDBACK_REQUEST:
                // Always ask for sharing
                newRequest = RequestType.SHARING_REQUEST;
                break;
            case RATING_REQUEST:
                // Always ask for sharing
                newRequest = RequestType.SHARING_REQUEST;
                break;
            default: // Ask for sharing
                newRequest = RequestType.SHARING_REQUEST;
                break;
        }
        // The shown flag is cleared together with the state change, so the next initViews counts
        // the new request exactly once.
        this.setRequestState(newRequest);
        this.setShownFlag(false);
    }

    /**
     * The state is advanced before the activity is told to clear its unpaid dialog and before
     * super.cancel dismisses this one. As a result, whichever path cancels the dialog, including
     * the Return button, moves the rotation forward.
     */
    @Override
    public void cancel() {
        // Reset the shown flag so the user will see it again next time
        this.advanceRequestState();
        this.activity.clearUnpaidDialog();
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        // Every share button adds to the share counter before checking whether a listing locator
        // exists, so taps that end in an apology still count.
        int id = v.getId();
        if ( id == R.id.btnShareByEmail ) {
            this.incrementCounter(this.shareCountKey, 1);
            // The trial listing string is tried first and the paid listing second. If both are
            // empty, the apology is shown and no intent is built.
            String payload = this.activity.getString(R.string.trial_suite_web_app_listing_locator);
            if ( payload.length() == 0 ) {
                payload = this.activity.getString(R.string.paid_suite_web_app_listing_locator);
            }
            if ( payload.length() == 0 ) {
                this.alertHelper.showMessage("Sorry!  We were unable to share by email directly from FullBoard.  Please try sharing the app by manually sending an email to your friends.", true, true);
            } else {
                // The body is turned into a Spanned through Html.fromHtml, so the link and italics
                // reach the mail app as styled text under the text/html type.
                Spanned message = Html.fromHtml("<p>While most word game helpers are intended for cheating, this one seems genuinely useful for learning to play a better game:<br/><br/><a href=\"" + payload + "\">" + payload + "</a><br/><br/>It's for use <i>after</i> you commit to your play, to see how you might have done better.<br/><br/>There's a 'heat map' that lights up every square to which a word might have been played, with the squares to which the highest scoring words could be played shown in 'hot' colors like red.<br/><br/>While looking at this 'map,' you can just put your finger down anywhere on the board (long press) to see all the words that you might have played to that location.  It also helps you learn how to balance your rack by showing you all the words that include, or do not include, certain letters that you identify by long-pressing them on the rack within the app.<br/><br/>Please have a look and let me know what you think!</p>");
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                // The recipient is a placeholder that the user replaces in the mail app.
                String[] recipients = { "<Please replace this with addresses of your friends>" };
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Free Trial of FullBoard Word Game Training Tool for Android");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                // Any exception from the chooser launch, not just a missing activity, leads to the
                // apology message.
                try {
                    this.activity.startActivity(Intent.createChooser(emailIntent, "Please choose an app with which to send email your friends:"));
                } catch ( Exception e ) {
                    this.alertHelper.showMessage("Sorry!  Your device does not appear to have an app (e.g., GMail) that can send an email." +
                            "Please send an email manually to tell friends about this app.", true, true);
                }
            }
        } else if ( id == R.id.btnGooglePlus ) {
            this.incrementCounter(this.shareCountKey, 1);
            // The current variant's hashtag is passed into the post template. The last template
            // argument is false for the trial locator and true when the paid locator is used
            // instead.
            String suffix = GameVariants.getInstance().getCurrentHashtag();
            String shareLocator = this.activity.getString(R.string.trial_suite_web_app_listing_locator);
            String shareMessage;
            if ( shareLocator.length() > 0 ) {
                shareMessage = ShareUtils.pickPostTemplate(this.activity, true, suffix, true, 1000, false);
            } else {
                shareLocator = this.activity.getString(R.string.paid_suite_web_app_listing_locator);
                if ( shareLocator.length() <= 0 ) {
                    this.alertHelper.showMessage("Sorry!  We were unable to share to Google Plus directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.", true, true);
                    return;
                }
                shareMessage = ShareUtils.pickPostTemplate(this.activity, true, suffix, true, 1000, true);
            }
            String encodedLocation = ShareUtils.urlEncode(shareLocator);

            // shareText receives the message followed by the locator, a target app package and a
            // web share address holding the URL-encoded locator. A false return means nothing was
            // launched.
            boolean bWasLaunched = ShareUtils.shareText(this.activity, shareMessage + " " + shareLocator, "com.google.android.apps.plus", "https://plus.google.com/share?url=" + encodedLocation );
            if ( !bWasLaunched ) {
                this.alertHelper.showMessage("Sorry!  We were unable to share to Google Plus directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.", true, true);
            }
        } else if ( id == R.id.btnFacebook ) {
            this.incrementCounter(this.shareCountKey, 1);
            String shareLocator = this.activity.getString(R.string.trial_suite_web_app_listing_locator);
            if (shareLocator.length() <= 0) {
                shareLocator = this.activity.getString(R.string.paid_suite_web_app_listing_locator);
                if (shareLocator.length() <= 0) {
                    this.alertHelper.showMessage("Sorry!  We were unable to share to Facebook directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.", true, true);
                    return;
                }
            }
            String encodedLocation = ShareUtils.urlEncode(shareLocator);
            // Only the locator is shared here, not a message, and the web fallback carries the
            // encoded locator as its u parameter.
            boolean bWasLaunched = ShareUtils.shareText(this.activity, shareLocator, "com.facebook.katana", "https://www.facebook.com/sharer/sharer.php?u=" + encodedLocation);
            if ( !bWasLaunched ) {
                this.alertHelper.showMessage("Sorry!  We were unable to share to Facebook directly from FullBoard.  Please try sharing the app manually by going to the Facebook app or site and posting in your usual manner.", true, true);
            }
        } else if ( id == R.id.btnTwitter ) {
            this.incrementCounter(this.shareCountKey, 1);
            String suffix = GameVariants.getInstance().getCurrentHashtag();
            String shareLocator = this.activity.getString(R.string.trial_suite_web_app_listing_locator);
            String shareMessage;
            if ( shareLocator.length() > 0 ) {
                // The template length limit is ShareUtils.textLength minus 1 on both branches.
                shareMessage = ShareUtils.pickPostTemplate(this.activity, true, suffix, false, ShareUtils.textLength - 1, false);
            } else {
                shareLocator = this.activity.getString(R.string.paid_suite_web_app_listing_locator);
                if ( shareLocator.length() <= 0 ) {
                    this.alertHelper.showMessage("Sorry!  We were unable to share to Twitter directly from FullBoard.  Please try sharing the app manually by going to the Twitter app or site and posting in your usual manner.", true, true);
                    return;
                }
                shareMessage = ShareUtils.pickPostTemplate(this.activity, true, suffix, true, ShareUtils.textLength - 1, true);
            }
            ShareUtils.urlEncode(shareMessage);
            String encodedLocation = ShareUtils.urlEncode(shareLocator);
            String encodedMessage = "";
            // UTF-8 is a charset every Java platform must support, so the empty default for
            // encodedMessage would remain only if encode threw.
            try {
                encodedMessage = URLEncoder.encode(shareMessage, "UTF-8");
            } catch ( UnsupportedEncodingException e ) {
            }
            // The web fallback carries the message and the locator as separate encoded query
            // parameters, text and url.
            boolean bWasLaunched = ShareUtils.shareText(this.activity, shareMessage + " " + shareLocator, "com.twitter.android", "https://twitter.com/intent/tweet?text=" + encodedMessage + "&url=" + encodedLocation );
            if ( !bWasLaunched ) {
                this.alertHelper.showMessage("Sorry!  We were unable to tweet your message directly from FullBoard.  Please try sharing the app manually by going to the Twitter app or site and tweeting in your usual manner.", true, true);
            }
        } else if ( id == R.id.btnOther ) {
            this.incrementCounter(this.shareCountKey, 1);
            String shareLocator = this.activity.getString(R.string.trial_suite_web_app_listing_locator);
            if (shareLocator.length() <= 0) {
                shareLocator = this.activity.getString(R.string.paid_suite_web_app_listing_locator);
                if (shareLocator.length() <= 0) {
                    this.alertHelper.showMessage("Sorry!  We were unable to share to social media directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.", true, true);
                    return;
                }
            }
            // This path opens a web share page in whatever app handles ACTION_VIEW, with the
            // encoded locator as the url parameter.
            Uri uri = Uri.parse("http://www.addthis.com/bookmark.php?source=tbx32nj-1.0&=300&pubid=YOUR_ADDTHIS_PUBID&url=" + ShareUtils.urlEncode(shareLocator));
            Intent adIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the launched page off the back stack once the user leaves it, and
            // CLEAR_WHEN_TASK_RESET clears it when the task is reset.
            adIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            try {
                this.activity.startActivity(adIntent);
            } catch (ActivityNotFoundException e) {
                this.alertHelper.showMessage("Sorry!  Your device does not appear to have an app (e.g., a browser) that can take you to social media." +
                        "  Please go to the social media of your choice in whatever manner is usual for you to let others know about this app.", true, true);
            }
        } else if ( id == R.id.btnViewPurchaseInformation ) {
            // The purchase button goes to the paid store listing when there is no billing helper
            // or its setup result is not 0. Otherwise it hands the SKU to computeStringHash.
            BillingHelper billingHelper = this.activity.showGettingStartedIfNeeded();
            if ( null == billingHelper || billingHelper.getSetupResult() != 0 ) {
                this.activity.openPaidSuiteListing();
            } else {
                this.activity.computeStringHash("extend_trial_features_indefinitely");
            }
        } else if ( id == R.id.btnFeedback) {
            // The feedback tap is counted before the mail app is chosen, so advanceRequestState
            // stops offering feedback even if no email is sent.
            this.incrementCounter(this.feedbackCountKey, 1);
            // The body has an empty region between dashed lines for the user's message, followed
            // by the support info from ShareUtils and a tag naming this dialog as the source.
            String messageBody = "Thank you for helping us make FullBoard better!  " +
                    "Please enter your message below:" +
                    "\n-----\n\n\n\n-----\n" +
                    "We are a small company, but we will try to respond within 24 hours.\n" +
                    "\nIf this is not being sent from the email address of the account from which the " +
                    "app was purchased, please include that address." + ShareUtils.getSupportInfo(this.activity) + "\n(Sent from Free Trial Feedback Dialog)";
            String[] recipients = { "help@wordcoach.example" };
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Message from FullBoard User");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
            try {
                this.activity.startActivity(Intent.createChooser(emailIntent, "Please choose an app to send email to Fullboard's developers:"));
            } catch ( Exception e ) {
                this.alertHelper.showMessage("Sorry!  Your device does not appear to have an app that can send an email to Fullboard's developers" +
                        ".  Please send an email manually to help@wordcoach.example, and mention this problem as well.", true, true);
            }
        } else if ( id == R.id.btnPleaseRateUs ) {
            // The rate tap is counted before the store listing opens, so advanceRequestState
            // treats the user as having rated even if they never leave a rating.
            this.incrementCounter(this.rateCountKey, 1);
            this.activity.openStoreListing();
        } else if ( id == R.id.btnReturnToFreeTrial ) {
            // Return goes through this class's cancel, so it advances the rotation and clears the
            // activity's unpaid dialog as well.
            this.cancel();
        }
    }

    /**
     * Initialize the dialog.
     */
    public void initViews() {
        // Every id looked up below must exist in this layout. findViewById would return null for a
        // missing one, and the setOnClickListener call would then throw.
        this.setContentView(R.layout.free_trial_nag_iab_helper_available);

        TextView introductionTextView = (TextView)this.findViewById(R.id.tvIntroductoryTextFreeTrialNagIabHelperAvailable);

        ImageButton btnShareByEmail = (ImageButton)this.findViewById(R.id.btnShareByEmail);
        btnShareByEmail.setOnClickListener(this);

        ImageButton btnGooglePlus = (ImageButton)this.findViewById(R.id.btnGooglePlus);
        btnGooglePlus.setOnClickListener(this);

        ImageButton btnFacebook = (ImageButton)this.findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(this);

        ImageButton btnTwitter = (ImageButton)this.findViewById(R.id.btnTwitter);
        btnTwitter.setOnClickListener(this);

        ImageButton btnOther = (ImageButton)this.findViewById(R.id.btnOther);
        btnOther.setOnClickListener(this);

        Button btnFeedback = (Button)this.findViewById(R.id.btnFeedback);
        Button btnRateUs = (Button)this.findViewById(R.id.btnPleaseRateUs);
        btnFeedback.setEnabled(true);
        btnFeedback.setOnClickListener(this);
        btnRateUs.setEnabled(true);
        btnRateUs.setOnClickListener(this);

        Button btnViewPurchaseInformation = (Button)this.findViewById(R.id.btnViewPurchaseInformation);
        btnViewPurchaseInformation.setEnabled(true);
        btnViewPurchaseInformation.setOnClickListener(this);

        // The default label describes buying the paid app. The wording changes to the in-app
        // purchase offer only when the billing helper exists and its setup result is 0, and the
        // app name is included only when it is non-empty.
        String purchaseDescription = "Option 1: Buy the paid version of this app on the Google Play store.  My device is online.";
        if ( null != this.activity ) {
            BillingHelper billingHelper = this.activity.showGettingStartedIfNeeded();
            if ( null != billingHelper && billingHelper.getSetupResult() == 0 ) {
                String appName = this.activity.getAppName();
                if ( appName.length() > 0 ) {
                    purchaseDescription = "Option 1: Buy this app and remove time limits for " + appName + ", once I confirm in the next dialog.  My device is online.";
                } else {
                    purchaseDescription = "Option 1: Buy this app and remove time limits, once I confirm in the next dialog.  My device is online.";
                }
            }
            btnViewPurchaseInformation.setText(purchaseDescription);
        }

        Button btnReturn = (Button)this.findViewById(R.id.btnReturnToFreeTrial);

        LinearLayout llShare = (LinearLayout)this.findViewById(R.id.hllShare);
        LinearLayout llFeedback = (LinearLayout)this.findViewById(R.id.hllFeedback);
        LinearLayout llRate = (LinearLayout)this.findViewById(R.id.hllRating);
        // Exactly one of the share, feedback and rating rows is made visible, chosen by the stored
        // request state.
        RequestType nextRequest = this.getRequestState();

        String introduction;
        if ( nextRequest == RequestType.SHARING_REQUEST ) {
            introduction = "We hope you're enjoying your free trial!  Tap below to share it!";
            llShare.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.GONE);
            llRate.setVisibility(View.GONE);
            // The shown count rises only while the flag is clear. For example, with the flag at 0
            // and 4 share displays, the count becomes 5 and the flag 1. Another initViews in the
            // same cycle leaves both unchanged until cancel clears the flag.
            if ( !this.isShownFlagSet() ) {
                int retrievedCount = this.getShareShownCount();
                this.setShareShownCount(retrievedCount + 1);
                this.setShownFlag(true);
            }
        } else if ( nextRequest == RequestType.FEEDBACK_REQUEST ) {
            introduction = "We hope you're enjoying your free trial!  Please help us to improve it by tapping below!";
            llShare.setVisibility(View.GONE);
            llFeedback.setVisibility(View.VISIBLE);
            llRate.setVisibility(View.GONE);
            if ( !this.isShownFlagSet() ) {
                int retrievedCount = this.getFeedbackShownCount();
                this.setFeedbackShownCount(retrievedCount + 1);
                this.setShownFlag(true);
            }
        } else if ( nextRequest == RequestType.RATING_REQUEST ) {
            introduction = "We hope you're enjoying your free trial!  Please rate us!";
            llShare.setVisibility(View.GONE);
            llFeedback.setVisibility(View.GONE);
            llRate.setVisibility(View.VISIBLE);
            if ( !this.isShownFlagSet() ) {
                int retrievedCount = this.getRatingShownCount();
                this.setRatingShownCount(retrievedCount + 1);
                this.setShownFlag(true);
            }
        } else {
            introduction = "We hope you're enjoying your free trial!  Tap below to share it!";
            llShare.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.GONE);
            llRate.setVisibility(View.GONE);
            if ( !this.isShownFlagSet() ) {
                int retrievedCount = this.getShareShownCount();
                this.setShareShownCount(retrievedCount + 1);
                this.setShownFlag(true);
            }
        }

        // Advancing to the next request and resetting the shown flag happen in cancel
        btnReturn.setVisibility(View.VISIBLE);
        // Return is the button that leads to cancel, and cancel is where the rotation advances.
        btnReturn.setEnabled(true);
        btnReturn.setOnClickListener(this);
        introductionTextView.setText(introduction);
    }

    /**
     * initViews runs here a second time after the constructor call. setContentView replaces the
     * layout and its listeners, and the shown flag stops the shown count from rising twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }
}
