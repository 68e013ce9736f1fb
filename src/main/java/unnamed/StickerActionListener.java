/*
 * Base for sticker touch handlers that act only when the finger lifts. Down and move events do
 * nothing, and on up the sticker view applies whatever mode the subclass returns from getMode.
 */
package unnamed;

import android.view.MotionEvent;

import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;

public abstract class StickerActionListener implements StickerTouchListener {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.applyMode(getMode());
    }

    /**
     * Read fresh on each up event, so a subclass may return a different mode each time.
     */
    public abstract int getMode();

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }
}
