/*
 * Stand-in for Play services' Wearable entry point. Its DataApi is an in-process data layer: see
 * DataApi. Only the members that the project calls.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {
    public static final Api API = new Api();
    public static final DataApi DataApi = new DataApi();

    private Wearable() {
    }
}
