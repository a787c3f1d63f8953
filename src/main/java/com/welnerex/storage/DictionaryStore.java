/*
 * Reads and writes the trial record. The readers return raw text, from the preferences or through
 * readFile. The parse methods split that text at the separator into dates. refreshAll writes one
 * fresh record to every place, and makeSignature hashes text together with the package name and
 * variant.
 */
package com.welnerex.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The trial record: the first and the last day the app was seen running, kept in three places
 * (the app's preferences, a file under Android/data and one under LOST.DIR on external storage),
 * so that clearing one of them does not restart the trial. A record is "start|end", both
 * yyyy-MM-dd. The readers return null when the place cannot be read, "" when it holds no record.
 */
public class DictionaryStore {

	private static final String FORMAT = "yyyy-MM-dd";
	private static final String SEPARATOR = "|";

	private final Context context;
	private final int variant;

	public DictionaryStore(Context context, int variant) {
		this.context = context;
		this.variant = variant;
	}

	/**
	 * The variant is part of both the preference key and the file name, so each variant keeps its
	 * own record; variant 2 uses ".fbtrial2".
	 */
	private String recordName() {
		return ".fbtrial" + variant;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("trial_record", Context.MODE_PRIVATE);
	}

	public String loadPreferenceValue() {
		try {
			// A missing key gives "", meaning no record; only an exception from the preferences
			// gives null.
			return preferences().getString(recordName(), "");
		}
		catch (Exception e) {
			return null;
		}
	}

	private File androidDataFile() {
		// The file sits directly in the shared Android/data folder on external storage, beside the
		// apps' own folders rather than inside one.
		return new File(new File(Environment.getExternalStorageDirectory(), "Android/data"), recordName());
	}

	private File lostDirFile() {
		return new File(new File(Environment.getExternalStorageDirectory(), "LOST.DIR"), recordName());
	}

	public String readAndroidDataStamp() {
		return readFile(androidDataFile());
	}

	public String readLostDirValue() {
		return readFile(lostDirFile());
	}

	private static String readFile(File file) {
		// Unmounted storage counts as unreadable (null), while an absent file counts as no record
		// (""), so callers can tell the two apart.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
		if (!file.exists()) return "";
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// At most 256 bytes are taken in a single read; a "yyyy-MM-dd|yyyy-MM-dd" record is 21
			// bytes. An empty file gives a zero-length buffer, read returns 0, and the result is
			// "".
			byte[] buffer = new byte[(int) Math.min(file.length(), 256)];
			int n = in.read(buffer);
			return n > 0 ? new String(buffer, 0, n, "UTF-8").trim() : "";
		}
		catch (IOException e) {
			return null;
		}
		finally {
			try { if (in != null) in.close(); } catch (IOException e) { }
		}
	}

	private static void writeFile(File file, String text) {
		FileOutputStream out = null;
		try {
			// mkdirs creates Android/data or LOST.DIR when missing, and its result is ignored. A
			// failure surfaces as an IOException from the stream and is swallowed.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
		}
		catch (IOException e) {
			// a place that cannot be written keeps its old record
		}
		finally {
			try { if (out != null) out.close(); } catch (IOException e) { }
		}
	}

	/** A date that cannot be read counts as long past. */
	private static Date parseDate(String text) {
		try {
			// Locale.US keeps the digits fixed whatever the device locale. The format is lenient
			// by default, so a date such as "2020-13-01" rolls into the next year instead of
			// failing.
			return new SimpleDateFormat(FORMAT, Locale.US).parse(text.trim());
		}
		catch (ParseException e) {
			// Empty text also lands here, so a record of "" yields the epoch for both its dates.
			return new Date(0L);
		}
	}

	public Date parseLeadingDate(String record) {
		// Only the first separator counts. A record without one gives the whole text to both
		// parsers, so "2020-01-05" is both start and end.
		int i = record.indexOf(SEPARATOR);
		return parseDate(i >= 0 ? record.substring(0, i) : record);
	}

	public Date parseTrailingDate(String record) {
		int i = record.indexOf(SEPARATOR);
		return parseDate(i >= 0 ? record.substring(i + 1) : record);
	}

	/** Writes the record to all three places. */
	public void refreshAll(Date start, Date end) {
		SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
		String record = format.format(start) + SEPARATOR + format.format(end);
		// The preferences copy is written even when external storage is not mounted, so it is the
		// one place refreshed on every call.
		preferences().edit().putString(recordName(), record).commit();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			writeFile(androidDataFile(), record);
			writeFile(lostDirFile(), record);
		}
	}

	/** A fixed signature of the text for this app and variant (hex SHA-256). */
	public String makeSignature(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// Example: text "abc", package p and variant 1 are hashed as "abc:p:1", so the same
			// text signs differently in another package or variant.
			byte[] hash = digest.digest((text + ":" + context.getPackageName() + ":" + variant).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			// Masking with 0xff turns each signed byte into 0..255, so every byte gives exactly
			// two lowercase hex digits and the result is 64 characters long.
			for (byte b : hash) hex.append(String.format(Locale.US, "%02x", b & 0xff));
			return hex.toString();
		}
		catch (Exception e) {
			// On failure the plain text and variant are returned instead of a hash, so such a
			// signature never equals a hashed one.
			return text + ":" + variant;
		}
	}
}
