// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): the catalogue read from
// dp_dramas.json, and the watch history (kept in shared preferences, newest first).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

final class DPCatalogue implements IDPWidgetFactory {
    private final Context context;
    private final List<DPDrama> dramas = new ArrayList<>();
    private final SharedPreferences history;

    DPCatalogue(Context context, InputStream data) throws Exception {
        this.context = context;
        JSONArray list = new JSONArray(new Scanner(data, "UTF-8").useDelimiter("\\A").next());
        data.close();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            DPDrama drama = new DPDrama();
            drama.id = item.getLong("id");
            drama.title = item.getString("title");
            drama.coverImage = item.getString("cover");
            drama.desc = item.getString("desc");
            drama.status = item.getInt("status");
            drama.type = item.getString("type");
            JSONArray videos = item.getJSONArray("videos");
            drama.videos = new ArrayList<>();
            for (int v = 0; v < videos.length(); v++) {
                drama.videos.add(videos.getString(v));
            }
            drama.total = drama.videos.size();
            dramas.add(drama);
        }
        history = context.getSharedPreferences("dp_sdk_history", Context.MODE_PRIVATE);
    }

    DPDrama find(long id) {
        for (DPDrama drama : dramas) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    @Override
    public void requestAllDrama(int page, int count, boolean update, DramaCallback callback) {
        // The callback runs before this method returns and pages the bundled list; the SDK's
        // factory answers later, once its server request completes.
        deliver(dramas, page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DPDrama drama = find(id);
            if (drama != null) {
                found.add(drama);
            }
        }
        deliver(found, 1, 0, callback);
    }

    @Override
    public void getDramaHistory(int page, int count, DramaCallback callback) {
        List<DPDrama> played = new ArrayList<>();
        for (String entry : played()) {
            String[] idAndIndex = entry.split(":");
            DPDrama drama = find(Long.parseLong(idAndIndex[0]));
            if (drama != null) {
                played.add(drama.copyAt(Integer.parseInt(idAndIndex[1])));
            }
        }
        // Nothing watched yet is reported as an error: the app's callers show their empty state on it.
        if (played.isEmpty()) {
            callback.onError(-1, "no watch history");
            return;
        }
        deliver(played, page, count, callback);
    }

    private static void deliver(List<DPDrama> all, int page, int count, DramaCallback callback) {
        int from = count <= 0 ? 0 : Math.max(page - 1, 0) * count;
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        Map<String, Object> info = new HashMap<>();
        info.put("has_more", to < all.size());
        callback.onSuccess(from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>(), info);
    }

    private List<String> played() {
        List<String> entries = new ArrayList<>();
        for (String entry : TextUtils.split(history.getString("played", ""), ",")) {
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Puts the drama at the top of the history, at this episode. */
    void recordPlay(DPDrama drama, int index) {
        List<String> entries = played();
        entries.removeIf(entry -> entry.startsWith(drama.id + ":"));
        entries.add(0, drama.id + ":" + index);
        history.edit().putString("played", TextUtils.join(",", entries)).apply();
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DPDramaDetailWidget(this, find(params.id), params.index, params.config.listener);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DPDrawWidget(dramas, params.listener);
    }

    /** The card shows the drama's title, and its first episode while started. */
    @Override
    public void loadDramaCard(DPWidgetDramaCardParams params, int dramaId, Callback callback) {
        DPDrama drama = find(dramaId);
        if (drama == null) {
            callback.onError(-1, "no drama " + dramaId);
            return;
        }
        TextView card = new TextView(context);
        card.setText(drama.title);
        callback.onSuccess(new IDPElement() {
            @Override
            public View getView() {
                return card;
            }

            @Override
            public void start() {
                card.setText(drama.title + " ▶ " + drama.videos.get(0));
            }

            @Override
            public void stop() {
                card.setText(drama.title);
            }
        });
    }
}
