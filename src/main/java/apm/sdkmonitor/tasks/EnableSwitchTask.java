/*
 * Calls a(true) on SDKMonitor.j(monitor) only when both i() and j() return non-null, and discards
 * the result.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

public class EnableSwitchTask
  implements Runnable
{
  public final SDKMonitor monitor;
  
  public EnableSwitchTask(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public void run()
  {
    if ((SDKMonitor.i(this.monitor) != null) && (SDKMonitor.j(this.monitor) != null)) {
      SDKMonitor.j(this.monitor).a(true);
    }
  }
}
