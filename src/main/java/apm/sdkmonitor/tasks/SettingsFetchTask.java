/*
 * Fetches settings and applies them to the monitor: for each url from d(), builds the request url
 * via a(monitor, baseUrl) plus "&encrypt=close", fetches it with e()'s client or, when that is
 * null, through HttpRequestUtils with gzip and a JSON content type, then parses a non-null body,
 * logs it when g() is true, runs it through SettingsMerger.extract and normalize with h(), and
 * passes the result to a(monitor, settings).
 */
package apm.sdkmonitor.tasks;

import apm.sdkmonitor.buffer.settings.SettingsMerger;
import apm.sdkmonitor.buffer.util.LogUtils;
import apm.sdkmonitor.client.HttpClientFactory;
import apm.sdkmonitor.net.HttpRequestUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public class SettingsFetchTask
  implements Runnable
{
  public final SDKMonitor monitor;
  
  public SettingsFetchTask(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public void run()
  {
    try
    {
      if (SDKMonitor.c(this.monitor) != null)
      {
        // Tries each settings url in turn; the first one that answers without an error ends the loop
        for (String baseUrl : SDKMonitor.d(this.monitor))
        {
          String url = SDKMonitor.a(this.monitor, baseUrl).append("&encrypt=close").toString();
          try
          {
            byte[] body;
            if (SDKMonitor.e(this.monitor) != null) {
              body = SDKMonitor.e(this.monitor).get(url, null).getBody();
            } else {
              body = HttpRequestUtils.request(url, HttpClientFactory.create(SDKMonitor.f(this.monitor)), HttpRequestUtils.CompressionType.GZIP, "application/json; charset=utf-8", false, null).getBody();
            }
            if (body != null)
            {
              JSONObject origin = new JSONObject(new String(body));
              if (SDKMonitor.g(this.monitor)) {
                LogUtils.log("ApmInsight", "SDK origin settings:" + origin.toString());
              }
              JSONObject settings = SettingsMerger.normalize(SettingsMerger.extract(origin, SDKMonitor.h(this.monitor)), SDKMonitor.h(this.monitor));
              SDKMonitor.a(this.monitor, settings);
            }
            return;
          }
          catch (Throwable t)
          {
            t.printStackTrace();
          }
        }
        return;
      }
    }
    catch (Throwable t)
    {
      // Only failures outside the per-url try reach here, such as from c() or d(); the a(monitor,
      // true) and b() step runs only if a(monitor) was false.
      if (!SDKMonitor.a(this.monitor))
      {
        SDKMonitor.a(this.monitor, true);
        SDKMonitor.b(this.monitor).a(this.monitor);
      }
      t.printStackTrace();
    }
  }
}
