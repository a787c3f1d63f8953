/*
 * Shows a thank-you dialog whose buttons share a link to the app listing by email, through social
 * apps or their web pages, or through a bookmarking service, and which can also open the store
 * listing or close the dialog. Each share branch reads the trial listing string resource first and
 * falls back to the paid listing; when both are empty it shows a message through the activity's
 * game view and sends nothing. Hand-offs go through ShareUtils, and when they report failure the
 * same game view shows an apology. Text is built from the current game variant's hashtag.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welnerex.WordGames.FullBoard.library.FullBoardLayout;
import com.welnerex.WordGames.FullBoard.library.GameVariants;
import com.welnerex.WordGames.FullBoard.share.ShareUtils;

class ShareDialog extends Dialog implements View.OnClickListener {
	
	
	/**
	 * Source of string resources, the target for starting intents, and the owner of the store
	 * listing.
	 */
	FullBoardTrialSuiteActivity activity = null;
	/**
	 * Game view taken from the activity; every failure message in this dialog is shown through its
	 * showMessage.
	 */
	FullBoardLayout alerts = null;
	
	public ShareDialog(FullBoardTrialSuiteActivity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		alerts = activity.getGameView();
		// Android requires window features to be requested before content is set, so this must run
		// before initViews calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initViews();
	}
	@Override
	public void cancel() {
		// Reached from the return button and from any other cancel request; it only delegates to
		// Dialog.
		ShareDialog.super.cancel();
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id, and ids that match no branch are ignored.
		int vId = v.getId();
		if ( vId == R.id.btnShareByEmail ) 
		{
			// The trial listing is preferred; the paid listing is the fallback
			String shareUri = activity.getString(R.string.trial_suite_web_app_listing_locator);
			if ( shareUri.length() == 0 ) 
			{ 
				shareUri = activity.getString(R.string.paid_suite_web_app_listing_locator);
			}
			// Both resources are empty, so there is no link to send and no intent is started.
			if ( shareUri.length() == 0 ) 
			{
				alerts.showMessage("Sorry!  We were unable to share by email directly from FullBoard.  Please try sharing the app by " +
                		"manually sending an email to your friends.",true,true);
			}
			else
			{
				// Html.fromHtml turns the markup into a Spanned so that the email body keeps its
				// formatting; the link appears both as the anchor target and as its visible text.
				Spanned intentText = Html.fromHtml("<p>While most word game helpers are intended for cheating, this one seems genuinely useful " +
					"for learning to play a better game:<br/><br/><a href=\"" + shareUri + "\">" + shareUri + 
					"</a><br/><br/>It's for use <i>after</i> you commit to your play, to see how you might have done better.<br/><br/>" +
					"There's a 'heat map' that lights up every square to which a word might have been played, with the squares to which " +
					"the highest scoring words could be played shown in 'hot' colors like red.<br/><br/>While looking at this 'map,' you " +
					"can just put your finger down anywhere on the board (long press) to see all the words that you might have played to " +
					"that location.  It also helps you learn how to balance your rack by showing you all the words that include, or do not " +
					"include, certain letters that you identify by long-pressing them on the rack within the app.<br/><br/>Please have a " +
					"look and let me know what you think!</p>");
				String[] emailAddresses = {"<Please replace this with addresses of your friends>"};
         
				// ACTION_SEND with an HTML type lets any app that accepts shared content offer to
				// send the message.
				Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
				shareAppIntent.setType("text/html");
				shareAppIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
				shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Free Trial of FullBoard Word Game Training Tool for Android");
				shareAppIntent.putExtra(Intent.EXTRA_TEXT, intentText);
         
				// The chooser makes the system list the matching apps; any exception thrown while
				// starting it is turned into a message instead of leaving this handler.
				try {
					activity.startActivity(Intent.createChooser(shareAppIntent, 
						"Please choose an app with which to send email your friends:"));
				} catch (Exception e) {
					alerts.showMessage("Sorry!  Your device does not appear to have an app (e.g., GMail) that can send an email." +
                    		"Please send an email manually to tell friends about this app.",true,true);
				}
			}
		}
        else if ( vId == R.id.btnGooglePlus )
        {
            // The hashtag of the current game variant is passed to the template picker as the
            // teaser.
            String shareTeaser = GameVariants.getInstance().getCurrentHashtag();
            
            String shareUri = activity.getString(R.string.trial_suite_web_app_listing_locator);
            String intentText;
            // The last template argument is false when the trial link is used and true when the
            // paid link is the fallback; the limit here is 1000 characters.
            if ( shareUri.length() > 0 ) {
            	intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, 1000, false);
            } else {
            	shareUri = activity.getString(R.string.paid_suite_web_app_listing_locator);
            	if ( shareUri.length() <= 0 ) {
            		alerts.showMessage("Sorry!  We were unable to share to Google Plus directly from FullBoard.  Please try " +
            			"sharing the app manually by going to the Google Plus app or site and posting in your usual manner.",true,true);
            		// Returning here skips the share call, since there is no link to post.
            		return;
            	}
                intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, 1000, true);
            }
            // The encoded link goes into the web share URL's query, while the raw link is appended
            // after the text that is posted.
            String urlEncodedShareUri = ShareUtils.urlEncode(shareUri);
			// ShareUtils gets the text, the package of the app to try and a web URL; a false
			// result leads to the message below.
			if ( !ShareUtils.shareText(activity, intentText + " " + shareUri, 
				"com.google.android.apps.plus", 
				"https://plus.google.com/share?url=" + urlEncodedShareUri
				) ) {
				alerts.showMessage("Sorry!  We were unable to share to Google Plus directly from FullBoard.  Please try " +
					"sharing the app manually by going to the Google Plus app or site and posting in your usual manner.",true,true);
			}
        }
        else if ( vId == R.id.btnFacebook ) 
        {
            String shareUri = activity.getString(R.string.trial_suite_web_app_listing_locator);
            if ( shareUri.length() <= 0 ) {
            	shareUri = activity.getString(R.string.paid_suite_web_app_listing_locator);
            }
            if ( shareUri.length() <= 0 ) {
            	alerts.showMessage("Sorry!  We were unable to share to Facebook directly from FullBoard.  Please try " +
            			"sharing the app manually by going to the Google Plus app or site and posting in your usual manner.",true,true);
            } 
            else {
            	// Only the link is shared in this branch; no template text is picked.
            	String urlEncodedShareUri = ShareUtils.urlEncode(shareUri);
				if ( !ShareUtils.shareText(activity, shareUri, "com.facebook.katana", 
					"https://www.facebook.com/sharer/sharer.php?u=" + urlEncodedShareUri) ) {
					alerts.showMessage("Sorry!  We were unable to share to Facebook directly from FullBoard.  Please try sharing the " +
							"app manually by going to the Facebook app or site and posting in your usual manner.",true,true);
				}
            }
        }
        else if ( vId == R.id.btnTwitter )
        {
            String shareTeaser = GameVariants.getInstance().getCurrentHashtag();
            
        	String shareUri = activity.getString(R.string.trial_suite_web_app_listing_locator);
        	String intentText;
        	if ( shareUri.length() > 0 ) {
        		// The length limit comes from ShareUtils.textLength instead of the fixed 1000 used
        		// for the other post.
        		intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, ShareUtils.textLength - 1, false); // pick it for twitter with one less space than max
        	} else {
        		shareUri = activity.getString(R.string.paid_suite_web_app_listing_locator);
        		if ( shareUri.length() <= 0 ) {
        			alerts.showMessage("Sorry!  We were unable to share to Twitter directly from FullBoard.  Please try sharing the app " +
        				"manually by going to the Twitter app or site and posting in your usual manner.",true,true);
        			return;
        		}
        	    intentText = ShareUtils.pickPostTemplate(activity, true, shareTeaser, true, ShareUtils.textLength - 1, true); // pick it for twitter with one less space than max
        	}
    		// Text and link are encoded separately because they go into separate query parameters
    		// of the web URL.
    		String urlEncodedIntentText = ShareUtils.urlEncode(intentText);
            String urlEncodedShareableUri = ShareUtils.urlEncode(shareUri);
            if ( !ShareUtils.shareText(activity, intentText + " "  + shareUri, "com.twitter.android", 
            		"https://twitter.com/intent/tweet?text=" + urlEncodedIntentText + "&url=" + urlEncodedShareableUri) ) {
                alerts.showMessage("Sorry!  We were unable to tweet your message directly from FullBoard.  Please try sharing the app " +
                    "manually by going to the Twitter app or site and tweeting in your usual manner.",true,true);
            }
        }
        else if ( vId == R.id.btnOther )
        {
    		String shareUri = activity.getString(R.string.trial_suite_web_app_listing_locator);
    		
    		if ( shareUri.length() <= 0 ) {
    			shareUri = activity.getString(R.string.paid_suite_web_app_listing_locator);
    		}
    		if ( shareUri.length() <= 0 ) {
    			alerts.showMessage("Sorry!  We were unable to share to social media directly from FullBoard.  Please try sharing the app " +
                    "manually by going to the Google Plus app or site and posting in your usual manner.",true,true);
    		} else {

                String urlEncodedShareableUri = ShareUtils.urlEncode(shareUri);
                // The encoded link is the last query parameter of the bookmarking service's URL.
                String addThisUrlForShareUri = "http://www.addthis.com/bookmark.php?source=tbx32nj-1.0&=300&pubid=YOUR_ADDTHIS_PUBID&url=" + urlEncodedShareableUri;

                // A false result from openUrl leads to the message asking the user to share
                // another way.
                if ( !ShareUtils.openUrl(activity, addThisUrlForShareUri) ) {
	                alerts.showMessage("Sorry!  Your device does not appear to have an app (e.g., a browser) that can take you to social media.  Please go to " +
	                		"the social media of your choice in whatever manner is usual for you to let others know about this app.",true,true);
                }
    		}
        	
        }
    	else if ( vId == R.id.btnPleaseRateUs ) {
    		// Opening the store listing is left to the activity.
    		activity.openStoreListing();
    	}
    	else if ( vId == R.id.btnReturnToFullBoard ) {
    		cancel();
    	}
	}
	public void initViews () {
		
    	// The layout must be set before the findViewById lookups below, or they would find
    	// nothing.
    	setContentView(R.layout.thank_you_for_choosing_fullboard);
        
    	TextView tvIntroductoryText = ((TextView)findViewById(R.id.tvIntroductoryTextThankYouForChoosingFullBoard));

        String introductoryText = "Thank you for choosing FullBoard!";
        // Sets fixed text in place of whatever the layout holds.
        tvIntroductoryText.setText(introductoryText);
        
        ((ImageButton)findViewById(R.id.btnShareByEmail)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.btnGooglePlus)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.btnFacebook)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.btnTwitter)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.btnOther)).setOnClickListener(this);

        ((Button)findViewById(R.id.btnReturnToFullBoard)).setOnClickListener(this);

        ((Button)findViewById(R.id.btnPleaseRateUs)).setOnClickListener(this);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs initViews again when the dialog is created, so the layout is set and the listeners
		// are bound again after the constructor's call.
		super.onCreate(savedInstanceState);
		this.initViews();
	}
}
