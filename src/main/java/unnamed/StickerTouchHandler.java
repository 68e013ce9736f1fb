/*
 * Touch handling for the current sticker: a press is passed to the sticker view, moves are
 * ignored, and a release notifies the operation listener.
 */
package unnamed;

import android.view.MotionEvent;

import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;

public class StickerTouchHandler implements StickerTouchListener {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent ev) {
        stickerView.handleCurrentStickerTouch(ev);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The listener is optional; without one, a release does nothing.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerTouchFinished(stickerView.getCurrentSticker());
        }
    }
}
