// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): one drama of its catalogue.
package com.bytedance.sdk.dp;

import java.io.Serializable;
import java.util.List;

public class DPDrama implements Serializable {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    /** The episode this record stands at (1-based); in watch history, the one last played. */
    public int index = 1;
    /** 0 finished, anything else still running. */
    public int status;
    public int total;
    public String type;
    /** Video of each episode; episode n plays videos.get(n - 1). */
    public List<String> videos;

    DPDrama copyAt(int episode) {
        DPDrama copy = new DPDrama();
        copy.id = id;
        copy.title = title;
        copy.coverImage = coverImage;
        copy.desc = desc;
        copy.index = episode;
        copy.status = status;
        copy.total = total;
        copy.type = type;
        copy.videos = videos;
        return copy;
    }
}
