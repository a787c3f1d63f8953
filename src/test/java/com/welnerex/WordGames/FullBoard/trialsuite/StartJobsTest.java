/*
 * Follows the app's start-up from its launcher through the harness. start gives a trial-suite
 * activity, and start(true) leads to the expired-trial dialogs. Each test then works through what
 * appears: the licence, welcome, getting-started and how-to dialogs, the storage permission, the
 * notification, the purchase flow and the trial nag. Billing is reset before every test so nothing
 * starts bought. Preferences are read and written through PreferenceStore, and clicks are followed
 * by idling so posted work runs.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import com.welnerex.WordGames.FullBoard.library.FullBoardLayout;
import com.welnerex.WordGames.FullBoard.library.PreferenceStore;
import com.welnerex.billing.inapp.util.BillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.welnerex.WordGames.FullBoard.library.StartHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5 and 7 of the start, through the launcher as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void nothingBought() {
		// Billing state is static, so one test's purchase would otherwise carry into the next.
		BillingHelper.reset();
	}

	private static String pref(String key) {
		return PreferenceStore.getInstance().getStoredString("FULLBOARD_GENERAL", key);
	}

	@Test
	public void job1_splashThenGameScreenWithTrialToast() {
		FullBoardTrialSuiteActivity a = start(false).get();
		FullBoardLayout game = a.getGameView();
		assertNotNull(game);
		// The game view must be the first child of the content frame.
		assertSame(game, ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("Free Trial in Progress", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job2_licenceAgreeIsRememberedAndWelcomes_closeAppExits() {
		FullBoardTrialSuiteActivity a = start(false).get();
		AlertDialog eula = alert("License");
		// The licence text sits in a WebView, found by walking the dialog's views.
		assertTrue(shadowOf(webView(eula.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data
				.contains("END USER LICENSE AGREEMENT"));
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(2000);
		assertEquals("YES", pref("appHasBeenRunAtLeastOnce"));
		assertTrue(dialogText("WELCOME to your FREE TRIAL!"));

		// Removing the flag makes the next start show the licence again.
		PreferenceStore.getInstance().remove("FULLBOARD_GENERAL", "appHasBeenRunAtLeastOnce");
		final FullBoardTrialSuiteActivity b = start(false).get();
		final AlertDialog eula2 = alert("License");
		// Declining must make the app try to exit and must leave the activity finishing.
		assertTrue(triesToExit(new Runnable() {
			public void run() {
				eula2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				idle(100);
			}
		}));
		assertTrue(b.isFinishing());
	}

	@Test
	public void job3_gettingStartedLeadsToHowToUse() {
		start(true);
		// The first start accepts the licence, so the second start shows getting started instead.
		alert("License").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(2000);
		FullBoardTrialSuiteActivity a = start(true).get();
		android.app.Dialog gettingStarted = shownNamed("GettingStartedDialog");
		gettingStarted.findViewById(com.welnerex.WordGames.FullBoard.library.IdRes.btnLearnHowToUseFullBoard).performClick();
		assertFalse(gettingStarted.isShowing());
		android.app.Dialog howTo = shownNamed("HowToUseDialog");
		android.widget.Button rateOrBuy = (android.widget.Button) howTo.findViewById(com.welnerex.WordGames.FullBoard.library.IdRes.btnRateOrBuy);
		// In an unpaid trial the button offers buying, and clicking it opens the paid suite's
		// store listing.
		assertEquals("Tap to Buy Now!", rateOrBuy.getText().toString());
		rateOrBuy.performClick();
		assertFalse(howTo.isShowing());
		assertEquals(a.getString(R.string.paid_suite_store_app_listing_locator),
				shadowOf(a).getNextStartedActivity().getDataString());
	}

	private static android.webkit.WebView webView(View v) {
		// Depth-first search that returns the first WebView found, or null when the tree has none.
		if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		return null;
	}

	/**
	 * When several dialogs of that class have been shown, the last one still showing wins.
	 */
	private static android.app.Dialog shownNamed(String simpleName) {
		android.app.Dialog found = null;
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.getClass().getSimpleName().equals(simpleName)) found = d;
		assertNotNull(simpleName + " not showing", found);
		return found;
	}

	@Test
	public void job4_storagePermissionAskGrantRestarts_denyExplains() {
		final FullBoardTrialSuiteActivity a = start(false).get();
		android.app.Dialog ask = shownNamed("StoragePermissionDialog");
		ask.findViewById(com.welnerex.WordGames.FullBoard.library.IdRes.btnAskMeToApproveStoragePermission).performClick();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

		// A denial must explain why storage is needed and leave the ask dialog showing.
		a.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		idle(100);
		assertTrue(dialogText("Importing letters requires access to device storage"));
		assertTrue(ask.isShowing());

		// The grant is set on the application before the callback runs. The granted callback must
		// then try to exit, close the ask dialog and schedule an alarm.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(triesToExit(new Runnable() {
			public void run() {
				a.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						new int[] { PackageManager.PERMISSION_GRANTED });
			}
		}));
		assertFalse(ask.isShowing());
		AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void job5_notificationReopensTheApp() {
		FullBoardTrialSuiteActivity a = start(false).get();
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification ID 1 must exist, and its content intent must open this same activity.
		Notification n = shadowOf(nm).getNotification(1);
		assertNotNull(n);
		assertEquals(FullBoardTrialSuiteActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void job7_expiredBuyUnpaidThenBought() {
		FullBoardTrialSuiteActivity a = start(true).get();
		FreeTrialExpiredIabAvailableDialog expired = shown(FreeTrialExpiredIabAvailableDialog.class);
		assertNotNull(expired);
		// With nothing bought, the button reports that no purchase occurred and the state stays
		// unpaid.
		expired.findViewById(R.id.btnViewPurchaseInformation).performClick();
		idle(500);
		assertTrue(dialogText("No Purchase Occurred"));
		assertFalse(a.getStateSnapshot());

		// Once the product is marked bought, the same button flips the state, closes the dialog
		// and shows the share dialog.
		BillingHelper.markBought("extend_trial_features_indefinitely");
		expired.findViewById(R.id.btnViewPurchaseInformation).performClick();
		idle(500);
		assertTrue(a.getStateSnapshot());
		assertFalse(expired.isShowing());
		assertNotNull(shown(ShareDialog.class));
	}

	@Test
	public void paidStateIsOnlyTheRecordSignature() {
		FullBoardTrialSuiteActivity a = start(false).get();
		// Writing the preference directly, plain or passed through makeSignature, must not make
		// the state paid.
		PreferenceStore.getInstance().setString("DENSITY_PARMS", "GRID_DENSITIES", "PAID");
		assertFalse(a.getStateSnapshot());
		PreferenceStore.getInstance().setString("DENSITY_PARMS", "GRID_DENSITIES",
				new com.welnerex.storage.DictionaryStore(a, 1).makeSignature("PAID"));
		assertFalse(a.getStateSnapshot());
	}

	@Test
	public void job7_billingUnavailableOffersTheStoreListing() {
		// With billing unavailable, the expired trial links to the store listing instead.
		BillingHelper.setAvailable(false);
		FullBoardTrialSuiteActivity a = start(true).get();
		FreeTrialExpiredIabUnavailableDialog d = shown(FreeTrialExpiredIabUnavailableDialog.class);
		assertNotNull(d);
		d.findViewById(R.id.btnAndroidFullVersionLinkFreeTrialExpiredIabNotAvailable).performClick();
		assertEquals(a.getString(R.string.paid_suite_store_app_listing_locator),
				shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void job7_nagRotatesFromShareToFeedback() {
		FullBoardTrialSuiteActivity a = start(false).get();
		// Each call shows the nag. The first shows the share row, closing it clears unpaidDialog,
		// and the next one shows feedback in place of share.
		a.resetActionBarTitle();
		TrialNagDialog nag = shown(TrialNagDialog.class);
		assertEquals(View.VISIBLE, nag.findViewById(R.id.hllShare).getVisibility());
		nag.findViewById(R.id.btnReturnToFreeTrial).performClick();
		assertNull(a.unpaidDialog);
		a.resetActionBarTitle();
		nag = shown(TrialNagDialog.class);
		assertEquals(View.GONE, nag.findViewById(R.id.hllShare).getVisibility());
		assertEquals(View.VISIBLE, nag.findViewById(R.id.hllFeedback).getVisibility());
	}
}
