/*
 * Draws a heading-up radar of nearby points of interest around the user's car on a canvas:
 * distance rings labelled in meters or yards, a detection wedge ahead of the car, the car marker,
 * POI icons with optional direction wedges, a compass arrow at the top right, a licence caption
 * and, for a moment after zooming, the zoom factor. Callers push state in through setPois,
 * updateMyLocation and setHazard, which only store it and post an invalidate. onDraw then rebuilds
 * the whole picture from that stored state. Pinch or zoomIn/zoomOut changes how many meters the
 * view spans, and dragging the car moves it up or down; init reads both back from preferences.
 * mCarBounds is only built by setDimens, which onSizeChanged and touch handling call, so drawing
 * and hit tests rely on a size callback having run first.
 */
package com.talvofen.speedcam.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;

import pair.BooleanPair;

import unnamed.Poi;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.GpsData;
import com.talvofen.speedcam.entity.Hazard;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.GeoUtils;
import com.talvofen.speedcam.util.GeoUtils.ScreenPoint;
import com.talvofen.speedcam.util.SharedPreferences;
import com.talvofen.speedcam.util.MapUtils;
import com.talvofen.speedcam.util.SpeedLimitUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RadarView extends View {

    private static final String TAG = "RadarView";

    /**
     * Multipliers used by zoomIn and zoomOut. A bigger mScaleFactor shows more meters, so zooming
     * in shrinks it. For example, 2.0 becomes 1.7 on zoomIn and 2.3 on zoomOut.
     */
    private static final float ZOOM_BY_CONTROLS_IN_FACTOR = 0.85f;
    private static final float ZOOM_BY_CONTROLS_OUT_FACTOR = 1.15f;

    /**
     * Clamp range for mScaleFactor, applied in postOnScaleEvent, so the reference side spans
     * between 1200 and 3600 meters.
     */
    private static final float MIN_SCALE_RATIO = 1.0f;
    private static final float MAX_SCALE_RATIO = 3.0f;

    /**
     * Pixel padding that calculateAzimuthBounds applies to both the top and the right edge of the
     * azimuth arrow.
     */
    private final int SPEED_BOTTOM_PADDING_PX = 32;

    /**
     * Bounds for vertical_shift_ratio, the car's y position as a fraction of view height;
     * ACTION_MOVE clamps drags into this range.
     */
    private static float MAX_VERTICAL_SHIFT_RATIO = 0.85f;
    private static float MIN_VERTICAL_SHIFT_RATIO = 0.15f;
    /**
     * Static, so every RadarView instance shares it. init overwrites it from preferences and
     * ACTION_UP saves it back.
     */
    private static float vertical_shift_ratio = MAX_VERTICAL_SHIFT_RATIO;

    /**
     * Unit suffixes for ring labels. init replaces them with string resources, and being static,
     * the last init applies to all instances.
     */
    private static String METERS_APPENDIX = "m";
    private static String YARDS_APPENDIX = "yd";

    /**
     * Callback for POI detail UI. In this class only onPoiDetailClosed is invoked, on each
     * ACTION_DOWN while a listener is registered.
     */
    public interface PoiDetailListener {
        void onPoiDetailClicked(Poi poi);
        void onPoiDetailClosed();
    }

    float addNewPoiCirceX;
    float addNewPoiCirceY;
    /**
     * Hit radius in pixels that isTouchInCircleArea uses for both the car and POI touch tests.
     */
    float addNewPoiCircleRadius = 60f;

    /**
     * Extra scale for the highlighted hazard icon. The pulse animator drives it between 0.7 and 1.
     */
    float animatedRatio = 1f;

    /**
     * Makes startPulseAnimation run only once per attachment. onDetachedFromWindow clears it
     * together with the animator.
     */
    boolean animationStarted;
    private ValueAnimator mPulseAnimator;
    /**
     * POIs last supplied by setPois. setPois and drawPois also lock it explicitly, so a
     * clear/addAll never interleaves with the projection.
     */
    private List<Poi> npois = Collections.synchronizedList(new ArrayList<Poi>());
    /**
     * Starts with a null location. drawAzimuth and drawPois both check location for null before
     * using it.
     */
    private GpsData mLastGpsData = GpsData.from(null);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Placeholder size until onSizeChanged reports the real one. init builds the wedge gradient
     * from these values because it runs before any layout.
     */
    private int canvasWidth = 200;
    private int canvasHeight = 400;
    private Bitmap mCarBitmap;
    private RectF mCarBounds;
    private Bitmap mAzimuthBitmap;
    private RectF mPoiBounds;
    private Bitmap mPoiBitmap;

    /**
     * Ratios for circle highlights
     */
    private float[] mCircleGridRatios = {0.3f, 0.6f, 1f, 1.5f};

    /**
     * Set by setScreenMode. In landscape the width, not the height, is the side that
     * mMetersInHeight maps onto.
     */
    private boolean mIsPortraitScreenOrientation = true;


    private Paint mLinePaint;
    private Paint mAngleLinePaint;
    private Paint mTextPaintInCircle;
    private Paint mTrianglePaint;
    private Paint mHazardCirclePaint;
    private Paint mTextLicencePaint;

    private Paint mSpeedTextPaint;
    private Paint mSpeedUnitPaint;
    private Paint mRatioPaint;
    private float mTextPaintInCircleZoomedSize;

    private Paint mAddNewPoiCirclePaint;
    private Paint mAddNewPoiLinesPaint;


    private ScaleGestureDetector mScaleDetector;
    /**
     * True for one second after a zoom change; mRatioDrawingSkipperRunnable clears it.
     */
    private boolean mNeedDrawRatio;
    // padding of the licence text
    private float licencePadding;
    /**
     * True while a touch that began on the car is held. setDimens draws the car 1.5 times larger
     * and ACTION_MOVE drags it only while this is set.
     */
    private boolean onDownOnMyCar;
    /**
     * Updated only from fixes that report a bearing, so a fix without bearing keeps the previous
     * rotation.
     */
    private float mLastValidBearing;
    /**
     * Both are filled by doInternalMeasuring. aCathetusPx is the pixel half-width of the detection
     * wedge where it meets the top edge.
     */
    private double allowedAngle;
    private double aCathetusPx;
    /**
     * Screen point and POI pairs from the latest drawPois, read by isPoiClicked for hit testing.
     */
    private List<BooleanPair> poisCoordinates = Collections.synchronizedList(new ArrayList<BooleanPair>());
    private PoiDetailListener mListener;
    private Handler mHandler;
    private Hazard mLastHazard;
    /**
     * Pair whose POI id matches mLastHazard. drawPois draws it after all others so it sits on top.
     */
    private BooleanPair mDetectedHazardPair;
    private Paint mSpeedCircleShadowPaint;
    private float mSpeedCircleRadius;
    private float mSpeedCircleX;
    private float mSpeedCircleY;

    /**
     * Context passed to init, used to build speed-limit icons.
     */
    private Context ctx;

    private SpeedUnit mSpeedUnit = SpeedUnit.METRIC;

    /**
     * The bigger the zoom factor is, the more meters fit on the screen
     */
    private float mScaleFactor = 1f;
    /**
     * Meters spanned by the reference side at scale factor 1.
     */
    private static final float BASE_METERS_IN_SCREEN_HEIGHT = 1200;
    /**
     * Must be recomputed whenever mScaleFactor changes; a factor of 1.5 gives 1800 meters.
     */
    private double mMetersInHeight = BASE_METERS_IN_SCREEN_HEIGHT * mScaleFactor;

    /**
     * Fires one second after the most recent scale event. It hides the ratio text and restores the
     * ring label colour. handleOnScaleEvent removes any pending copy first, so continuous pinching
     * keeps postponing it.
     */
    private Runnable mRatioDrawingSkipperRunnable = new Runnable() {
        @Override
        public void run() {
            mNeedDrawRatio = false;
            mTextPaintInCircle.setColor(ContextCompat.getColor(getContext(), R.color.radarTextColor));
            invalidateView();
        }
    };

    /**
     * All three constructors defer every setup step to init.
     */
    public RadarView(Context context) {
        super(context);
        Log.d(TAG, "constructor 1");
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "constructor 2");
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d(TAG, "constructor 3");
        init(context);
    }

    /**
     * Loads the saved car shift, unit and zoom, then builds all paints and decodes the car and
     * azimuth bitmaps once. The angle-line gradient is laid out from the placeholder 200x400 size.
     * It runs vertically from transparent at y=-200 to faint white at y=200, and the CLAMP mode
     * holds the end colours beyond that range.
     */
    private void init(Context ctx) {
        Log.d(TAG, "init");
        vertical_shift_ratio = SharedPreferences.getRadarShift(getContext());

        Log.d(TAG, "init vertical_shift_ratio is :" + vertical_shift_ratio);

        invalidateSpeedUnit();

        METERS_APPENDIX = ctx.getString(R.string.meters_appendix);
        YARDS_APPENDIX = ctx.getString(R.string.yards_appendix);

        // mMetersInHeight must follow the loaded factor; otherwise it keeps the field-initializer
        // value of 1200.
        mScaleFactor = SharedPreferences.getRadarViewZoomFactor(getContext());
        mMetersInHeight = BASE_METERS_IN_SCREEN_HEIGHT * mScaleFactor;
        mScaleDetector = new ScaleGestureDetector(ctx, new ScaleListener());
        setFocusable(true);

        this.ctx = ctx;
        // The handler belongs to the thread that builds the view. invalidateView and the ratio
        // timeout therefore run on that thread.
        mHandler = new Handler();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mLinePaint.setColor(0x55D9D9D9);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mHazardCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mHazardCirclePaint.setColor(0x40FFFFFF);
        mHazardCirclePaint.setStyle(Paint.Style.FILL);

        mAngleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAngleLinePaint.setStrokeWidth(5);
        mAngleLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mAngleLinePaint.setShader(new LinearGradient(canvasWidth / 2, -canvasHeight / 2, canvasWidth / 2, canvasHeight / 2, Color.argb(0, 192, 192, 192), Color.argb(35, 255, 255, 255), Shader.TileMode.CLAMP));
        // triangle paint
        mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrianglePaint.setStrokeWidth(3);
        mTrianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mRatioPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRatioPaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_ratio_text_size));
        mRatioPaint.setColor(ContextCompat.getColor(getContext(), R.color.radarTextHighlightColor));
        mRatioPaint.setTextAlign(Paint.Align.LEFT);

        mSpeedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSpeedTextPaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_speed_text_size));
        mSpeedTextPaint.setFakeBoldText(true);
        mSpeedTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        mSpeedTextPaint.setTextAlign(Paint.Align.CENTER);

        mSpeedUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mSpeedUnitPaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_speed_unit_text_size));
        mSpeedUnitPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        mSpeedUnitPaint.setTextAlign(Paint.Align.CENTER);

        mTextPaintInCircleZoomedSize = 1.55f * ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_text_in_circle);
        mTextPaintInCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaintInCircle.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_text_in_circle));
        mTextPaintInCircle.setColor(ContextCompat.getColor(getContext(), R.color.radarTextColor));
        mTextPaintInCircle.setTextAlign(Paint.Align.CENTER);

        mAddNewPoiCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAddNewPoiCirclePaint.setColor(Color.parseColor("#7f688952"));
        mAddNewPoiCirclePaint.setStyle(Paint.Style.FILL);

        mAddNewPoiLinesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAddNewPoiLinesPaint.setColor(Color.BLACK);
        mAddNewPoiLinesPaint.setStyle(Paint.Style.FILL);
        mAddNewPoiLinesPaint.setStrokeWidth(6f);

        licencePadding = AppUtils.convertDpToPixel(14f, getContext());

        mTextLicencePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextLicencePaint.setTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.radar_paint_licence_text_size));
        mTextLicencePaint.setARGB(0x7f, 0xff, 0xff, 0xff);
        mTextLicencePaint.setTextAlign(Paint.Align.LEFT);
        mTextLicencePaint.setTypeface(Typeface.SANS_SERIF);

        // Decoded at native size; drawCar scales it into mCarBounds.
        mCarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_artwork_radar_me);
        mAzimuthBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_arrow_azimuth);
    }

    /**
     * Rereads the unit preference only and does not redraw. The next frame labels the rings in the
     * new unit.
     */
    public void invalidateSpeedUnit() {
        Log.d(TAG, "invalidateSpeedUnit");
        mSpeedUnit = SharedPreferences.getSpeedUnit(getContext());
    }

    /**
     * Centers the car horizontally at y = height × shift, with half-extents of a quarter of the
     * bitmap size (×1.5 while pressed). For a 100 px bitmap in 1080x1920 at shift 0.85, the center
     * is (540, 1632) and the rect is 515..565 by 1607..1657.
     */
    private void setDimens() {
        Log.d(TAG, "setDimens");

        float carSizeRatio = 1;
        if (onDownOnMyCar) {
            carSizeRatio = 1.5f;
        }

        mCarBounds = new RectF(canvasWidth / 2 - mCarBitmap.getWidth() * carSizeRatio / 4f, canvasHeight * vertical_shift_ratio - mCarBitmap.getHeight() * carSizeRatio / 4f, canvasWidth / 2 + mCarBitmap.getWidth() * carSizeRatio / 4f, canvasHeight * vertical_shift_ratio + mCarBitmap.getHeight() * carSizeRatio / 4f);
        // left is x, top is y
    }

    /**
     * Draws the car into the precomputed bounds, so the shown size comes from setDimens, not from
     * the bitmap.
     */
    private void drawCar(Canvas canvas) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(mCarBitmap, null, mCarBounds, p);
    }

    /**
     * Without a location, or with a bearing of zero or less, the arrow is drawn unrotated.
     * Otherwise it is rotated by the negative bearing, because the radar is heading-up.
     */
    private void drawAzimuth(Canvas canvas) {
        if (mLastGpsData.location == null || mLastValidBearing <= 0) {
            RectF bounds = calculateAzimuthBounds(mAzimuthBitmap);

            //left is x, top is y
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(mAzimuthBitmap,
                    null,
                    bounds,
                    p);
            return;
        }
        // A matrix rotation by a non-right angle enlarges the output to its bounding box. That is
        // why the bounds are taken from the rotated bitmap: a 64 px square at 45° becomes about 90
        // px.
        Bitmap rotatedScaledBitmap = createRotatedBitmap(mAzimuthBitmap, mLastValidBearing);

        RectF rect = calculateAzimuthBounds(rotatedScaledBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(rotatedScaledBitmap, null, rect, paint);
    }

    /**
     * Anchors the bitmap at native size to the top-right corner, inset by the padding on both
     * sides.
     */
    private RectF calculateAzimuthBounds(Bitmap bitmap) {
        float topPadding = SPEED_BOTTOM_PADDING_PX;
        float rightPadding = SPEED_BOTTOM_PADDING_PX;
        return new RectF(canvasWidth - bitmap.getWidth() - rightPadding, topPadding, canvasWidth - rightPadding, bitmap.getHeight() + topPadding);
    }

    /**
     * Rotates about the bitmap center with filtering; the sign is flipped so a clockwise bearing
     * turns the arrow counter-clockwise.
     */
    private Bitmap createRotatedBitmap(Bitmap src, float degrees) {

        Matrix matrix = new Matrix();
        matrix.postRotate(-degrees, src.getWidth() / 2f, src.getHeight() / 2f);

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Works out the wedge half-width. It takes half the meters along the vertical axis, asks
     * MapUtils for the allowed angle at that distance, applies tan(angle/2) and converts meters to
     * pixels with the reference side's pixels-per-meter. In portrait with 1200 m over 1920 px,
     * that is 600 m; a 40° angle would give 600 × tan 20° ≈ 218 m, or about 349 px.
     */
    private void doInternalMeasuring() {
        // get catheter according to distance
        double metersInHeightOrWidth = mMetersInHeight;
        // In landscape mMetersInHeight spans the width, so the vertical span is scaled by
        // height/width.
        if (!mIsPortraitScreenOrientation) {
            metersInHeightOrWidth = mMetersInHeight * ((float) canvasHeight / canvasWidth);
        }
        double oppositeMeters = metersInHeightOrWidth / 2;
        allowedAngle = MapUtils.getAllowedAngleForDistance((float) oppositeMeters);
        double catheter = oppositeMeters * Math.tan(Math.toRadians(allowedAngle / 2));
        // scale the catheter from meters to pixels
        if (mIsPortraitScreenOrientation) {
            aCathetusPx = catheter * (canvasHeight / mMetersInHeight);
        } else {
            aCathetusPx = catheter * (canvasWidth / mMetersInHeight);
        }
    }

    /**
     * Draws one ring around the car and labels it with half the given diameter, its radius in
     * meters or yards. With ratio 0.6 and 1200 m, the diameter is 720 m; over a 1920 px portrait
     * height the radius is 576 px and the label is "360 m", or "394 yd" after dividing by 0.9144.
     */
    private void drawCircleWithTextInPath(Canvas canvas, double diameterMeters) {
        Path circleRaw = new Path();
        // take value in height because in landscape mode it's higher
        float height;
        if (mIsPortraitScreenOrientation) {
            height = canvasHeight;
        } else {
            height = canvasWidth;
        }

        float radiusInPixels = (float) (height * diameterMeters / mMetersInHeight / 2);

        // Path direction and the later text offset and vertical offset sign differ by orientation.
        // Together they decide where along the ring, and on which side of it, the label sits.
        circleRaw.addCircle(this.canvasWidth / 2, canvasHeight * vertical_shift_ratio, radiusInPixels, mIsPortraitScreenOrientation ? Path.Direction.CW : Path.Direction.CCW);
        // A standard size of 1x1 resized to 1x1 leaves the path unscaled, so the ring is drawn in
        // view pixels.
        Shape circle = new PathShape(circleRaw, 1, 1);
        float scale = 1f;

        circle.resize(scale, scale);
        circle.draw(canvas, mLinePaint);

        float offsetXForText = (float) (2 * Math.PI * radiusInPixels * (mIsPortraitScreenOrientation ? 1.0 / 4.0 : 0));
        Rect bounds = new Rect();
        // "1" just to find height of text
        mTextPaintInCircle.getTextBounds("1", 0, 1, bounds);
        String text;
        switch (mSpeedUnit) {
            case METRIC:
                text = String.format(Locale.US, "%.0f", diameterMeters / 2) + " " + METERS_APPENDIX;
                break;
            case IMPERIAL:
                text = String.format(Locale.US, "%.0f", diameterMeters / 2 / 0.9144f) + " " + YARDS_APPENDIX;
                break;
            default:
                text = String.format(Locale.US, "%.0f", diameterMeters / 2) + " " + METERS_APPENDIX;
                break;
        }
        canvas.drawTextOnPath(
                text,
                circleRaw,
                offsetXForText,
                (float) ((mIsPortraitScreenOrientation ? 1.5 : -1.1) * bounds.height()),
                mTextPaintInCircle);
    }

    /**
     * Highlights the ring labels, shows the ratio, and restarts the one-second timer that hides
     * both again.
     */
    private void handleOnScaleEvent() {
        mNeedDrawRatio = true;
        mTextPaintInCircle.setColor(ContextCompat.getColor(getContext(), R.color.radarTextHighlightColor));
        mHandler.removeCallbacks(mRatioDrawingSkipperRunnable);
        mHandler.postDelayed(mRatioDrawingSkipperRunnable, 1000);
        invalidateView();
    }

    /**
     * Shows fewer meters; postOnScaleEvent clamps and redraws but does not persist the factor.
     */
    public void zoomIn() {
        Log.d(TAG, "zoomIn");
        mScaleFactor *= ZOOM_BY_CONTROLS_IN_FACTOR;

        postOnScaleEvent();
    }

    /**
     * Shows more meters, clamped to the maximum.
     */
    public void zoomOut() {
        Log.d(TAG, "zoomOut");
        mScaleFactor *= ZOOM_BY_CONTROLS_OUT_FACTOR;

        postOnScaleEvent();
    }

    /**
     * Clamps the factor and rescales the meter span. For example, 2.9 × 1.15 = 3.335 becomes 3.0,
     * or 3600 m. Only onScaleEnd writes the factor to preferences.
     */
    private void postOnScaleEvent() {
        mScaleFactor = Math.max(MIN_SCALE_RATIO, Math.min(mScaleFactor, MAX_SCALE_RATIO));
        mMetersInHeight = BASE_METERS_IN_SCREEN_HEIGHT * mScaleFactor;
        handleOnScaleEvent();
    }

    /**
     * Defers invalidate to the handler's thread, so setters called from another thread still
     * trigger the redraw there.
     */
    private void invalidateView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Formats the factor to one decimal, as in "2.0x", centered horizontally with its baseline 1.6
     * text heights below the top.
     */
    private void drawRatio(Canvas canvas) {
        String ratio = String.format(Locale.US, "%.1f", mScaleFactor) + "x";

        Rect bounds = new Rect();
        mRatioPaint.getTextBounds(ratio, 0, ratio.length(), bounds);
        canvas.drawText(ratio, canvasWidth / 2 - bounds.width() / 2, 1.6f * bounds.height(), mRatioPaint);
    }

    /**
     * Triangle with its apex at the car and its base along the top edge, 2 × aCathetusPx wide.
     */
    private void drawTriangleOfDetection(Canvas canvas) {
        Path path = new Path();
        path.moveTo(canvasWidth / 2, canvasHeight * vertical_shift_ratio);
        path.lineTo((float) (canvasWidth / 2 - aCathetusPx), 0);
        path.lineTo((float) (canvasWidth / 2 + aCathetusPx), 0);
        path.lineTo(canvasWidth / 2, canvasHeight * vertical_shift_ratio);

        canvas.drawPath(path, mAngleLinePaint);
    }

    private void drawLicence(Canvas canvas, String licence) {
        // Both the x offset and the baseline y come from licencePadding, so the text sits near the
        // top-left corner.
        canvas.drawText(licence, licencePadding, licencePadding, mTextLicencePaint);
    }

    /**
     * Paints back to front: rings, wedge, car, POIs, arrow, licence and, only while a zoom is
     * recent, the ratio. The wedge is measured again every frame so it follows zoom and
     * orientation.
     */
    private void handleOnDraw(Canvas canvas) {
        // Clear canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        doInternalMeasuring();

        // Rings at 0.3, 0.6, 1.0 and 1.5 times the meter span, each labelled with half that value.
        drawCircleWithTextInPath(canvas, mCircleGridRatios[0] * mMetersInHeight);
        drawCircleWithTextInPath(canvas, mCircleGridRatios[1] * mMetersInHeight);
        drawCircleWithTextInPath(canvas, mCircleGridRatios[2] * mMetersInHeight);
        drawCircleWithTextInPath(canvas, mCircleGridRatios[3] * mMetersInHeight);
        drawTriangleOfDetection(canvas);
        drawCar(canvas);
        drawPois(canvas);

        drawAzimuth(canvas);

        drawLicence(canvas, getContext().getString(R.string.radar_view_license));
        if (mNeedDrawRatio) {
            drawRatio(canvas);
        }
    }

    /**
     * Stores the real size, then rebuilds the car bounds and wedge width that depend on it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.canvasWidth = w;
        this.canvasHeight = h;
        Log.d(TAG, "onSizeChanged " + w + ", " + h);

        setDimens();
        doInternalMeasuring();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        handleOnDraw(canvas);
    }

    /**
     * Stops the pending ratio timeout and the pulse animator. Clearing animationStarted lets the
     * pulse restart if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        mHandler.removeCallbacks(mRatioDrawingSkipperRunnable);
        if (mPulseAnimator != null) {
            mPulseAnimator.cancel();
            mPulseAnimator = null;
        }
        animationStarted = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinches are tracked alongside the drag
        // logic below.
        mScaleDetector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            Log.d(TAG, "ACTION_POINTER_DOWN count: " + event.getPointerCount());
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down near the car starts a drag and enlarges the car on the next setDimens.
                if (isCarClicked(event.getX(), event.getY())) {
                    onDownOnMyCar = true;
                    Log.d(TAG, "onMyCar Clicked");
                }
                // With a listener registered, every down closes the POI detail and is consumed
                // here; without one, the event goes on to super.
                if (mListener != null) {
                    mListener.onPoiDetailClosed();
                    return true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "event action is ACTION_MOVE");
                if (!onDownOnMyCar) {
                    break;
                }
                // Maps the finger's y to a shift ratio and clamps it. With a 1920 px height, y=300
                // gives 0.156 and is kept, while y=100 gives 0.052 and becomes 0.15.
                float r = event.getY() / (canvasHeight * 1.0f);
                Log.d(TAG, "event action is ACTION_MOVE dy: " + event.getY() + " r: " + r);

                vertical_shift_ratio = Math.max(Math.min(MAX_VERTICAL_SHIFT_RATIO, r), MIN_VERTICAL_SHIFT_RATIO);
                setDimens();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "event action is ACTION_UP");
                // Ends the drag, restores the car size and saves the final shift.
                onDownOnMyCar = false;
                setDimens();
                invalidate();
                SharedPreferences.saveRadarShift(getContext(), vertical_shift_ratio);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Tests the touch against a 60 px circle at the car center, whatever the bitmap's size.
     */
    private boolean isCarClicked(float touchX, float touchY) {
        if (isTouchInCircleArea(touchX, touchY, mCarBounds.centerX(), mCarBounds.centerY())) {
            return true;
        }
        return false;
    }


    /**
     * Returns the first POI, in list order, whose last drawn point lies within the hit radius, or
     * null if there is none. The list is locked while iterating.
     */
    private Poi isPoiClicked(float touchX, float touchY) {
        if (poisCoordinates == null || poisCoordinates.isEmpty()) {
            return null;
        }

        synchronized (poisCoordinates) {
            for (BooleanPair screenPoint : poisCoordinates) {
                ScreenPoint point = (ScreenPoint) screenPoint.a;
                if (isTouchInCircleArea(touchX, touchY, point.x, point.y)) {
                    return (Poi) screenPoint.b;
                }
            }
        }
        return null;
    }

    /**
     * Strict squared-distance test. For dx=36 and dy=48 the sum is exactly 3600, which is not
     * below 60², so the touch misses.
     */
    private boolean isTouchInCircleArea(float touchX, float touchY, double circleCenterX, double circleCenterY) {
        double squaredX = Math.pow(touchX - circleCenterX, 2);
        double squaredY = Math.pow(touchY - circleCenterY, 2);
        return squaredX + squaredY < Math.pow(addNewPoiCircleRadius, 2);
    }

    /**
     * Any value other than portrait counts as landscape. The wedge is remeasured at once and the
     * view redrawn.
     */
    public void setScreenMode(int mode) {
        mIsPortraitScreenOrientation = mode == Configuration.ORIENTATION_PORTRAIT;
        Log.d(TAG, "setScreenMode mIsPortraitScreenOrientation: " + mIsPortraitScreenOrientation);
        doInternalMeasuring();
        invalidate();
    }

    /**
     * Projects the POIs around the last location: polar to cartesian, rotated by the negative
     * bearing for heading-up, then mapped to pixels using the current span, orientation and car
     * shift. The pair list is replaced for hit testing. The hazard whose id matches mLastHazard is
     * set aside and drawn last.
     */
    private void drawPois(Canvas canvas) {
        // Cleared every frame, so only a hazard still present in this frame's list gets
        // highlighted.
        mDetectedHazardPair = null;
        if (npois == null || npois.isEmpty()) {
            return;
        }

        Location myLocation = mLastGpsData.location;
        if (myLocation == null) {
            return;
        }

        List<BooleanPair> adjustedPointsToScreen;
        synchronized (npois) {
            adjustedPointsToScreen = GeoUtils.adjustPointsToScreen(GeoUtils.adjustBearing(GeoUtils.getCartesianFromPolarCoordinates(myLocation, npois), -mLastValidBearing), canvasWidth, canvasHeight, mMetersInHeight, mIsPortraitScreenOrientation, vertical_shift_ratio);
        }

        poisCoordinates.clear();
        poisCoordinates.addAll(adjustedPointsToScreen);

        for (BooleanPair pair : adjustedPointsToScreen) {
            if (mLastHazard != null && mLastHazard.poi.mId == ((Poi) pair.b).mId) {
                mDetectedHazardPair = pair;
            } else {
                drawPoi(pair, canvas, false);
            }
        }
        if (mDetectedHazardPair != null) {
            drawPoi(mDetectedHazardPair, canvas, true);
        }
    }


    /**
     * @param poiWithCoordinates is POI with its screen point
     * @param highlight          to draw the detected hazard enlarged and pulsating
     */
    private void drawPoi(BooleanPair poiWithCoordinates, Canvas canvas, boolean highlight) {
        // The pair holds a ScreenPoint in a and the Poi in b; drawPois builds them this way.
        ScreenPoint screenPoint = (ScreenPoint) poiWithCoordinates.a;
        Poi poi = (Poi) poiWithCoordinates.b;

        drawPOIsDirections(canvas, poi, screenPoint, highlight);

        drawHazardIcon(canvas, poi, screenPoint, highlight);
    }

    /**
     * mDirType 2 draws the reversed wedge, then falls through to the forward one. Type 1 draws
     * only the forward wedge, and any other value draws none.
     */
    private void drawPOIsDirections(Canvas canvas, Poi poi, ScreenPoint screenPoint, boolean pulsating) {
        switch (poi.mDirType) {
            case 2:
                drawDirectionalWaveForPOI(canvas, poi.mDirection, screenPoint, true, pulsating);
                // falls through: the forward wave is drawn as well
            case 1:
                drawDirectionalWaveForPOI(canvas, poi.mDirection, screenPoint, false, pulsating);
                break;
            default:
                break;
        }
    }


    /**
     * Picks a speed-limit icon or a type icon and draws it centered on the point at 0.9 × its
     * size, or 1.7 × animatedRatio when highlighted. A 40 px bitmap becomes 36 px normally and
     * pulses between 47.6 and 68 px when highlighted.
     */
    private void drawHazardIcon(Canvas canvas, Poi poi, ScreenPoint screenPoint, boolean pulsating) {
        if (AppUtils.isSpeedLimitType(poi.mType)) {
            mPoiBitmap = SpeedLimitUtils.getIconForSpeedLimitValue(ctx, poi.mSpeedLimit, false);
        } else {
            mPoiBitmap = BitmapFactory.decodeResource(getResources(), AppUtils.getIconForPoiTypeValue(poi.mType, false));
        }
        float ratio;
        if (pulsating) {
            ratio = 1.7f;
        } else {
            ratio = 0.9f;
        }
        double width = ratio * mPoiBitmap.getWidth();
        double height = ratio * mPoiBitmap.getHeight();
        // the pulse animation is started once, for the first highlighted hazard
        if (pulsating && !animationStarted) {
            // Starts at 0.7, the animator's first value, so the icon does not jump when the pulse
            // begins.
            animatedRatio = 0.7f;
            animationStarted = true;
            startPulseAnimation();
        }


        mPoiBounds = new RectF((float) (screenPoint.x - (pulsating ? animatedRatio : 1) * width / 2),
                (float) (screenPoint.y - (pulsating ? animatedRatio : 1) * height / 2),
                (float) (screenPoint.x + (pulsating ? animatedRatio : 1) * width / 2),
                (float) (screenPoint.y + (pulsating ? animatedRatio : 1) * height / 2));

        canvas.drawBitmap(mPoiBitmap, null, mPoiBounds, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * @param degreeOfPoiDirection   direction of the POI in degrees
     * @param screenPoint            the center of direction
     * @param showInBothDirections   draws the wave turned by 180 degrees
     * @param showMoreAccColorizedWA draws a longer wave
     */
    private void drawDirectionalWaveForPOI(Canvas canvas, int degreeOfPoiDirection, ScreenPoint screenPoint, boolean showInBothDirections, boolean showMoreAccColorizedWA) {
        // Draw wave in direction of traveling with 16 degrees width

        float radius = 200;
        // A wedge length of 200 px, stretched to 300 for the highlighted hazard.
        if (showMoreAccColorizedWA) {
            radius *= 1.5f;
        }
        float centerX = (float) screenPoint.x;
        float centerY = (float) screenPoint.y;
        float widthDegrees = 8;
        // Converts a compass direction into canvas degrees, where 0 points right and 90 points
        // down. Subtracting 90 turns north to up, subtracting the bearing makes the view
        // heading-up, and adding 180 reverses it. Direction 90 with bearing 0 gives 0°, pointing
        // right; with bearing 90 it gives -90°, pointing up. A negative remainder is fine for sin
        // and cos.
        float degrees = (((showInBothDirections ? 180f : 0f) - 90 + degreeOfPoiDirection) - mLastValidBearing) % 360f;
        // ±8 degrees gives the wedge a total width of 16 degrees.
        double leftDegrees = degrees - widthDegrees;
        double rightDegrees = degrees + widthDegrees;

        float startLeftPointX = (float) (screenPoint.x + radius * Math.cos(Math.toRadians(leftDegrees)));
        float startLeftPointY = (float) (screenPoint.y + radius * Math.sin(Math.toRadians(leftDegrees)));
        float startRightPointX = (float) (screenPoint.x + radius * Math.cos(Math.toRadians(rightDegrees)));
        float startRightPointY = (float) (screenPoint.y + radius * Math.sin(Math.toRadians(rightDegrees)));

        // Fades from opaque blue at the POI to transparent at the wedge tip. It is set on the
        // shared paint for each call, so each wedge uses its own center.
        Shader shader = new RadialGradient(
                centerX,
                centerY,
                radius,
                // blue
                Color.argb(255, 32, 177, 217),
                Color.argb(0, 32, 177, 217),
                Shader.TileMode.CLAMP);
        mTrianglePaint.setShader(shader);


        // Closed triangle from the POI out to the two edge points and back.
        Path path = new Path();
        path.moveTo(centerX, centerY);
        path.lineTo(startLeftPointX, startLeftPointY);
        path.lineTo(startRightPointX, startRightPointY);
        path.lineTo(centerX, centerY);
        canvas.drawPath(path, mTrianglePaint);
    }

    /**
     * Stored only; the next drawPois matches it by POI id and highlights it.
     */
    public void setHazard(Hazard hazard) {
        mLastHazard = hazard;
    }

    /**
     * Clears the stored pair; drawPois recomputes it from mLastHazard on each frame.
     */
    public void reset() {
        mDetectedHazardPair = null;
    }

    /**
     * Stores the fix and the bearing, then posts a redraw.
     */
    public void updateMyLocation(GpsData gpsData) {

        setLastGpsData(gpsData);
        invalidateView();
    }

    /**
     * Replaces the POI list and the fix under the list's lock, so a frame never projects a
     * half-filled list.
     */
    public void setPois(List<Poi> pois, GpsData gpsData) {
        synchronized (this.npois) {
            setLastGpsData(gpsData);

            this.npois.clear();
            this.npois.addAll(pois);
            invalidateView();
        }
    }

    /**
     * The bearing is taken only when the location reports one; otherwise the last valid bearing
     * keeps the rotation.
     */
    private void setLastGpsData(GpsData gpsData) {
        mLastGpsData = gpsData;
        if (mLastGpsData.location != null && mLastGpsData.location.hasBearing()) {
            mLastValidBearing = mLastGpsData.location.getBearing();
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void registerListener(PoiDetailListener listener) {
        Log.d(TAG, "registerListener");
        this.mListener = listener;
    }

    /**
     * Multiplies mScaleFactor by each step's ratio. Spreading the fingers gives a ratio above 1,
     * which raises the factor and fits more meters, clamped by postOnScaleEvent.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            Log.d(TAG, "mScaleFactor: " + mScaleFactor);

            // Don't let the object get too small or too large.
            postOnScaleEvent();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d(TAG, "onScaleEnd: " + mScaleFactor);
            // Persisted only when the gesture ends; init reads it back.
            SharedPreferences.saveRadarViewZoomFactor(getContext(), mScaleFactor);
            super.onScaleEnd(detector);
        }
    }

    /**
     * Animates animatedRatio from 0.7 to 1 over 1200 ms, reversing without end, and redraws on
     * each frame.
     */
    private void startPulseAnimation() {

        Log.d(TAG, "startPulseAnimation");
        ValueAnimator animator = ValueAnimator.ofFloat(0.7f, 1f);
        animator.setDuration(1200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedRatio = (float) animation.getAnimatedValue();

                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Kept so onDetachedFromWindow can cancel the endless animation.
        mPulseAnimator = animator;
        animator.start();
    }

}
