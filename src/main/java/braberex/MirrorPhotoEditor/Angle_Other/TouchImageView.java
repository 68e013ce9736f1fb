package braberex.MirrorPhotoEditor.Angle_Other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms by pinch and pans by drag through its image matrix. At its least zoom
 * the image fits the view, or fills it when the layout asks for centerCrop. A disabled view
 * ignores touches.
 */
public class TouchImageView extends ImageView {

    public interface ZoomListener {
        void applyZoomToViews();
    }

    public Matrix zoomMatrix;
    public final float[] values = new float[9];
    public final boolean fill;
    public float baseScale = 1f;
    public float lastX;
    public float lastY;
    public ZoomListener zoomListener;
    public final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill = getScaleType() == ScaleType.CENTER_CROP;
        setScaleType(ScaleType.MATRIX);
        // ImageView does not read the layout's android:enabled; a pane marked false takes no touches.
        setEnabled(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "enabled", true));
        zoomMatrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom stays between the fitted scale and four times it.
                float scale = zoomMatrix.mapRadius(1f);
                float target = Math.max(baseScale, Math.min(scale * detector.getScaleFactor(), baseScale * 4));
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Back to the least zoom, the image centred. */
    public void fitImage() {
        Drawable d = getDrawable();
        if (zoomMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float sx = (float) getWidth() / d.getIntrinsicWidth();
        float sy = (float) getHeight() / d.getIntrinsicHeight();
        baseScale = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        zoomMatrix.setScale(baseScale, baseScale);
        zoomMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2,
                (getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
        setImageMatrix(zoomMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public Matrix getImageMatrix() {
        return zoomMatrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        int index = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // A pan keeps the image over the whole view, or centred on an axis it does not fill.
                zoomMatrix.getValues(values);
                values[Matrix.MTRANS_X] = clamp(values[Matrix.MTRANS_X], getWidth(), getImageWidth());
                values[Matrix.MTRANS_Y] = clamp(values[Matrix.MTRANS_Y], getHeight(), getImageHeight());
                zoomMatrix.setValues(values);
                setImageMatrix(zoomMatrix);
                if (zoomListener != null) {
                    zoomListener.applyZoomToViews();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer left at index 0 is the one that stays down.
                index = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    public static float clamp(float trans, float viewSize, float imageSize) {
        return imageSize <= viewSize ? (viewSize - imageSize) / 2 : Math.max(viewSize - imageSize, Math.min(trans, 0));
    }

    /** Takes the other view's zoom and pan. */
    public void setZoom(TouchImageView other) {
        zoomMatrix.set(other.zoomMatrix);
        setImageMatrix(zoomMatrix);
    }

    public float getImageWidth() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * zoomMatrix.mapRadius(1f);
    }

    public float getImageHeight() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * zoomMatrix.mapRadius(1f);
    }

    /** Shifts the image so its left edge lies offsetX left of the view's. */
    public void setOffsetX(float offsetX) {
        zoomMatrix.getValues(values);
        values[Matrix.MTRANS_X] = -offsetX;
        zoomMatrix.setValues(values);
        setImageMatrix(zoomMatrix);
    }

    public void setOffsetY(float offsetY) {
        zoomMatrix.getValues(values);
        values[Matrix.MTRANS_Y] = -offsetY;
        zoomMatrix.setValues(values);
        setImageMatrix(zoomMatrix);
    }
}
