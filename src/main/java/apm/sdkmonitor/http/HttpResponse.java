/*
 * Holds one HTTP reply's status code, headers and body, and the getters return the stored
 * references.
 */
package apm.sdkmonitor.http;

import java.util.Map;

public class HttpResponse
{
  /**
   * Kept as given and possibly null; SettingsFetchTask checks for null before parsing.
   */
  public byte[] body;
  public Map<String, String> headers;
  public int statusCode;
  
  public HttpResponse(int statusCode, Map<String, String> headers, byte[] body)
  {
    this.statusCode = statusCode;
    this.headers = headers;
    this.body = body;
  }
  
  public byte[] getBody()
  {
    return this.body;
  }
  
  public Map<String, String> getHeaders()
  {
    return this.headers;
  }
}
