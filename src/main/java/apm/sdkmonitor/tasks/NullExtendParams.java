/*
 * Provides extend params with null common params and a null session id, the same answers
 * EmptyExtendParams gives.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public class NullExtendParams
  implements SDKMonitor.IGetExtendParams
{
  /**
   * Kept from the constructor but read by neither method.
   */
  public final SDKMonitor monitor;
  
  public NullExtendParams(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public Map<String, String> getCommonParams()
  {
    return null;
  }
  
  @Override
  public String getSessionId()
  {
    return null;
  }
}
