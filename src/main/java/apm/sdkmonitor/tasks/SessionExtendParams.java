/*
 * Supplies extend params with no common params and a session id taken from the given
 * SessionIdSource.
 */
package apm.sdkmonitor.tasks;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public class SessionExtendParams
  implements SDKMonitor.IGetExtendParams
{
  public final SDKMonitor monitor;
  public final SDKMonitor.SessionIdSource session;
  
  public SessionExtendParams(SDKMonitor monitor, SDKMonitor.SessionIdSource session)
  {
    this.monitor = monitor;
    this.session = session;
  }
  
  @Override
  public Map<String, String> getCommonParams()
  {
    return null;
  }
  
  @Override
  public String getSessionId()
  {
    // Not cached: each call asks the source again through a(), so the id can differ between calls.
    return this.session.a();
  }
}
