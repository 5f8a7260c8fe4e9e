/*
 * Supplies extend params with neither common params nor a session id.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public class EmptyExtendParams
  implements SDKMonitor.IGetExtendParams
{
  /**
   * Kept from the constructor but read by neither method.
   */
  public final SDKMonitor monitor;
  
  public EmptyExtendParams(SDKMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public Map<String, String> getCommonParams()
  {
    // Callers receive null, not an empty map.
    return null;
  }
  
  @Override
  public String getSessionId()
  {
    return null;
  }
}
