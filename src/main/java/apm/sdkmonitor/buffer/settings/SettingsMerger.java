/*
 * Picks the settings block out of a server answer and flattens it into the key set that one aid
 * sees.
 */
package apm.sdkmonitor.buffer.settings;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the monitor settings answer: {"data": {common keys..., "<aid>": {keys for that aid}}}.
 */
public class SettingsMerger
{
  /** The "data" block of the answer, or the answer itself when it has none. */
  public static JSONObject extract(JSONObject origin, String aid)
  {
    // For example, {"data":{"a":1}} gives {"a":1}, while {"a":1} is returned as it is.
    JSONObject data = origin.optJSONObject("data");
    return data != null ? data : origin;
  }
  
  /** The common keys with the aid's own block laid over them; other blocks are left out. */
  public static JSONObject normalize(JSONObject settings, String aid)
  {
    JSONObject result = new JSONObject();
    try
    {
      for (Iterator<String> keys = settings.keys(); keys.hasNext();)
      {
        String key = keys.next();
        // Every nested object is skipped, not only the blocks of other aids, so a common key whose
        // value is an object is dropped too.
        if (!(settings.opt(key) instanceof JSONObject)) {
          result.put(key, settings.opt(key));
        }
      }
      JSONObject own = aid == null ? null : settings.optJSONObject(aid);
      // The aid's keys are written last and win: {"rate":1,"x":{"rate":5}} with aid x gives
      // {"rate":5}. A null or absent aid leaves only the common keys.
      if (own != null) {
        for (Iterator<String> keys = own.keys(); keys.hasNext();)
        {
          String key = keys.next();
          result.put(key, own.opt(key));
        }
      }
    }
    catch (JSONException e)
    {
      // A JSONException from put becomes unchecked, so callers need no checked catch.
      throw new IllegalArgumentException(e);
    }
    return result;
  }
}
