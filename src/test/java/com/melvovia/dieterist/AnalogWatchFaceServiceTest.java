/*
 * Robolectric tests that drive AnalogWatchFaceService through Watch, starting from a fixed local
 * time. They check drawn pixels by clock angle and radius from the centre of the 320-pixel screen.
 * They also check how many frames are drawn as the main looper idles, anti-aliasing in low-bit
 * ambient mode, and the time-zone receiver. Each test builds a fresh Watch, which sets the clock,
 * shows the face and draws one frame before the test goes on.
 */
package com.melvovia.dieterist;

import static com.melvovia.dieterist.Watch.HAND;
import static com.melvovia.dieterist.Watch.ORANGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogWatchFaceServiceTest {
    /** 10:10:30 in the watch's zone: minute hand at 60 degrees, hour hand at 305, second hand at 180. */
    static final long TEN_TEN = ZonedDateTime.of(2026, 3, 5, 10, 10, 30, 0, ZoneId.systemDefault())
            .toInstant().toEpochMilli();

    private final int background = RuntimeEnvironment.getApplication().getColor(R.color.analog_background);

    @Test
    public void showsTheDialDateAndHandsAtTheCurrentTime() {
        Watch watch = new Watch(TEN_TEN);

        // (5, 5) lies in a corner, outside the round dial, so it shows the bare background.
        assertEquals(background, watch.screen.bitmap.getPixel(5, 5));
        for (int tick = 0; tick < 60; tick++) {
            // Ticks sit every 6 degrees at radius 152. Halfway between two ticks (3 degrees, about
            // 8 pixels of arc) must be background, so each tick is narrower than that gap.
            assertNotEquals("tick " + tick, background, watch.pixel(tick * 6, 152));
            assertEquals("between ticks " + tick, background, watch.pixel(tick * 6 + 3, 152));
        }
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // These are the texts of the last frame in drawing order: the twelve numerals from 12
        // round to 11, then the day of the month.
        assertEquals(Arrays.asList("12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", today), watch.texts);
        assertTrue(watch.colours(90, 90, 8).contains(ORANGE));

        // The minute hand counts whole minutes: 10 × 6 = 60 degrees. The hour hand is 10 × 30 + 10
        // × 0.5 = 305 degrees.
        assertEquals(HAND, watch.pixel(60, 100));
        assertEquals(HAND, watch.pixel(305, 60));
        // The second hand is 30 × 6 = 180 degrees. The 3 × 3 square gives a thin orange hand some
        // slack against rounding.
        assertTrue(watch.colours(180, 120, 1).contains(ORANGE));
        // Nothing points at 12, so radius 60 there must stay background.
        assertEquals(background, watch.pixel(0, 60));
        // Style 1: a dark strip at the base of the hands.
        assertEquals(Color.rgb(50, 50, 50), watch.pixel(60, 25));
    }

    @Test
    public void ticksOnceASecondOnlyWhileVisibleAndInteractive() {
        Watch watch = new Watch(TEN_TEN);
        // The constructor's visibility change and zero-length run draw exactly one frame.
        assertEquals(1, watch.frames);
        watch.run(Duration.ofSeconds(3));
        // Three seconds of looper time add one frame a second: 1 + 3 = 4.
        assertEquals(4, watch.frames);

        watch.engine.onAmbientModeChanged(true);
        // Entering ambient mode redraws once at once: 5 frames.
        assertEquals(5, watch.frames);
        // The ambient frame leaves out the orange second hand.
        assertFalse(watch.colours(180, 120, 1).contains(ORANGE));
        watch.run(Duration.ofSeconds(3));
        assertEquals(5, watch.frames);
        watch.engine.onTimeTick();
        // While in ambient mode, only the system's once-a-minute tick draws: 5 + 1 = 6.
        assertEquals(6, watch.frames);

        // Back to interactive: a redraw, the timer's at once, and one a second after.
        watch.engine.onAmbientModeChanged(false);
        watch.run(Duration.ofSeconds(1));
        // 6 + 3 = 9 frames.
        assertEquals(9, watch.frames);
        watch.engine.onVisibilityChanged(false);
        watch.run(Duration.ofSeconds(3));
        // Once hidden, the timer stops, and three seconds add no frame.
        assertEquals(9, watch.frames);
    }

    @Test
    public void lowBitAmbientDrawsHandsAndTicksWithoutAntiAliasing() {
        Watch watch = new Watch(TEN_TEN);
        watch.engine.onAmbientModeChanged(true);
        // A tick at 42 degrees, inside a 9 × 9 square. Anti-aliased edges blend into extra shades,
        // so more than two colours show.
        assertTrue(watch.colours(42, 151, 4).size() > 2);
        watch.engine.onAmbientModeChanged(false);

        Bundle properties = new Bundle();
        properties.putBoolean(CanvasWatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        // The property is set while interactive, and it takes effect when ambient mode is next
        // entered.
        watch.engine.onPropertiesChanged(properties);
        watch.engine.onAmbientModeChanged(true);
        // Without anti-aliasing, only the background and one ink colour remain.
        assertEquals(2, watch.colours(42, 151, 4).size());
        assertEquals(2, watch.colours(60, 100, 6).size());

        watch.engine.onAmbientModeChanged(false);
        // Leaving ambient mode brings anti-aliasing back, even with the low-bit property still
        // set.
        assertTrue(watch.colours(42, 151, 4).size() > 2);
        assertTrue(watch.colours(60, 100, 6).size() > 2);
    }

    @Test
    public void followsTheTimeZoneWhileVisible() {
        Watch watch = new Watch(TEN_TEN);
        // The new zone is carried in the intent's "time-zone" extra.
        Intent changed = new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Kolkata");
        watch.engine.onVisibilityChanged(true);
        // The face is already visible from the constructor, so a second true must not register a
        // second receiver.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).size());

        RuntimeEnvironment.getApplication().sendBroadcast(changed);
        // Running the looper delivers the broadcast and draws a frame in the new zone.
        watch.run(Duration.ofSeconds(1));
        // 15:40 in Kolkata: minute hand at 240 degrees, hour hand at 110.
        assertEquals(HAND, watch.pixel(240, 100));
        assertEquals(HAND, watch.pixel(110, 60));

        watch.engine.onVisibilityChanged(false);
        // Hiding twice must not fail on the second unregister.
        watch.engine.onVisibilityChanged(false);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).size());
        watch.engine.onVisibilityChanged(true);
        watch.run(Duration.ofSeconds(1));
        // Back at 60 and 305 degrees: showing the face again takes the system default zone, not
        // the zone the broadcast named.
        assertEquals(HAND, watch.pixel(60, 100));
        assertEquals(HAND, watch.pixel(305, 60));
    }
}
