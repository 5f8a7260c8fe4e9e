/*
 * Writes a monitor message to logcat at debug level.
 */
package apm.sdkmonitor.buffer.util;

import android.util.Log;

public class LogUtils
{
  public static void log(String tag, String msg)
  {
    Log.d(tag, msg);
  }
}
