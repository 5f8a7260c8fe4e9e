// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): what DPSdk.factory() offers.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    /** page counts from 1; a count of 0 or less asks for the whole catalogue. */
    void requestAllDrama(int page, int count, boolean update, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    /** Dramas played, newest first, each at the episode last played. */
    void getDramaHistory(int page, int count, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    void loadDramaCard(DPWidgetDramaCardParams params, int dramaId, Callback callback);

    interface DramaCallback {
        /** info holds "has_more" (Boolean). */
        void onSuccess(List<DPDrama> list, Map<String, Object> info);

        default void onError(int code, String msg) {
        }
    }

    interface Callback {
        void onSuccess(IDPElement element);

        void onError(int code, String msg);
    }
}
