/*
 * Adapts HttpRequestUtils.isNetworkAvailable to the HttpClientFactory.NetworkChecker interface.
 */
package apm.sdkmonitor.tasks;

import android.content.Context;

import apm.sdkmonitor.client.HttpClientFactory;
import apm.sdkmonitor.net.HttpRequestUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

public class NetworkCheckerImpl
  implements HttpClientFactory.NetworkChecker
{
  /**
   * Held but not read by isNetworkAvailable, whose answer depends only on the given context.
   */
  public final SDKMonitor monitor;
  
  public NetworkCheckerImpl(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public boolean isNetworkAvailable(Context context)
  {
    return HttpRequestUtils.isNetworkAvailable(context);
  }
}
