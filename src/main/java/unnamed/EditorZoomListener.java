/*
 * Keeps the mirror editor's mirrored image views in step with the main image view whenever that
 * view zooms. The single callback branches on the editor's current mode number. Some modes only
 * copy the zoom to two, three or eight views. Others also read the main view's translation and
 * shift chosen views by a computed offset. Results go back into the editor's shared imageMatrix,
 * offsetX and offsetY fields, so they stay readable there after the callback, and modes not listed
 * leave every view untouched.
 */
package unnamed;

import android.graphics.Matrix;

import braberex.MirrorPhotoEditor.Angle_Other.TouchImageView;

/**
 * Holds no state of its own; every value it reads or writes lives on the editor, so the editor's
 * views must exist before a zoom event arrives.
 */
public class EditorZoomListener implements TouchImageView.ZoomListener {


    public final MirrorEditorFragment editor;

    public EditorZoomListener(MirrorEditorFragment editor) {
        this.editor = editor;
    }

    // Copies the main image's zoom, and for some modes its translation, to the mirrored views
    @Override
    public void applyZoomToViews() {
        // Modes are matched by number only; any mode outside 9 to 27 falls through the switch and
        // nothing is synchronised.
        switch (editor.editMode) {
            // Modes 9 to 13 use two mirror views and need only the scale copied, with no offset.
            case 9:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                break;
            case 10:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                break;
            case 11:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                break;
            case 12:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                break;
            case 13:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                break;
            case 14:
                // Reads the nine matrix values of the main view before any copying, so MTRANS_X
                // below holds its current horizontal translation; imageMatrix must hold at least
                // nine floats.
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                // Horizontal offset from a quarter of the view width and half the padding, e.g.
                // image width 600, view width 1000, padding 20, translation -50 gives 600 - 250 +
                // 10 - 50 = 310. It is read after the zoom calls, so the first view's image width
                // is taken once its zoom has been set.
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 4 + editor.padding / 2 + editor.imageMatrix[Matrix.MTRANS_X];
                // In modes 14 and 15 the offset moves the first and second views; the third only
                // gets the zoom.
                editor.firstView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetX(editor.offsetX);
                break;
            case 15:
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 4 + editor.padding / 2 + editor.imageMatrix[Matrix.MTRANS_X];
                editor.firstView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetX(editor.offsetX);
                break;
            // Mode 16 uses three views but needs no offset.
            case 16:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                break;
            // Modes 17 and 18 compute the same offset as 14 and 15 but apply it to the second and
            // third views instead, leaving the first one where it is.
            case 17:
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 4 + editor.padding / 2 + editor.imageMatrix[Matrix.MTRANS_X];
                editor.secondView.setOffsetX(editor.offsetX);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            case 18:
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 4 + editor.padding / 2 + editor.imageMatrix[Matrix.MTRANS_X];
                editor.secondView.setOffsetX(editor.offsetX);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            case 19:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                // Here the matrix is read after the three zoom calls; the offsets still come from
                // the main view's own translation.
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                // Modes 19 to 22 offset on both axes using half the view size and the full
                // padding, e.g. width 600, view width 1000, padding 20, translation -50 gives 600
                // - 500 + 20 - 50 = 70; height uses the same formula with the Y values.
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_X];
                editor.offsetY = editor.firstView.getImageHeight() - editor.viewHeight / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_Y];
                // The first view moves only vertically, the third only horizontally and the second
                // on both axes.
                editor.firstView.setOffsetY(editor.offsetY);
                editor.secondView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetY(editor.offsetY);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            case 20:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_X];
                editor.offsetY = editor.firstView.getImageHeight() - editor.viewHeight / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_Y];
                editor.firstView.setOffsetY(editor.offsetY);
                editor.secondView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetY(editor.offsetY);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            case 21:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_X];
                editor.offsetY = editor.firstView.getImageHeight() - editor.viewHeight / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_Y];
                editor.firstView.setOffsetY(editor.offsetY);
                editor.secondView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetY(editor.offsetY);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            case 22:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_X];
                editor.offsetY = editor.firstView.getImageHeight() - editor.viewHeight / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_Y];
                editor.firstView.setOffsetY(editor.offsetY);
                editor.secondView.setOffsetX(editor.offsetX);
                editor.secondView.setOffsetY(editor.offsetY);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            // Modes 23 and 24 copy the zoom to three views without any offset.
            case 23:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                break;
            case 24:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                break;
            // Mode 25 uses the half-width formula of modes 19 to 22 but only on X, applied to the
            // first and third views; the second keeps its position.
            case 25:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.mainImageView.getImageMatrix().getValues(editor.imageMatrix);
                editor.offsetX = editor.firstView.getImageWidth() - editor.viewWidth / 2 + editor.padding + editor.imageMatrix[Matrix.MTRANS_X];
                editor.firstView.setOffsetX(editor.offsetX);
                editor.thirdView.setOffsetX(editor.offsetX);
                break;
            // Modes 26 and 27 drive eight views and only copy the zoom; no offset is computed.
            case 26:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.fourthView.setZoom(editor.mainImageView);
                editor.fifthView.setZoom(editor.mainImageView);
                editor.sixthView.setZoom(editor.mainImageView);
                editor.seventhView.setZoom(editor.mainImageView);
                editor.eighthView.setZoom(editor.mainImageView);
                break;
            case 27:
                editor.firstView.setZoom(editor.mainImageView);
                editor.secondView.setZoom(editor.mainImageView);
                editor.thirdView.setZoom(editor.mainImageView);
                editor.fourthView.setZoom(editor.mainImageView);
                editor.fifthView.setZoom(editor.mainImageView);
                editor.sixthView.setZoom(editor.mainImageView);
                editor.seventhView.setZoom(editor.mainImageView);
                editor.eighthView.setZoom(editor.mainImageView);
                break;
        }
    }


}
