/*
 * Captures an event name, extra JSON and timestamp so the common-log call can run later as a
 * Runnable, forwarding them unchanged to monitorCommonLogInternal.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class CommonLogTask
  implements Runnable
{
  public final String eventName;
  public final JSONObject extras;
  public final SDKMonitor monitor;
  public final long timestamp;
  
  public CommonLogTask(SDKMonitor monitor, String eventName, JSONObject extras, long timestamp)
  {
    this.monitor = monitor;
    this.eventName = eventName;
    this.extras = extras;
    this.timestamp = timestamp;
  }
  
  @Override
  public void run()
  {
    // The timestamp is the one fixed at construction, not the time run() executes.
    this.monitor.monitorCommonLogInternal(this.eventName, this.extras, this.timestamp);
  }
}
