/*
 * Vibrates the device for the given milliseconds through the system vibrator service, fetched
 * again and stored in a static field on every call; any Throwable, such as a missing service, is
 * printed rather than thrown.
 */
package com.norvedex.commonlib.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil
{
	private static Vibrator vibrator = null;
	
	/**
	 * 震动milliseconds毫秒
	 * @param milliseconds
	 */
	public static void vibrate(Context context, int milliseconds)
	{
		try
		{
			vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(milliseconds);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
}
