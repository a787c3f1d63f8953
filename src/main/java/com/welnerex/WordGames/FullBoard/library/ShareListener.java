/*
 * Opens a browser share page for the app's listing address when clicked. It takes the trial
 * listing address from resources, falls back to the paid one, and shows an apology dialog if both
 * are empty. The chosen address is URL-encoded into a share-service query. If no app can open it,
 * another message dialog reports this.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnerex.WordGames.FullBoard.share.ShareUtils;

class ShareListener implements View.OnClickListener
{
    final HelpActivity activity;

    ShareListener(HelpActivity activity)
    {
        this.activity = activity;
    }


    public void onClick(View v)
    {
        Uri uri;
        String url = activity.getString(StringIds.trial_suite_web_app_listing_locator);
        if (url.length() <= 0)
        {
            url = activity.getString(StringIds.paid_suite_web_app_listing_locator);
            if (url.length() <= 0)
            {
                activity.showMessageDialog("Sorry!", "We were unable to share to social media directly from FullBoard.  Please try sharing the app manually by going to the Google Plus app or site and posting in your usual manner.");
                return;
            }
        }
        String shareCode = "tbx32nj-1.0";
        // The listing address is encoded because it travels as a query parameter value.
        url = "http://www.addthis.com/bookmark.php?source=" + shareCode + "&=300&pubid=YOUR_ADDTHIS_PUBID&url=" + ShareUtils.urlEncode(url);
        uri = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        // The browser activity is kept out of the history stack and cleared when the task is
        // reset, so returning to the app does not land on it.
        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try
        {
            // If no installed app handles the view intent, the failure becomes a dialog rather
            // than a crash.
            activity.startActivity(launchBrowser);
        } catch (ActivityNotFoundException e)
        {
            activity.showMessageDialog("Sorry!", "Your device does not appear to have an app (e.g., a browser) that can take you to social media.  Please go to the social media of your choice in whatever manner is usual for you to let others know about this app.");
        }
    }
}
