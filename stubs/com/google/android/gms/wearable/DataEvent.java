/*
 * Stand-in for Play services' DataEvent: one changed data item. Only the members that the project
 * calls.
 */
package com.google.android.gms.wearable;

public class DataEvent {
    private final DataItem dataItem;

    DataEvent(DataItem dataItem) {
        this.dataItem = dataItem;
    }

    public DataItem getDataItem() {
        return dataItem;
    }
}
