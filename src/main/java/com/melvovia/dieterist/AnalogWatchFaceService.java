/*
 * Draws an analog watch face with hour numbers, minute ticks, the day of the month and hour,
 * minute and seconds hands, in one of three hand styles chosen by selectedFace. The service
 * listens on the Wearable Data API and sets selectedFace from the "/selectedFace" data item. Each
 * Engine builds its paints once in onCreate, sets hand and tick lengths from the surface width in
 * onSurfaceChanged, and redraws everything in onDraw. In interactive mode a Handler message loop
 * redraws on each whole second; in ambient mode the seconds hand is skipped and redraws come from
 * onTimeTick. A time zone receiver is registered only while the face is visible.
 */
package com.melvovia.dieterist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.TextPaint;
import android.text.format.Time;
import android.view.SurfaceHolder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Analog watch face with seconds. In ambient mode, the seconds aren't displayed. On devices with
 * low-bit ambient mode, the hands and ticks are drawn without anti-aliasing in ambient mode.
 */
public class AnalogWatchFaceService extends CanvasWatchFaceService implements DataApi.DataListener {
    /**
     * Hand style index read by drawHand, drawCircle and drawSecHand: 0, 1 and 2 each pick a style,
     * and any other value leaves those switches drawing nothing (only the plain seconds line
     * remains). It lives on the service rather than the engine, so onDataChanged can set it and
     * the next onDraw uses it.
     */
    int selectedFace = 1;


    /*
* Update rate in milliseconds for interactive mode. We update once a second to advance the
* second hand.
*/
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);


    /**
     * Each call makes a new Engine, but all engines read the same selectedFace field of this
     * service.
     */
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    private class Engine extends CanvasWatchFaceService.Engine {

        /**
         * Drives interactive redraws: each MSG_UPDATE_TIME redraws, then, while
         * shouldTimerBeRunning holds, queues the next message for the next whole-second boundary.
         * The chain ends on its own once the face is hidden or goes ambient.
         */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_TIME:
                        invalidate();
                        if (shouldTimerBeRunning()) {
                            long timeMs = System.currentTimeMillis();
                            // Delay runs to the next full second rather than a flat second. For
                            // example, at a time ending in 1234 ms, 1234 % 1000 = 234 and the
                            // delay is 766 ms, so the second hand moves on the boundary.
                            long delayMs = INTERACTIVE_UPDATE_RATE_MS - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
                        }
                        break;
                }
            }
        };

        static final int MSG_UPDATE_TIME = 0;
        static final int FOREGROUND_COLOR = Color.WHITE;
        private static final float SHADOW_RADIUS = 6;
        private static final float HAND_END_CAP_RADIUS = 4;
        /**
         * Scratch rectangle reused by onDraw for every label measurement, so drawing allocates no
         * Rect per frame.
         */
        private final Rect textBounds = new Rect();


        GoogleApiClient mGoogleApiClient;
        boolean mLowBitAmbient;
        boolean mAmbient;
        Time mTime;
        Paint mBackgroundPaint;
        Paint mHandPaint;
        Paint mBlockHandPaint;
        Paint mBlockHandInnerPaint;
        Paint mHandInnerPaint;
        Paint mRoundHandPaint;
        Paint mMinutePaint;
        Paint mSecondPaint;
        Paint mSecHandHollowPaint;
        Paint  mTickPaint;
        Paint  mHrTickPaint;
        TextPaint mHourNumPaint;

        TextPaint mDatePaint;
        Paint mDateBoxPaint;

        final TextPaint mTextPaintSmall = new TextPaint();
        final TextPaint mTextPaintSmallMedium = new TextPaint();
        final TextPaint mTextPaintMedium = new TextPaint();
        final TextPaint mTextPaintLarge = new TextPaint();

        static final int TEXT_SIZE_SMALL = 10;
        static final int TEXT_SIZE_SMALL_MEDIUM = 20;
        static final int TEXT_SIZE_MEDIUM = 28;
        static final int TEXT_SIZE_LARGE = 40;
        /**
         * Geometry in pixels, filled by onSurfaceChanged. onDraw relies on it, so the surface must
         * be sized before the first draw.
         */
        int width;
        int height;
        float centerX;
        float centerY;
        float secLength;
        float minLength;
        float hrLength;
        int hrTickLength;
        int minTickLength;
        int hrNumOffsetPos;

        float handInnerLength;


        /**
         * Connects the Data API client and registers the outer service, not this engine, as the
         * data listener. It then builds every Paint once, so onDraw only reads them and
         * onAmbientModeChanged can toggle them in place.
         */
        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            mGoogleApiClient = getGoogleApiClient(AnalogWatchFaceService.this);
            mGoogleApiClient.connect();

            Wearable.DataApi.addListener(mGoogleApiClient, AnalogWatchFaceService.this);


            // The system clock is hidden because onDraw paints its own hands.
            setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogWatchFaceService.this)
                    .setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setShowSystemUiTime(false)
                    .build());
            Resources resources = AnalogWatchFaceService.this.getResources();


            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(resources.getColor(R.color.analog_background));

            mBlockHandPaint = new Paint();
            // Light grey filled paint for the block hands. It is also the solid hub of style 0.
            mBlockHandPaint.setARGB(255, 200, 200, 200);
            mBlockHandPaint.setStrokeWidth(3f);
            mBlockHandPaint.setAntiAlias(true);
            mBlockHandPaint.setStrokeCap(Paint.Cap.ROUND);
            mBlockHandPaint.setStyle(Paint.Style.FILL);

            mRoundHandPaint = new Paint();
            mRoundHandPaint.setARGB(255, 200, 200, 200);
            mRoundHandPaint.setStrokeWidth(3f);
            mRoundHandPaint.setAntiAlias(true);
            mRoundHandPaint.setStrokeCap(Paint.Cap.ROUND);
            mRoundHandPaint.setStyle(Paint.Style.STROKE);

            mMinutePaint = new Paint();
            mMinutePaint.setARGB(255, 200, 200, 200);
            mMinutePaint.setStrokeWidth(3f);
            mMinutePaint.setAntiAlias(true);
            mMinutePaint.setStrokeCap(Paint.Cap.ROUND);
            mMinutePaint.setStyle(Paint.Style.FILL);

            mSecondPaint = new Paint();
            mSecondPaint.setARGB(255, 255, 180, 0);
            mSecondPaint.setStrokeWidth(2f);
            mSecondPaint.setAntiAlias(true);
            mSecondPaint.setStrokeCap(Paint.Cap.ROUND);

            mSecHandHollowPaint = new Paint();
            mSecHandHollowPaint.setARGB(255, 0, 0, 0);
            mSecHandHollowPaint.setStrokeWidth(2f);
            mSecHandHollowPaint.setAntiAlias(true);
            mSecHandHollowPaint.setStrokeCap(Paint.Cap.ROUND);


            mBlockHandInnerPaint = new Paint();
            // Dark grey fill for the inset drawn over the base of style 1 hands and for that
            // style's hub.
            mBlockHandInnerPaint.setARGB(255, 50, 50, 50);
            mBlockHandInnerPaint.setStrokeWidth(3f);
            mBlockHandInnerPaint.setAntiAlias(true);
            mBlockHandInnerPaint.setStrokeCap(Paint.Cap.ROUND);
            mBlockHandInnerPaint.setStyle(Paint.Style.FILL);

            mHandInnerPaint = new Paint();
            mHandInnerPaint.setARGB(255, 200, 200, 200);
            mHandInnerPaint.setStrokeWidth(4f);
            mHandInnerPaint.setAntiAlias(true);


            mTickPaint = new Paint();
            // Minute ticks use alpha 100 and hour ticks alpha 150, so hour ticks show brighter.
            mTickPaint.setARGB(100, 255, 255, 255);
            mTickPaint.setStrokeWidth(2f);
            mTickPaint.setAntiAlias(true);

            mHrTickPaint = new Paint();
            mHrTickPaint.setARGB(150, 255, 255, 255);
            mHrTickPaint.setStrokeWidth(2f);
            mHrTickPaint.setAntiAlias(true);


            mHourNumPaint = new TextPaint();
            mHourNumPaint.setARGB(200, 200, 200, 200);
            mHourNumPaint.setTextSize(TEXT_SIZE_MEDIUM);
            // Right alignment pairs with onDraw adding textBounds.exactCenterX to x. The label
            // therefore ends half its width right of the point and is centred on it.
            mHourNumPaint.setTextAlign(Paint.Align.RIGHT);
            mHourNumPaint.setAntiAlias(true);


            mTextPaintSmall.setColor(FOREGROUND_COLOR);
            mTextPaintSmall.setTextSize(TEXT_SIZE_SMALL);
            mTextPaintSmall.setTextAlign(Paint.Align.CENTER);
            mTextPaintSmall.setAntiAlias(true);

            mTextPaintSmallMedium.setColor(FOREGROUND_COLOR);
            mTextPaintSmallMedium.setTextSize(TEXT_SIZE_SMALL_MEDIUM);
            mTextPaintSmallMedium.setTextAlign(Paint.Align.CENTER);
            mTextPaintSmallMedium.setAntiAlias(true);

            mTextPaintMedium.setColor(FOREGROUND_COLOR);
            mTextPaintMedium.setTextSize(TEXT_SIZE_MEDIUM);
            mTextPaintMedium.setTextAlign(Paint.Align.CENTER);
            mTextPaintMedium.setAntiAlias(true);

            mTextPaintLarge.setColor(FOREGROUND_COLOR);
            mTextPaintLarge.setTextSize(TEXT_SIZE_LARGE);
            mTextPaintLarge.setTextAlign(Paint.Align.CENTER);
            mTextPaintLarge.setAntiAlias(true);

            mDatePaint = new TextPaint();
            mDatePaint.setARGB(255, 255, 180, 0);
            mDatePaint.setTextSize(TEXT_SIZE_SMALL_MEDIUM);
            mDatePaint.setTextAlign(Paint.Align.CENTER);
            mDatePaint.setAntiAlias(true);

            mDateBoxPaint = new Paint();
            mDateBoxPaint.setColor(Color.WHITE);
            mDateBoxPaint.setStyle(Paint.Style.STROKE);
            mDateBoxPaint.setAntiAlias(true);


            // Single Time object reused by every draw. onDraw and the time zone paths call
            // setToNow on it.
            mTime = new Time();

        }

        @Override
        public void onDestroy() {
            // Pending timer messages are removed first so none fire after teardown. The listener
            // is removed while the client is still connected.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            Wearable.DataApi.removeListener(mGoogleApiClient, AnalogWatchFaceService.this);
            mGoogleApiClient.disconnect();
            super.onDestroy();
        }



        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Kept for onAmbientModeChanged, which drops anti-aliasing only on low-bit ambient
            // screens.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
        }



        /**
         * While ambient the Handler loop is stopped, so this tick is what keeps the minute and
         * hour hands moving.
         */
        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // Paints are toggled and the face is redrawn only on a real change. updateTimer below
            // runs either way, so the timer always matches the current mode.
            if (mAmbient != inAmbientMode) {
                mAmbient = inAmbientMode;
                if (mLowBitAmbient) {
                    // On low-bit screens anti-aliasing is off in ambient and on again in
                    // interactive mode.
                    boolean antiAlias = !inAmbientMode;
                    mBlockHandPaint.setAntiAlias(antiAlias);
                    mRoundHandPaint.setAntiAlias(antiAlias);
                    mMinutePaint.setAntiAlias(antiAlias);
                    mSecondPaint.setAntiAlias(antiAlias);
                    mTickPaint.setAntiAlias(antiAlias);
                    mHrTickPaint.setAntiAlias(antiAlias);
                    mBlockHandInnerPaint.setAntiAlias(antiAlias);
                    mHandInnerPaint.setAntiAlias(antiAlias);

                }
                invalidate();
            }
            updateTimer();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            this.width = width;
            this.height = height;
            // Hands and ticks pivot on the surface centre. The date position and all lengths below
            // are measured from centerX.
            centerX = width / 2f;
            centerY = height / 2f;

            // Fixed pixel sizes that do not scale with the screen; only the hand lengths below
            // track its width.
            hrTickLength = 17;
            minTickLength = 17;
            hrNumOffsetPos = 37;

            handInnerLength = 18;

            // For a 320 px wide surface, centerX is 160, secLength 143, minLength 160 - 28 - 18 =
            // 114 and hrLength 160 - 70 - 18 = 72. drawHand adds handInnerLength, so the minute
            // tip sits 132 px out and the hour tip 90 px. The seconds tip at 143 meets the inner
            // end of the 17 px ticks.
            secLength = centerX- hrTickLength;
            minLength = centerX - 28 - handInnerLength;
            hrLength = centerX - 70 - handInnerLength;


        }

        /**
         * Draws one hand pointing straight up from the centre; the caller rotates the canvas
         * first. Style 0 is an 8 px wide bar of handLength + handInnerLength. Style 1 adds a dark
         * inset over its bottom 2 * handInnerLength (36 px). Style 2 is an outlined rounded bar
         * starting handInnerLength above the centre, joined to the hub by a thin line.
         */
        private void drawHand(Canvas canvas, float handLength) {


            switch (selectedFace) {
                case 0:
                    canvas.drawRect(centerX - 4f, centerY - handLength - handInnerLength, centerX + 4f, centerY, mBlockHandPaint);
                    break;
                case 1:
                    canvas.drawRect(centerX - 4f, centerY - handLength - handInnerLength, centerX + 4f, centerY, mBlockHandPaint);
                    canvas.drawRect(centerX - 4f, centerY - handInnerLength * 2, centerX + 4f, centerY, mBlockHandInnerPaint);
                    break;
                case 2:
                    canvas.drawRoundRect(centerX - 4f, centerY - handLength - handInnerLength, centerX + 4f, centerY - handInnerLength, 4, 4, mRoundHandPaint);
                    canvas.drawLine(centerX, centerY - handInnerLength, centerX, centerY - 2.4f, mHandInnerPaint);
                    break;

            }


        }

        /**
         * Hub cap, drawn after both hands so it covers their bases.
         */
        private void drawCircle(Canvas canvas) {


            switch (selectedFace) {
                case 0:
                    canvas.drawCircle(centerX, centerY, 9.6f, mBlockHandPaint);
                    break;
                case 1:
                    canvas.drawCircle(centerX, centerY, 9.6f, mBlockHandInnerPaint);
                    break;
                case 2:
                    canvas.drawCircle(centerX, centerY, 4.8f, mRoundHandPaint);
                    break;

            }


        }


        /**
         * Draws the seconds hand upright: a line from handInnerLength below the centre out to
         * secLength above it, plus per-style extras. Style 0 adds an 8 px hub and a 9.6 px wide
         * tail 25.2 px long. Style 1 adds a 6.4 px hub and a 5.6 px wide tail 36 px long.
         */
        private void drawSecHand(Canvas canvas, Paint secHandPaint) {

            canvas.drawLine(centerX, centerY + handInnerLength, centerX, centerY - secLength, secHandPaint);

            switch (selectedFace) {
                case 0:
                    canvas.drawCircle(centerX, centerY, 8f, secHandPaint);
                    canvas.drawRoundRect(centerX - 4.8f, centerY, centerX + 4.8f, centerY + (handInnerLength * 1.4f), 4, 4, secHandPaint);
                    break;
                case 1:
                    canvas.drawCircle(centerX, centerY, 6.4f, secHandPaint);
                    canvas.drawRoundRect(centerX - 2.8f, centerY, centerX + 2.8f, centerY + (handInnerLength * 2), 4, 4, secHandPaint);
                    break;
                case 2:

                    // Style 2 redraws the line with a tail 4.8 px longer, then punches a black 2
                    // px dot into the 4 px hub so it looks hollow.
                    canvas.drawLine(centerX, centerY + handInnerLength + 4.8f, centerX, centerY - secLength, secHandPaint);
                    canvas.drawCircle(centerX, centerY, 4f, secHandPaint);
                    canvas.drawCircle(centerX, centerY, 2f, mSecHandHollowPaint);
                    break;

            }


        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {

            mTime.setToNow();

            // Day of the month comes from Calendar, not from mTime.
            String nowDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            // Label shown at the top position, where tickIndex / 5 would give 0.
            String hourNum = "12";


            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBackgroundPaint);

            float outerTickRadius = centerX;

            for (int tickIndex = 0; tickIndex < 60; tickIndex++) {
                // Angle in radians, measured clockwise from 12 o'clock. Y is negated because
                // canvas y grows downward. For example, index 15 gives PI/2, sin 1 and -cos 0, so
                // the tick lies at 3 o'clock on the right.
                float tickRot = (float) (tickIndex * Math.PI * 2 /60);
                float outerX = (float) Math.sin(tickRot) * outerTickRadius;
                float outerY = (float) -Math.cos(tickRot) * outerTickRadius;
                // Every fifth tick, 12 in all, is an hour tick with a number set hrNumOffsetPos in
                // from the edge. The other 48 are minute ticks.
                if (tickIndex % 5 == 0) {


                    float innerX = (float) Math.sin(tickRot) * (outerTickRadius - hrTickLength);
                    float innerY = (float) -Math.cos(tickRot) * (outerTickRadius - hrTickLength);
                    canvas.drawLine(centerX + innerX, centerY + innerY, centerX + outerX, centerY + outerY, mHrTickPaint);
                    float hourNumX = (float) Math.sin(tickRot) * (outerTickRadius - hrNumOffsetPos);
                    float hourNumY = (float) -Math.cos(tickRot) * (outerTickRadius - hrNumOffsetPos);


                    // tickIndex / 5 is the hour, 0 to 11; index 15 measures "3". Subtracting
                    // exactCenterY, which is negative above the baseline, shifts the baseline down
                    // so the digits centre vertically on the point.
                    mHourNumPaint.getTextBounds(String.valueOf(tickIndex / 5),  0, String.valueOf(tickIndex / 5).length(), textBounds);
                    // The % 5 test always holds here, so only index 0 reaches the else branch and
                    // shows "12" instead of "0".
                    if (tickIndex / 5 > 0 && tickIndex % 5 == 0) {
                        canvas.drawText(String.valueOf(tickIndex / 5), centerX + textBounds.exactCenterX() + hourNumX, centerY - textBounds.exactCenterY() + hourNumY, mHourNumPaint);
                    } else {
                        mHourNumPaint.getTextBounds(hourNum, 0, hourNum.length(), textBounds);
                        canvas.drawText(hourNum, centerX + textBounds.exactCenterX() + hourNumX, centerY - textBounds.exactCenterY() + hourNumY, mHourNumPaint);
                    }

                } else {
                    float innerX = (float) Math.sin(tickRot) * (outerTickRadius - minTickLength);
                    float innerY = (float) -Math.cos(tickRot) * (outerTickRadius - minTickLength);
                    canvas.drawLine(centerX + innerX, centerY + innerY, centerX + outerX, centerY + outerY, mTickPaint);
                }
            }

            // Date baseline sits a fixed 70 px left of the right edge and 7 px below the centre
            // line.
            canvas.drawText(nowDay, (2 * centerX) - 30f - 40f, centerY + 7, mDatePaint);
            // Angles are in degrees, clockwise, as canvas.rotate expects. At 3:30:15 secRot is 90,
            // minutesRot 180, and hrRot (3 + 0.5) / 12 * 360 = 105. Afternoon hours 12 to 23 give
            // 360 or more, which rotates to the same place.
            float secRot = mTime.second / 60f * 360;
            float minutesRot = mTime.minute / 60f * 360;
            float hrRot = ((mTime.hour + (mTime.minute / 60f)) / 12f) * 360;

            // Rotations pile up between save and restore, so each later rotate passes only the
            // difference from the current angle.
            canvas.save();

            canvas.rotate(minutesRot, centerX, centerY);
            drawHand(canvas, minLength);

            // Turning by hrRot - minutesRot leaves the canvas at hrRot; in the 3:30 example, 180
            // then -75 ends at 105.
            canvas.rotate(hrRot - minutesRot, centerX, centerY);
            drawHand(canvas, hrLength);
            drawCircle(canvas);

            // Seconds hand only in interactive mode, as the one-second timer runs only then.
            if (!isInAmbientMode()) {
                canvas.rotate(secRot - hrRot, centerX, centerY);
                drawSecHand(canvas, mSecondPaint);
            }
            // Undoes all three rotations so the next frame starts upright.
            canvas.restore();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            if (visible) {
                registerReceiver();
                // Update time zone in case it changed while we weren't visible.
                mTime.clear(TimeZone.getDefault().getID());
                mTime.setToNow();
            } else {
                unregisterReceiver();
            }

            // Whether the timer should be running depends on whether we're visible (as well as
            // whether we're in ambient mode), so we may need to start or stop the timer.
            updateTimer();
        }

        /**
         * The flag makes repeated calls no-ops, so the receiver is never registered twice.
         */
        private void registerReceiver() {
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            AnalogWatchFaceService.this.registerReceiver(mTimeZoneReceiver, filter);
        }

        /**
         * Skips unregistering a receiver that is not registered, which Context.unregisterReceiver
         * would reject with an exception.
         */
        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = false;
            AnalogWatchFaceService.this.unregisterReceiver(mTimeZoneReceiver);
        }

        /**
         * Starts/stops the {@link #mUpdateTimeHandler} timer based on the state of the watch face.
         */
        private void updateTimer() {
            // Clearing first keeps at most one message chain alive. The immediate message draws at
            // once and then reschedules itself.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * Returns whether the {@link #mUpdateTimeHandler} timer should be running. The timer
         * should only run when we're visible and in interactive mode.
         */
        private boolean shouldTimerBeRunning() {
            return isVisible() && !isInAmbientMode();
        }


        /**
         * Tracks receiver registration for registerReceiver and unregisterReceiver; only they
         * change it.
         */
        boolean mRegisteredTimeZoneReceiver = false;
        final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_TIMEZONE_CHANGED carries the new zone ID in the "time-zone" extra. clear
                // switches mTime to that zone and setToNow refills its fields.
                mTime.clear(intent.getStringExtra("time-zone"));
                mTime.setToNow();
            }
        };


    }

    /**
     * Client with the Wearable API only; the caller must connect it before use.
     */
    private GoogleApiClient getGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Freezing copies the events out of the buffer so they stay valid after the callback
        // returns.
        final List<DataEvent> events = FreezableUtils
                .freezeIterable(dataEventBuffer);


        for (DataEvent event : events) {
            final Uri uri = event.getDataItem().getUri();
            // Items without a URI get a null path and match nothing.
            final String path = uri != null ? uri.getPath() : null;
            if ("/selectedFace".equals(path)) {
                // The config activity stores the list position as a string, so it is parsed back
                // to the style index. Nothing is redrawn here; the next onDraw picks it up.
                selectedFace = Integer.valueOf(DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getString("selectedFace"));
            }
        }

    }
}
