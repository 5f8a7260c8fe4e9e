/*
 * Keeps one process-wide 30-second tick on the main thread and fans each tick out to the
 * registered listeners. Nothing in this class stops the tick once it has started.
 */
package apm.sdkmonitor.buffer.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ticks every 30 seconds on the main looper once a listener is added, and hands each listener the
 * current time.
 */
public class TimeEventDispatcher
  implements Runnable
{
  public static final long INTERVAL_MS = 30000L;
  private static final TimeEventDispatcher INSTANCE = new TimeEventDispatcher();
  private final CopyOnWriteArrayList<TimeEventListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  public static TimeEventDispatcher getInstance()
  {
    return INSTANCE;
  }
  
  public void addListener(TimeEventListener listener)
  {
    // Only the first listener schedules the tick, which comes 30 s later; a listener added twice
    // is ignored.
    if (listeners.addIfAbsent(listener) && listeners.size() == 1) {
      handler.postDelayed(this, INTERVAL_MS);
    }
  }
  
  @Override
  public void run()
  {
    long now = System.currentTimeMillis();
    for (TimeEventListener listener : listeners) {
      listener.onTimeEvent(now);
    }
    // The tick is rescheduled after the listeners return, so ticks are 30 s plus their run time
    // apart.
    handler.postDelayed(this, INTERVAL_MS);
  }
}
