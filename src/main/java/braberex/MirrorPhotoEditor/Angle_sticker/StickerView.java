/*
 * Stickers sit in a list that is drawn in order after the frame's own children, so each later
 * sticker lies on top of the earlier ones. Hit tests walk the list from the end, so a touch picks
 * the topmost sticker under it. An ACTION_DOWN decides the whole gesture. On an icon of the
 * current sticker, that icon's listener gets the down, each move and the up. Elsewhere, the
 * sticker under the finger becomes current, and each move shifts its matrix by the distance from
 * lastX and lastY.
 */
package braberex.MirrorPhotoEditor.Angle_sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import braberex.MirrorPhotoEditor.R;

import unnamed.FlipStickerListener;
import unnamed.Sticker;
import unnamed.StickerTouchHandler;
import unnamed.StickerTouchListener;

/**
 * Holds and draws the stickers over the mirror frame. The current sticker carries the edit icon at
 * its top-left corner and the flip icon at its top-right one; a touch on an icon goes to that
 * icon's listener, a touch on a sticker makes it current and drags it.
 */
public class StickerView extends FrameLayout {

    /**
     * These are separate bits, so applyMode with a mode of 3 (1 | 2) flips the sticker both ways
     * at once.
     */
    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 2;

    public interface OnStickerOperationListener {
        void onStickerTouchFinished(Sticker sticker);
    }

    /**
     * Drawing order: the last sticker added is drawn on top and is the first one hit.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * icons and iconListeners are paired by index: index 0 sits on the current sticker's top-left
     * corner and index 1 on its top-right corner, and onTouchEvent picks the listener of the same
     * index.
     */
    public final Drawable[] icons = new Drawable[2];
    public final StickerTouchListener[] iconListeners = {new StickerTouchHandler(), new FlipStickerListener()};
    /**
     * 12 density-independent pixels in screen pixels (density 2 gives 24 px). It is both the touch
     * radius of an icon and half the side of the square the icon is drawn in.
     */
    public final float iconRadius;
    /**
     * Null when no sticker is selected. A down that misses every icon and sticker clears it, so no
     * icons are drawn.
     */
    public Sticker currentSticker;
    /**
     * Set only by a down on an icon, and cleared by the next down, up or cancel. While it is set,
     * moves go to it instead of dragging the sticker.
     */
    public StickerTouchListener touchedIcon;
    public OnStickerOperationListener onStickerOperationListener;
    public float lastX;
    public float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icons[0] = ContextCompat.getDrawable(context, R.drawable.sticker_ic_edit);
        icons[1] = ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip);
        iconRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void addSticker(Sticker sticker) {
        // setTranslate replaces whatever the matrix held, so the sticker starts unscaled and
        // centred. A 1080x1080 view and a 200x100 sticker give a translation of (440, 490). A view
        // that is not laid out yet (size 0) gives a negative offset.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        // The newest sticker becomes current, so its icons show at once.
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /** Mirrors the current sticker about its centre, as the mode's FLIP_ bits name. */
    public void applyMode(int mode) {
        if (currentSticker == null) {
            return;
        }
        // preScale mirrors about the sticker's own centre, before its existing transform, so the
        // sticker flips in place and does not jump on screen. Mode 1 scales by (-1, 1).
        currentSticker.getMatrix().preScale((mode & FLIP_HORIZONTALLY) != 0 ? -1 : 1, (mode & FLIP_VERTICALLY) != 0 ? -1 : 1,
                currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        invalidate();
    }

    /** Keeps the touch point; the next move drags the current sticker from there. */
    public void handleCurrentStickerTouch(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the children first keeps the stickers and icons above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null) {
            RectF bounds = currentSticker.getMappedBounds();
            for (int i = 0; i < icons.length; i++) {
                float x = i == 0 ? bounds.left : bounds.right;
                // Each icon is a square centred on a top corner. A left edge of 100, a top of 50
                // and a radius of 24 give the edit icon the bounds (76, 26, 124, 74).
                icons[i].setBounds((int) (x - iconRadius), (int) (bounds.top - iconRadius), (int) (x + iconRadius), (int) (bounds.top + iconRadius));
                icons[i].draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = null;
                if (currentSticker != null) {
                    RectF bounds = currentSticker.getMappedBounds();
                    // A touch counts as on an icon when it lies within iconRadius of the corner.
                    // If the two corners are that close, the left icon is tested first and wins.
                    if (Math.hypot(x - bounds.left, y - bounds.top) <= iconRadius) {
                        touchedIcon = iconListeners[0];
                    } else if (Math.hypot(x - bounds.right, y - bounds.top) <= iconRadius) {
                        touchedIcon = iconListeners[1];
                    }
                }
                if (touchedIcon != null) {
                    touchedIcon.onActionDown(this, event);
                    // Returning true on the down keeps the rest of the gesture coming to this
                    // view, and so to the icon.
                    return true;
                }
                currentSticker = null;
                // The loop stops at the first hit from the end, which is the topmost sticker.
                for (int i = stickers.size() - 1; i >= 0 && currentSticker == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        currentSticker = stickers.get(i);
                    }
                }
                invalidate();
                // A false answer to a down means the view gets no more events of this gesture.
                // invalidate still runs first, so a cleared selection is redrawn without icons.
                if (currentSticker == null) {
                    return false;
                }
                handleCurrentStickerTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.onActionMove(this, event);
                } else if (currentSticker != null) {
                    // The drag moves the sticker by the step since the last event, then stores the
                    // new point. From (100, 100) to (110, 95) the sticker moves by (10, -5).
                    currentSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    handleCurrentStickerTouch(event);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.onActionUp(this, event);
                }
                touchedIcon = null;
                return true;
            // A cancelled gesture is not passed to the icon's listener; it only ends the icon's
            // hold on the moves.
            case MotionEvent.ACTION_CANCEL:
                touchedIcon = null;
                return true;
            default:
                return true;
        }
    }
}
