package telvilia;

import java.util.Calendar;

public class DateTimeAux {
	// returns {year, month 1-12, day, hour 0-23, minute, second} in local time
	public static int[] getDateAndTime(long lMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lMillis);
		return new int[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
	}
}
