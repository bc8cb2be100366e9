package com.melvovia.dieterist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.support.wearable.watchface.BitmapSurfaceHolder;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the watch's system UI: sets the clock, binds AnalogWatchFaceService, creates its engine,
 * hands it a 320 x 320 screen, shows it and lets the main looper run so the engine draws.
 */
class Watch {
    static final int SIZE = 320;
    static final int HAND = Color.rgb(200, 200, 200);
    static final int ORANGE = Color.rgb(255, 180, 0);

    final AnalogWatchFaceService service;
    final CanvasWatchFaceService.Engine engine;
    final BitmapSurfaceHolder screen;
    /** Frames drawn, and the texts of the last one. */
    int frames;
    final List<String> texts = new ArrayList<>();

    Watch(long nowMillis) {
        SystemClock.setCurrentTimeMillis(nowMillis);
        service = Robolectric.setupService(AnalogWatchFaceService.class);
        screen = new BitmapSurfaceHolder(SIZE, SIZE) {
            @Override
            public Canvas lockCanvas() {
                texts.clear();
                return new Canvas(bitmap) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        texts.add(text);
                        super.drawText(text, x, y, paint);
                    }
                };
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                frames++;
            }
        };
        engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        engine.onCreate(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, SIZE, SIZE);
        engine.onVisibilityChanged(true);
        run(Duration.ZERO);
    }

    /** Lets the main looper run for the given time, as the watch's clock moves on. */
    void run(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /** The pixel at the given radius from the centre, at a clock angle (0 at 12, clockwise). */
    int pixel(double degrees, double radius) {
        return screen.bitmap.getPixel(x(degrees, radius), y(degrees, radius));
    }

    /** The colours of the square of the given half side around that point. */
    Set<Integer> colours(double degrees, double radius, int half) {
        Set<Integer> colours = new HashSet<>();
        int centreX = x(degrees, radius);
        int centreY = y(degrees, radius);
        for (int x = centreX - half; x <= centreX + half; x++) {
            for (int y = centreY - half; y <= centreY + half; y++) {
                colours.add(screen.bitmap.getPixel(x, y));
            }
        }
        return colours;
    }

    private static int x(double degrees, double radius) {
        return (int) Math.floor(SIZE / 2.0 + Math.sin(Math.toRadians(degrees)) * radius);
    }

    private static int y(double degrees, double radius) {
        return (int) Math.floor(SIZE / 2.0 - Math.cos(Math.toRadians(degrees)) * radius);
    }
}
