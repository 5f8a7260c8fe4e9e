/*
 * Calls a(true) on SDKMonitor.j(monitor) when both i() and j() are non-null and hands the boolean
 * it returns to the callback; if either is null, the callback gets false.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

public class EnableWithCallbackTask
  implements Runnable
{
  public final SDKMonitor.ICallback callback;
  public final SDKMonitor monitor;
  
  public EnableWithCallbackTask(SDKMonitor monitor, SDKMonitor.ICallback callback)
  {
    this.monitor = monitor;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    boolean result = false;
    try
    {
      if ((SDKMonitor.i(this.monitor) != null) && (SDKMonitor.j(this.monitor) != null)) {
        result = SDKMonitor.j(this.monitor).a(true);
      }
    }
    catch (Throwable t)
    {
      // report the failure before passing the error on
      this.callback.callback(false);
      throw t;
    }
    // Reached only when nothing was thrown in the guarded block, so the callback runs once per
    // run().
    this.callback.callback(result);
  }
}
