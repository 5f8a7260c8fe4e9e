/*
 * Carries the arguments of one monitorService call (name, status, metric, category, value and
 * extra JSON, and a timestamp) so it can run later as a Runnable, passing them in the same order.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class MonitorServiceTask
  implements Runnable
{
  public final JSONObject categoryJson;
  public final JSONObject extraValuesJson;
  public final SDKMonitor monitor;
  public final JSONObject metricJson;
  public final String serviceName;
  public final int status;
  public final long timestamp;
  public final JSONObject valueJson;
  
  /**
   * The JSON objects are stored as references, so changes the caller makes to them before run()
   * executes are what monitorService sees.
   */
  public MonitorServiceTask(SDKMonitor monitor, String serviceName, int status, JSONObject metricJson, JSONObject categoryJson, JSONObject valueJson, JSONObject extraValuesJson, long timestamp)
  {
    this.monitor = monitor;
    this.serviceName = serviceName;
    this.status = status;
    this.metricJson = metricJson;
    this.categoryJson = categoryJson;
    this.valueJson = valueJson;
    this.extraValuesJson = extraValuesJson;
    this.timestamp = timestamp;
  }
  
  @Override
  public void run()
  {
    // The timestamp was fixed when the task was built, not when it runs.
    this.monitor.monitorService(this.serviceName, this.status, this.metricJson, this.categoryJson, this.valueJson, this.extraValuesJson, this.timestamp);
  }
}
