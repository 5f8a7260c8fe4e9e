/*
 * Helpers for the monitor's network calls: a connectivity check, and a request builder that sets
 * Content-Type, and Accept-Encoding for GZIP, before calling the HttpClient.
 */
package apm.sdkmonitor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apm.sdkmonitor.http.HttpClient;
import apm.sdkmonitor.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestUtils
{
  public enum CompressionType
  {
    NONE, GZIP
  }
  
  public static boolean isNetworkAvailable(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Having no ConnectivityManager or no active network both count as offline. The signature
    // matches HttpClientFactory.NetworkChecker.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
  
  /** A GET (or a POST of data) through the client; GZIP asks the server for a gzip answer. */
  public static HttpResponse request(String url, HttpClient client, CompressionType compression, String contentType, boolean post, byte[] data)
  {
    Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", contentType);
    if (compression == CompressionType.GZIP) {
      headers.put("Accept-Encoding", "gzip");
    }
    // The same headers go out either way, and data is ignored on a GET.
    return post ? client.post(url, data, headers) : client.get(url, headers);
  }
}
