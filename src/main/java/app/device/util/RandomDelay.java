/*
 * Within minutes 0–3, 27–33 and 57 onward of each hour on the local clock, getDelayMillis returns
 * a random delay of 2 to 179 whole seconds; at other times it returns zero.
 */
package app.device.util;

import java.util.Calendar;
import java.util.Random;

public class RandomDelay {

	public RandomDelay() {

	}

	public static boolean isInDelayWindow() {
		int min = Calendar.getInstance().get(Calendar.MINUTE);
		if (min >= 0 && min <= 3) {
			return true;
		} else if (min >= 57 && min <= 60) {
			return true;
		} else if (min >= 27 && min <= 33) {
			return true;
		}

		return false;
	}

	public static long getDelayMillis() {
		if (isInDelayWindow()) {
			return randomMillis();
		}

		return 0;
	}

	public static long randomMillis() {
		Random rand = new Random();
		// nextInt(178) gives 0..177, plus 2 gives 2..179 seconds; for example, 0 becomes 2,000 ms
		// and 177 becomes 179,000 ms.
		int msec = (rand.nextInt(178)+2) * 1000;
		return msec;
	}
}
