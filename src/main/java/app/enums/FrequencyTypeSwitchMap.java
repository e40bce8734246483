/*
 * Maps each FrequencyType ordinal to a switch case number: 1 for ONCE_A_DAY, 2 for ONLY_ONCE, 3
 * for ALWAYS, and 0 for any other constant.
 */
package app.enums;

import io.garvotix.exchange.kline.ui.pricenoti.type.FrequencyType;

public abstract class FrequencyTypeSwitchMap {
	public static final int[] FREQUENCY_TYPE_ORDINAL_TO_CASE;

	static {
		FREQUENCY_TYPE_ORDINAL_TO_CASE = new int[FrequencyType.values().length];
		// Each entry has its own try, so a constant missing at run time leaves only its own slot
		// at 0.
		try {
			FrequencyTypeSwitchMap.FREQUENCY_TYPE_ORDINAL_TO_CASE[FrequencyType.ONCE_A_DAY.ordinal()] = 1;
		}
		catch (NoSuchFieldError t) {}
		try {
			FrequencyTypeSwitchMap.FREQUENCY_TYPE_ORDINAL_TO_CASE[FrequencyType.ONLY_ONCE.ordinal()] = 2;
		}
		catch (NoSuchFieldError t2) {}
		try {
			FrequencyTypeSwitchMap.FREQUENCY_TYPE_ORDINAL_TO_CASE[FrequencyType.ALWAYS.ordinal()] = 3;
		}
		catch (NoSuchFieldError t3) {}
	}
}
