/*
 * Stand-in for Play services' GoogleApiClient, which on a watch hands calls on to Google Play
 * services, an app that no registry serves. Here the data layer runs in this process (see
 * Wearable.DataApi), so connect() and disconnect() have nothing to connect or release. Only the
 * members that the project calls.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
