/*
 * Receives each dispatcher tick on the main thread, with the time from System.currentTimeMillis.
 */
package apm.sdkmonitor.buffer.timer;

public interface TimeEventListener
{
  void onTimeEvent(long time);
}
