/*
 * Writes batches of monitor log entries into one SQLite table, stamping each row with the app id
 * given to save. create wraps the application context. The table is made when the database is
 * first opened, and save adds a whole batch in one transaction.
 */
package apm.sdkmonitor.buffer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import apm.sdkmonitor.buffer.model.LogEntry;

import java.util.List;

/**
 * Keeps the monitor's log entries in a local SQLite table until they are uploaded.
 */
public class EventStorage
  extends SQLiteOpenHelper
{
  public static final String DB_NAME = "apm_monitor.db";
  public static final String TABLE = "local_log";
  
  public EventStorage(Context context)
  {
    super(context, DB_NAME, null, 1);
  }
  
  public static EventStorage create(Context context)
  {
    // The application context lets the helper outlive the caller's activity.
    return new EventStorage(context.getApplicationContext());
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, type TEXT, sub_type TEXT, data TEXT, time INTEGER)");
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
  
  public void save(String appId, List<LogEntry> entries)
  {
    SQLiteDatabase db = getWritableDatabase();
    // If an insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
    // row of this batch; an empty list commits nothing.
    db.beginTransaction();
    try
    {
      for (LogEntry entry : entries)
      {
        ContentValues values = new ContentValues();
        // Every row takes the appId argument, not the entry's own appId field.
        values.put("aid", appId);
        values.put("type", entry.type);
        values.put("sub_type", entry.subType);
        values.put("data", entry.data);
        values.put("time", entry.time);
        db.insert(TABLE, null, values);
      }
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
    }
  }
}
