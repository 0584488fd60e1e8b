/*
 * Gives local midnight of today in epoch milliseconds, which serves as a day stamp.
 */
package com.ck.sdk.utils;

import java.util.Calendar;

public class TimeUtils {
	/**当日零点的时间戳，毫秒
	 */
	public static long getZeroTime() {
		// Uses the default time zone; PayTest stores "total_" plus this value under totalMoney to
		// mark the day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
