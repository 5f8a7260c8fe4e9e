/*
 * Calls a(0L, true) on SDKMonitor.i(monitor) when that is non-null, then passes the boolean result
 * to the callback.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

public class CheckWithCallbackTask
  implements Runnable
{
  public final SDKMonitor.ICallback callback;
  public final SDKMonitor monitor;
  
  public CheckWithCallbackTask(SDKMonitor monitor, SDKMonitor.ICallback callback)
  {
    this.monitor = monitor;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    // Stays false when i() yields null, so the callback then reports false without calling a().
    boolean result = false;
    try
    {
      if (SDKMonitor.i(this.monitor) != null) {
        result = SDKMonitor.i(this.monitor).a(0L, true);
      }
    }
    catch (Throwable t)
    {
      // report the failure before passing the error on
      this.callback.callback(false);
      throw t;
    }
    this.callback.callback(result);
  }
}
