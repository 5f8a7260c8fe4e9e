/*
 * Calls a(0L, true) on SDKMonitor.i(monitor) when that is non-null and drops the boolean, unlike
 * CheckWithCallbackTask, which reports it.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

public class ScheduledCheckTask
  implements Runnable
{
  public final SDKMonitor monitor;
  
  public ScheduledCheckTask(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public void run()
  {
    if (SDKMonitor.i(this.monitor) != null) {
      SDKMonitor.i(this.monitor).a(0L, true);
    }
  }
}
