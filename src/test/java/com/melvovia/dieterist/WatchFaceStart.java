package com.melvovia.dieterist;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the watch's system UI shows the watch face at the current time, and the frame that
 * it draws is written to target/watch-face.png. Run it with: mvn -B test -Dtest=WatchFaceStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceStart {

    @Test
    public void start() throws Exception {
        Watch watch = new Watch(java.time.Instant.now().toEpochMilli());
        File frame = new File("target/watch-face.png");
        try (OutputStream out = new FileOutputStream(frame)) {
            watch.screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Watch face frame written to " + frame.getAbsolutePath());
    }
}
