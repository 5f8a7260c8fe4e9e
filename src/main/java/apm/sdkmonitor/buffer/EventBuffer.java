package apm.sdkmonitor.buffer;

import android.content.Context;

import apm.sdkmonitor.buffer.model.LogEntry;
import apm.sdkmonitor.buffer.timer.TimeEventDispatcher;
import apm.sdkmonitor.buffer.timer.TimeEventListener;
import apm.sdkmonitor.buffer.util.ListUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventBuffer
  implements TimeEventListener
{
  public final int FLUSH_THRESHOLD = 5;
  public String appId;
  public final LinkedList<LogEntry> events = new LinkedList<>();
  public final int flushIntervalMs = 120000;
  public long lastFlushTime = 0L;
  public boolean paused = false;
  public EventStorage storage;
  
  public EventBuffer(Context context, String appId)
  {
    this.storage = EventStorage.create(context);
    this.appId = appId;
  }
  
  public void register()
  {
    TimeEventDispatcher.getInstance().addListener(this);
  }
  
  public void clear()
  {
    synchronized (this.events)
    {
      this.events.clear();
    }
  }
  
  @Override
  public void onTimeEvent(long time)
  {
    if (!this.paused) {
      flush(time, false);
    }
  }
  
  public void addEvent(String type, String subType, JSONObject data)
  {
    // Events are dropped while paused or when data is null; data is kept as its JSON string.
    if ((!this.paused) && (data != null)) {
      enqueue(new LogEntry(this.appId, type, subType, data.toString(), System.currentTimeMillis()));
    }
  }
  
  public void enqueue(LogEntry entry)
  {
    // At 200 entries the buffer is force-flushed before adding, so the new entry starts an empty
    // list.
    // Holds the lock that flush copies and clears under, so the timer thread's flush cannot
    // interleave.
    synchronized (this.events)
    {
      if (this.events.size() >= 200) {
        flush(System.currentTimeMillis(), true);
      }
      this.events.add(entry);
    }
  }
  
  // Hands the buffered entries to storage when forced, when 5 or more are waiting,
  // or when more than two minutes have passed since the last flush.
  public boolean flush(long time, boolean force)
  {
    int size;
    synchronized (this.events)
    {
      size = this.events.size();
    }
    // Example: with lastFlushTime 0 and time 130000, even one entry flushes, since 130000 - 0 >
    // 120000.
    if ((size > 0) && ((force) || (size >= FLUSH_THRESHOLD) || (time - this.lastFlushTime > flushIntervalMs)))
    {
      // The time is recorded before saving, so a failed save still restarts the two-minute window.
      this.lastFlushTime = time;
      LinkedList<LogEntry> pending;
      synchronized (this.events)
      {
        pending = new LinkedList<>(this.events);
        this.events.clear();
      }
      if (!ListUtils.isEmpty(pending))
      {
        try
        {
          // Save errors are swallowed and the drained entries are not put back, so they are lost.
          this.storage.save(this.appId, pending);
        }
        catch (Exception e) {}
      }
      // Returns true whenever entries were drained, even if saving failed.
      return true;
    }
    return false;
  }
  
  public void setPaused(boolean paused)
  {
    this.paused = paused;
  }
}
