/*
 * Stand-in for Play services' data layer, which on a watch runs inside Google Play services, an
 * app that no registry serves. This one runs in the app's process: it keeps each data item by its
 * path, one store per application (the watch), and tells every listener registered with that
 * application when an item's data changes; writing the same data again tells no one. A put is done
 * at once, so its result is ready when it returns.
 * Only the members that the project calls.
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DataApi {
    private final Map<Context, Map<String, DataItem>> items = new WeakHashMap<>();
    private final Map<Context, List<DataListener>> listeners = new WeakHashMap<>();

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        Context watch = client.getContext().getApplicationContext();
        DataItem item = new DataItem(request.path, request.dataMap);
        DataItem previous = items.computeIfAbsent(watch, key -> new HashMap<>()).put(request.path, item);
        if (previous == null || !previous.dataMap.equals(item.dataMap)) {
            DataEventBuffer events = new DataEventBuffer(Collections.singletonList(new DataEvent(item)));
            for (DataListener listener : listeners.getOrDefault(watch, Collections.emptyList())) {
                listener.onDataChanged(events);
            }
        }
        return new PendingResult<>(new DataItemResult());
    }

    public void addListener(GoogleApiClient client, DataListener listener) {
        Context watch = client.getContext().getApplicationContext();
        listeners.computeIfAbsent(watch, key -> new ArrayList<>()).add(listener);
    }

    public void removeListener(GoogleApiClient client, DataListener listener) {
        Context watch = client.getContext().getApplicationContext();
        listeners.getOrDefault(watch, Collections.emptyList()).remove(listener);
    }

    /** What a put hands to its result callback; the project reads none of it. */
    public static class DataItemResult {
    }

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
