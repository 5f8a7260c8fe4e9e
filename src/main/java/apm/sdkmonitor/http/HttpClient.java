package apm.sdkmonitor.http;

import java.util.Map;

/**
 * Minimal transport contract; each call returns status, headers and body together.
 */
public abstract interface HttpClient
{
  public abstract HttpResponse get(String url, Map<String, String> headers);
  
  public abstract HttpResponse post(String url, byte[] body, Map<String, String> headers);
}
