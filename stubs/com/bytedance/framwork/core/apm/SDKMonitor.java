package com.bytedance.framwork.core.apm;

import android.content.Context;

import apm.sdkmonitor.buffer.EventBuffer;
import apm.sdkmonitor.client.HttpClientFactory;
import apm.sdkmonitor.http.HttpClient;
import apm.sdkmonitor.tasks.NetworkCheckerImpl;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for ByteDance's SDK monitor (com.bytedance.framwork.core.apm.SDKMonitor), which no
 * registry serves: only the members that the apm/sdkmonitor tasks call, under the shrunk names they
 * use. It keeps its records in the project's EventBuffer and takes its settings from the URLs it
 * is given.
 */
public class SDKMonitor
{
  public interface ICallback
  {
    void callback(boolean ok);
  }
  
  public interface IGetExtendParams
  {
    Map<String, String> getCommonParams();
    
    String getSessionId();
  }
  
  /** Session id source. */
  public interface SessionIdSource
  {
    String a();
  }
  
  /** Told once the monitor has its settings. */
  public interface ReadyListener
  {
    void a(SDKMonitor monitor);
  }
  
  /** Uploads (flushes) the buffered records and switches recording on or off. */
  public class Sender
  {
    public boolean a(long time, boolean force)
    {
      return buffer.flush(time == 0L ? System.currentTimeMillis() : time, force);
    }
    
    public boolean a(boolean on)
    {
      buffer.setPaused(!on);
      return true;
    }
  }
  
  public final String aid;
  public final List<String> settingsUrls;
  public final ReadyListener readyListener;
  public HttpClient httpClient;
  public boolean debug;
  public Context context;
  public JSONObject deviceInfo;
  public IGetExtendParams extendParams;
  public EventBuffer buffer;
  public Sender sender;
  public JSONObject settings;
  public volatile boolean ready;
  
  public SDKMonitor(String aid, List<String> settingsUrls, ReadyListener readyListener)
  {
    this.aid = aid;
    this.settingsUrls = settingsUrls;
    this.readyListener = readyListener;
  }
  
  public static void a(SDKMonitor m, Context context, JSONObject deviceInfo, IGetExtendParams params)
  {
    m.context = context.getApplicationContext();
    m.deviceInfo = deviceInfo;
    m.extendParams = params;
    m.buffer = new EventBuffer(m.context, m.aid);
    m.buffer.register();
    m.sender = m.new Sender();
    HttpClientFactory.networkChecker = new NetworkCheckerImpl(m);
  }
  
  public static boolean a(SDKMonitor m)
  {
    return m.ready;
  }
  
  public static void a(SDKMonitor m, boolean ready)
  {
    m.ready = ready;
  }
  
  public static ReadyListener b(SDKMonitor m)
  {
    return m.readyListener;
  }
  
  public static JSONObject c(SDKMonitor m)
  {
    return m.deviceInfo;
  }
  
  public static List<String> d(SDKMonitor m)
  {
    return m.settingsUrls;
  }
  
  public static StringBuilder a(SDKMonitor m, String url)
  {
    return new StringBuilder(url).append(url.contains("?") ? '&' : '?').append("aid=").append(m.aid);
  }
  
  public static HttpClient e(SDKMonitor m)
  {
    return m.httpClient;
  }
  
  public static Context f(SDKMonitor m)
  {
    return m.context;
  }
  
  public static boolean g(SDKMonitor m)
  {
    return m.debug;
  }
  
  public static String h(SDKMonitor m)
  {
    return m.aid;
  }
  
  /** Applies fetched settings ("enable": false pauses recording) and marks the monitor ready. */
  public static void a(SDKMonitor m, JSONObject settings)
  {
    m.settings = settings;
    if (m.buffer != null) {
      m.buffer.setPaused(!settings.optBoolean("enable", true));
    }
    m.ready = true;
    m.readyListener.a(m);
  }
  
  public static Sender i(SDKMonitor m)
  {
    return m.sender;
  }
  
  public static Sender j(SDKMonitor m)
  {
    return m.sender;
  }
  
  public void a(long startTime, long endTime, String serviceName, String category, String task, int status, JSONObject extras)
  {
    record("event", serviceName, timed(startTime, endTime, category, task, status, extras));
  }
  
  public void b(long startTime, long endTime, String serviceName, String category, String task, int status, JSONObject extras)
  {
    record("log", serviceName, timed(startTime, endTime, category, task, status, extras));
  }
  
  public void monitorCommonLogInternal(String eventName, JSONObject extras, long timestamp)
  {
    record("common_log", eventName, put(extras == null ? new JSONObject() : extras, "timestamp", timestamp));
  }
  
  public void monitorService(String serviceName, int status, JSONObject metric, JSONObject category, JSONObject value, JSONObject extraValues, long timestamp)
  {
    JSONObject data = put(put(put(new JSONObject(), "status", status), "metric", metric), "category", category);
    record("service_monitor", serviceName, put(put(put(data, "value", value), "extra", extraValues), "timestamp", timestamp));
  }
  
  private void record(String type, String subType, JSONObject data)
  {
    if (buffer != null) {
      buffer.addEvent(type, subType, data);
    }
  }
  
  private static JSONObject timed(long start, long end, String category, String task, int status, JSONObject extras)
  {
    JSONObject data = put(put(new JSONObject(), "start", start), "end", end);
    return put(put(put(put(data, "category", category), "task", task), "status", status), "extras", extras);
  }
  
  private static JSONObject put(JSONObject json, String key, Object value)
  {
    try
    {
      return json.put(key, value);
    }
    catch (JSONException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
