/*
 * Builds the monitor's HttpClient on HttpURLConnection. get and post both go through one send
 * method, which first checks the optional static networkChecker and then writes the body. send
 * reads the status, the first value of each header and the whole body into an HttpResponse before
 * disconnecting. Failures surface as unchecked exceptions, IllegalStateException when offline or
 * UncheckedIOException for I/O.
 */
package apm.sdkmonitor.client;

import android.content.Context;

import apm.sdkmonitor.http.HttpClient;
import apm.sdkmonitor.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Makes the monitor's default HttpClient (HttpURLConnection); it asks the network checker, when
 * one is set, before each request.
 */
public class HttpClientFactory
{
  public interface NetworkChecker
  {
    boolean isNetworkAvailable(Context context);
  }
  
  /**
   * The checker is static and read on every request, so setting it affects clients already made;
   * null skips the check.
   */
  public static NetworkChecker networkChecker;
  
  public static HttpClient create(final Context context)
  {
    return new HttpClient()
    {
      @Override
      public HttpResponse get(String url, Map<String, String> headers)
      {
        return send("GET", url, null, headers);
      }
      
      @Override
      public HttpResponse post(String url, byte[] body, Map<String, String> headers)
      {
        return send("POST", url, body, headers);
      }
      
      private HttpResponse send(String method, String url, byte[] body, Map<String, String> headers)
      {
        if (networkChecker != null && !networkChecker.isNetworkAvailable(context)) {
          throw new IllegalStateException("network unavailable");
        }
        HttpURLConnection conn = null;
        try
        {
          conn = (HttpURLConnection) new URL(url).openConnection();
          conn.setRequestMethod(method);
          // A 15 s limit applies to connecting and to each read, so a stalled server makes the
          // request fail rather than hang.
          conn.setConnectTimeout(15000);
          conn.setReadTimeout(15000);
          if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
              conn.setRequestProperty(header.getKey(), header.getValue());
            }
          }
          if (body != null)
          {
            // A body, even an empty array, turns on output; try-with-resources closes the stream
            // before the response is read.
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
              out.write(body);
            }
          }
          int status = conn.getResponseCode();
          Map<String, String> responseHeaders = new HashMap<>();
          for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            // The status line comes back under a null key and is skipped; of a repeated header
            // only the first value is kept.
            if (header.getKey() != null && !header.getValue().isEmpty()) {
              responseHeaders.put(header.getKey(), header.getValue().get(0));
            }
          }
          // From status 400 up, the body comes from the error stream; that stream may be null,
          // which gives a null body.
          InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
          // The stream is unwrapped only for a gzip Content-Encoding, which HttpRequestUtils asks
          // for when called with GZIP.
          if (in != null && "gzip".equalsIgnoreCase(conn.getContentEncoding())) {
            in = new GZIPInputStream(in);
          }
          return new HttpResponse(status, responseHeaders, in == null ? null : readAll(in));
        }
        catch (IOException e)
        {
          throw new UncheckedIOException(e);
        }
        finally
        {
          // Runs after readAll has drained the stream, so the body is complete before the
          // connection is released.
          if (conn != null) {
            conn.disconnect();
          }
        }
      }
    };
  }
  
  static byte[] readAll(InputStream in) throws IOException
  {
    // Closes the stream it is given in every case. It reads 4 KB chunks until -1, so an empty body
    // gives an empty array.
    try (InputStream input = in)
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = input.read(buffer)) != -1;) {
        out.write(buffer, 0, n);
      }
      return out.toByteArray();
    }
  }
}
