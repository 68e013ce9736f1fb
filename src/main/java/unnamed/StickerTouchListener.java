/*
 * Lets a StickerView icon react to the three stages of a touch; each call gets the view and the
 * touch event.
 */
package unnamed;

import android.view.MotionEvent;

import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;

/** Takes the touches of a StickerView icon. */
public interface StickerTouchListener {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
