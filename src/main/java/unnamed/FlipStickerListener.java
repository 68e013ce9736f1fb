package unnamed;

import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;

/** The flip icon: mirrors the current sticker left to right. */
public class FlipStickerListener extends StickerActionListener {

    @Override
    public int getMode() {
        return StickerView.FLIP_HORIZONTALLY;
    }
}
