/*
 * Static time helpers for the trial record's dates. The comparisons read System.currentTimeMillis
 * at the moment of the call, and today returns the start of the current local calendar day.
 */
package com.welnerex.storage;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers of the trial record.
 */
public final class HashUtil {

	private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;

	private HashUtil() {
	}

	public static long getMillisPerDay() {
		return MILLIS_PER_DAY;
	}

	/** True when the date lies before this moment. */
	public static boolean isPast(Date date) {
		return date.getTime() < System.currentTimeMillis();
	}

	/** True when the date lies after this moment. */
	public static boolean isFuture(Date date) {
		return date.getTime() > System.currentTimeMillis();
	}

	/** True when the given number of days after the date has passed. */
	public static boolean isPastAfterDays(Date date, int days) {
		// Multiplying by the long MILLIS_PER_DAY widens days to long, so large counts do not
		// overflow an int; 14 days adds 1,209,600,000 ms.
		return date.getTime() + days * MILLIS_PER_DAY < System.currentTimeMillis();
	}

	/** Today at midnight, local time. */
	public static Date today() {
		GregorianCalendar now = new GregorianCalendar();
		now.setTimeInMillis(System.currentTimeMillis());
		// Rebuilding the calendar from year, month and day alone drops the time of day, in the
		// default time zone.
		return new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH)).getTime();
	}
}
