/*
 * Holds one monitor record as public final fields, each set once in the constructor.
 * EventStorage.save copies type, subType, data and time into a row.
 */
package apm.sdkmonitor.buffer.model;

/**
 * One buffered monitor record: its app id, type, sub type, JSON data and the time it was made.
 */
public class LogEntry
{
  public final String appId;
  public final String type;
  public final String subType;
  public final String data;
  public final long time;
  
  public LogEntry(String appId, String type, String subType, String data, long time)
  {
    this.appId = appId;
    this.type = type;
    this.subType = subType;
    this.data = data;
    this.time = time;
  }
}
