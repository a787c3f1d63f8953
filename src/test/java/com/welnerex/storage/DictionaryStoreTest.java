/*
 * Checks that the trial record written by refreshAll can still be read from the data stamp and the
 * lost-dir copy after the trial_record preferences are cleared, and that signatures depend on the
 * second constructor argument but not on the instance.
 */
package com.welnerex.storage;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;

/** The trial record: written to all places, read back from another place when one is cleared. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryStoreTest {

	@Test
	public void recordSurvivesClearedPreferences() {
		// External storage is marked mounted before any write, since the record is later read back
		// from places outside the preferences.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context ctx = RuntimeEnvironment.getApplication();
		DictionaryStore store = new DictionaryStore(ctx, 0);
		assertEquals("", store.loadPreferenceValue());
		// GregorianCalendar months are zero-based, so 0 is January; this start lies well over 15
		// days back, which the check at the end relies on.
		Date start = new GregorianCalendar(2020, 0, 2).getTime();
		store.refreshAll(start, HashUtil.today());
		// Only the preferences copy is wiped; commit is synchronous, so the clear has finished
		// before the next read.
		ctx.getSharedPreferences("trial_record", Context.MODE_PRIVATE).edit().clear().commit();

		assertEquals("", store.loadPreferenceValue());
		String record = store.readAndroidDataStamp();
		assertEquals(start, store.parseLeadingDate(record));
		assertEquals(HashUtil.today(), store.parseTrailingDate(record));
		assertEquals(record, store.readLostDirValue());
		assertTrue(HashUtil.isPastAfterDays(store.parseLeadingDate(record), 15));
		assertEquals(store.makeSignature("PAID"), new DictionaryStore(ctx, 0).makeSignature("PAID"));
		assertNotEquals(store.makeSignature("PAID"), new DictionaryStore(ctx, 1).makeSignature("PAID"));
	}
}
