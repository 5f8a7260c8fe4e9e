/*
 * Holds the start and end times, service name, category, task, status and extra JSON of one entry
 * and, when run, passes them in that order to the monitor's b(...).
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class RecordLogTask
  implements Runnable
{
  public final String category;
  public final long endTime;
  public final JSONObject extras;
  public final SDKMonitor monitor;
  public final String serviceName;
  public final long startTime;
  public final int status;
  public final String task;
  
  public RecordLogTask(SDKMonitor monitor, long startTime, long endTime, String serviceName, String category, String task, int status, JSONObject extras)
  {
    this.monitor = monitor;
    this.startTime = startTime;
    this.endTime = endTime;
    this.serviceName = serviceName;
    this.category = category;
    this.task = task;
    this.status = status;
    this.extras = extras;
  }
  
  @Override
  public void run()
  {
    // The fields match RecordEventTask; the only difference is that this calls b(...) where
    // RecordEventTask calls a(...).
    this.monitor.b(this.startTime, this.endTime, this.serviceName, this.category, this.task, this.status, this.extras);
  }
}
