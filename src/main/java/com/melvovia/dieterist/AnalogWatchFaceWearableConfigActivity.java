/*
 * Shows the three face styles as a wearable list with preview images. A tap publishes the tapped
 * row's position as a string under the "/selectedFace" data path, where the watch face service
 * reads it as its style index, then closes the activity.
 */
package com.melvovia.dieterist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;

public class AnalogWatchFaceWearableConfigActivity extends Activity implements WearableListView.ClickListener{
    /**
     * Parallel lists: entry i of names and images describes the same face.
     */
    ArrayList<String> configArrayList;
    ArrayList<Integer> configImgArrayList;

    // A tag for log
    private static final String TAG = "WearableConfigActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Order matters because a row's position becomes the style index: 0 OG, 1 MG, 2 Mod.
        configArrayList = new ArrayList<String>() {{
            add("Dieterist OG");
            add("Dieterist MG");
            add("Dieterist Mod");
        }};


        configImgArrayList = new ArrayList<Integer>() {{
            add(R.drawable.og_select);
            add(R.drawable.mg_select);
            add(R.drawable.mod_select);
        }};


        setContentView(R.layout.activity_analog_watch_face_wearable_config);

        WearableListView listView = findViewById(R.id.wearable_list);
        listView.setAdapter(new WearableAdapter(this, configArrayList, configImgArrayList));
        listView.setClickListener(this);


    }

    private GoogleApiClient getGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }


    @Override
    public void onClick(WearableListView.ViewHolder v) {

        // Row position 0 to 2, sent as the style index.
        Integer tag = v.getPosition();
        // A new client per tap, disconnected by the put callback below.
        GoogleApiClient googleApiClient = getGoogleApiClient(AnalogWatchFaceWearableConfigActivity.this);
        googleApiClient.connect();

        if (googleApiClient != null) {

            // Publish the selected face index so the watch face service picks it up
            PutDataMapRequest putRequest = PutDataMapRequest.create("/selectedFace");
            DataMap map = putRequest.getDataMap();

            // Stored as a string; the service parses it back with Integer.valueOf.
            map.putString("selectedFace", tag.toString());
            Log.v("config activity", tag.toString());
            // The client disconnects once the put is done; disconnecting sooner would cancel it.
            Wearable.DataApi.putDataItem(googleApiClient, putRequest.asPutDataRequest())
                    .setResultCallback(result -> googleApiClient.disconnect());

        }
        // Runs right after the put is queued, before its callback, so the activity closes without
        // waiting for the result.
        finish();

    }

    /**
     * Taps above the list do nothing.
     */
    @Override
    public void onTopEmptyRegionClick() {


    }
}
