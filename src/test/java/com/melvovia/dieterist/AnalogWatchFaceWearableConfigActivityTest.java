/*
 * Robolectric tests of the settings screen. They open it the way the system does, through the
 * configuration action in the service's metadata, then read its rows and tap them. A listener
 * records each change the in-process data layer hands out, and the tests compare what was
 * published. The second test also checks that a shown Watch redraws in the picked style, ignores
 * items at other paths and stops listening once its engine is destroyed.
 */
package com.melvovia.dieterist;

import static com.melvovia.dieterist.Watch.HAND;
import static com.melvovia.dieterist.Watch.ORANGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.wearable.view.WearableListView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogWatchFaceWearableConfigActivityTest {
    /**
     * The data layer keys its store and listeners by application context. So every client built
     * from app shares one store, and that includes the service's own client.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /** What the watch's data layer hands to its listeners, as "path = selectedFace". */
    private final List<String> published = new ArrayList<>();

    @Before
    public void listenToTheDataLayer() {
        // Registered afresh before each test. It gets one event per put whose data differs from
        // what was stored at that path.
        Wearable.DataApi.addListener(new GoogleApiClient.Builder(app).addApi(Wearable.API).build(), events -> {
            for (DataEvent event : events) {
                published.add(event.getDataItem().getUri().getPath() + " = "
                        + DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getString("selectedFace"));
            }
        });
    }

    /** Opens the screen as the watch face's settings do, through the manifest's configuration action. */
    private AnalogWatchFaceWearableConfigActivity openSettings() throws Exception {
        // Reads the configuration action declared in the service's metadata, so the manifest
        // wiring is tested, not assumed.
        String action = app.getPackageManager()
                .getServiceInfo(new ComponentName(app, AnalogWatchFaceService.class), PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.wearable.watchface.wearableConfigurationAction");
        Intent settings = new Intent(action)
                .addCategory("com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION");
        // Resolving through the package manager proves that the action and category reach this
        // activity.
        assertEquals(AnalogWatchFaceWearableConfigActivity.class.getName(),
                app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
        // setup() runs the activity through create, start and resume, so the list is filled before
        // it returns.
        return Robolectric.buildActivity(AnalogWatchFaceWearableConfigActivity.class, settings).setup().get();
    }

    private static void tap(AnalogWatchFaceWearableConfigActivity screen, int row) {
        ((WearableListView) screen.findViewById(R.id.wearable_list)).getChildAt(row).performClick();
    }

    @Test
    public void listsTheStylesAndPublishesTheTappedOne() throws Exception {
        AnalogWatchFaceWearableConfigActivity screen = openSettings();
        WearableListView list = screen.findViewById(R.id.wearable_list);
        assertEquals(3, list.getChildCount());
        List<String> names = new ArrayList<>();
        List<Integer> images = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            ViewGroup item = (ViewGroup) list.getChildAt(row);
            names.add(((TextView) item.findViewById(R.id.name)).getText().toString());
            images.add(((BitmapDrawable) ((ImageView) item.findViewById(R.id.image)).getDrawable()).getBitmap().getPixel(24, 24));
        }
        assertEquals(Arrays.asList("Dieterist OG", "Dieterist MG", "Dieterist Mod"), names);
        // The third image's sample matches Watch.ORANGE.
        assertEquals(Arrays.asList(Color.rgb(96, 96, 96), Color.rgb(74, 144, 226), Color.rgb(255, 180, 0)), images);

        tap(screen, 2);
        // A tap publishes the choice and finishes the screen, so the next tap needs a freshly
        // opened one.
        assertTrue(screen.isFinishing());
        AnalogWatchFaceWearableConfigActivity again = openSettings();
        tap(again, 1);
        assertTrue(again.isFinishing());
        // Each tap writes the position under "/selectedFace", in tap order.
        assertEquals(Arrays.asList("/selectedFace = 2", "/selectedFace = 1"), published);
    }

    @Test
    public void theWatchFaceDrawsThePickedStyle() throws Exception {
        // The Watch is built first, so its engine is already listening when the first tap
        // publishes.
        Watch watch = new Watch(AnalogWatchFaceServiceTest.TEN_TEN);

        tap(openSettings(), 2);
        // The tap delivers the change at once; the looper run draws the next frame in the new
        // style.
        watch.run(Duration.ofSeconds(1));
        // Style 2: outlined minute hand, hollow near its base; a black dot in the ring hub.
        assertEquals(app.getColor(R.color.analog_background), watch.pixel(60, 25));
        // (0, 0) by angle and radius is the screen centre.
        assertEquals(Color.BLACK, watch.pixel(0, 0));

        tap(openSettings(), 0);
        watch.run(Duration.ofSeconds(1));
        // Style 0: solid block hands; the orange second hand's disc over the hub.
        assertEquals(HAND, watch.pixel(60, 25));
        assertEquals(ORANGE, watch.pixel(0, 0));

        tap(openSettings(), 0);
        // The second tap on row 0 wrote the same data again, so no one was told and the list gains
        // nothing.
        assertEquals(Arrays.asList("/selectedFace = 2", "/selectedFace = 0"), published);

        // An item at another path leaves the face as it is.
        PutDataMapRequest other = PutDataMapRequest.create("/other");
        other.getDataMap().putString("selectedFace", "1");
        // A new path does reach listeners, but the face acts only on "/selectedFace".
        Wearable.DataApi.putDataItem(new GoogleApiClient.Builder(app).addApi(Wearable.API).build(), other.asPutDataRequest());
        watch.run(Duration.ofSeconds(1));
        assertEquals(HAND, watch.pixel(60, 25));

        // Once its engine is destroyed, the service no longer listens.
        watch.engine.onDestroy();
        tap(openSettings(), 1);
        // After onDestroy the listener is removed, so the tap on row 1 leaves the service's
        // selectedFace at the 0 it had before.
        assertEquals(0, watch.service.selectedFace);
    }
}
