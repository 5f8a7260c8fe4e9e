/*
 * Runs SDKMonitor.a(monitor, context, deviceInfo, params) and then, if SDKMonitor.a(monitor)
 * returns true, calls a(monitor) on SDKMonitor.b(monitor).
 */
package apm.sdkmonitor.tasks;

import android.content.Context;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class InitTask
  implements Runnable
{
  public final Context context;
  public final JSONObject deviceInfo;
  public final SDKMonitor monitor;
  public final SDKMonitor.IGetExtendParams params;
  
  public InitTask(SDKMonitor monitor, Context context, JSONObject deviceInfo, SDKMonitor.IGetExtendParams params)
  {
    this.monitor = monitor;
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.params = params;
  }
  
  @Override
  public void run()
  {
    SDKMonitor.a(this.monitor, this.context, this.deviceInfo, this.params);
    // The flag is read after the init call, so it reflects any change that call made.
    if (SDKMonitor.a(this.monitor)) {
      SDKMonitor.b(this.monitor).a(this.monitor);
    }
  }
}
