/*
 * Abstracts the transport that sends GET or POST requests and returns an HttpResponse.
 */
package apm.sdkmonitor.http;

import java.util.Map;

public interface HttpClient
{
  HttpResponse get(String url, Map<String, String> headers);
  
  HttpResponse post(String url, byte[] body, Map<String, String> headers);
}
