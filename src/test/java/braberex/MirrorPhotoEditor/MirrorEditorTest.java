/*
 * Robolectric tests for the mirror editor screen, run on a generated 64x48 photo whose left half
 * is red and right half blue, so mirroring and tiling show up as colour patterns in the rendered
 * frame. The set-up writes that photo as a JPEG to the cache folder and opens the container
 * activity with its path in the "picture" extra. The tests then act on its editor fragment through
 * `ed`. The helpers `click` and `pick` drain the main looper after each action, so layout and
 * posted work finish before any assertion reads sizes, matrices or pixels.
 */
package braberex.MirrorPhotoEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Other.TouchImageView;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MirrorContainerActivity;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEditorTest {
    /**
     * A fresh activity for each test, so a test that overwrites fields such as `viewWidth` or
     * `padding` on `ed` affects only itself.
     */
    Angle_MirrorContainerActivity activity;
    MirrorEditorFragment ed;

    @Before
    public void start() throws Exception {
        // `standard` sets the network online, so `network(false)` must come after it to leave the
        // editor offline.
        HostSetup.standard();
        HostSetup.network(false);
        // Left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Erasing to blue, then painting x 0 to 32 red, covers exactly the left half of the
        // 64-pixel width.
        photo.eraseColor(Color.BLUE);
        new Canvas(photo).drawRect(0, 0, 32, 48, paint(Color.RED));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the colours close enough to pure for the tests' "red above 128"
            // checks, even though JPEG is lossy.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Angle_MirrorContainerActivity.class);
        activity = Robolectric.buildActivity(Angle_MirrorContainerActivity.class, intent.putExtra("picture", file.getPath())).setup().get();
        ed = (MirrorEditorFragment) activity.fragment;
        // Drains the work the fragment posts during creation, so its views have their laid-out
        // sizes when a test starts.
        idle();
    }

    static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        ed.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * The scroll and the first idle make the RecyclerView lay out and bind the item at that
     * position. An item off screen would have no view holder, and the lookup would return null.
     */
    void pick(int position) {
        ed.recyclerView.scrollToPosition(position);
        idle();
        ed.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Draws the frame at its laid-out size, so it needs layout to have run; a zero width or height
     * would make `createBitmap` throw.
     */
    Bitmap frame() {
        Bitmap b = Bitmap.createBitmap(ed.frame.getWidth(), ed.frame.getHeight(), Bitmap.Config.ARGB_8888);
        ed.frame.draw(new Canvas(b));
        return b;
    }

    static float transX(TouchImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MTRANS_X];
    }

    @Test
    public void recreationKeepsOneEditor() {
        // A second controller on the same intent, destroyed and recreated. The assertions check
        // that the restored activity holds exactly one fragment and that its `fragment` field
        // points at one that is attached.
        org.robolectric.android.controller.ActivityController<Angle_MirrorContainerActivity> c =
                Robolectric.buildActivity(Angle_MirrorContainerActivity.class, activity.getIntent()).setup().recreate();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        assertTrue(c.get().fragment.isAdded());
    }

    @Test
    public void modePickShowsMirroredPanes() {
        pick(2);
        assertEquals(2, ed.editMode);
        assertEquals(View.VISIBLE, ed.firstView.getVisibility());
        // Main pane left, its mirror right: the colours reflect across the middle.
        Bitmap b = frame();
        // The horizontal middle of the panes inside the frame, which begin after `padding`. Row
        // 100 is used as a row the panes cover.
        int mid = ed.padding + ed.bitmapWidth / 2;
        // Pixels k to the left and k to the right of the middle must match in red: the right pane
        // is the main pane's reflection.
        for (int k : new int[]{3, 30, 70}) {
            assertEquals(Color.red(b.getPixel(mid - 1 - k, 100)) > 128, Color.red(b.getPixel(mid + k, 100)) > 128);
        }
        // Inside the main pane, its outer edge shows the photo's red side and the area near the
        // middle shows the blue side. This proves the pane shows the photo rather than a single
        // colour.
        assertNotEquals(Color.red(b.getPixel(mid - 4, 100)) > 128, Color.red(b.getPixel(ed.padding + 4, 100)) > 128);
    }

    @Test
    public void panKeepsPanesInStep() {
        // Mode 14 shows four panes, according to the pane table in `eachModeTilesItsPanes`.
        pick(14);
        long t = SystemClock.uptimeMillis();
        // A drag on a mirrored pane, through the panes' parent, moves no pane.
        TouchImageView[] panes = {ed.mainImageView, ed.firstView, ed.secondView, ed.thirdView};
        Matrix[] before = new Matrix[4];
        for (int i = 0; i < 4; i++) {
            before[i] = new Matrix(panes[i].getImageMatrix());
        }
        // 40 pixels inside the first mirrored pane. The drag goes through the container, so the
        // panes' own touch routing decides who receives it.
        float x = ed.firstView.getLeft() + 40;
        ed.effectContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        ed.effectContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - 50, 100, 0));
        for (int i = 0; i < 4; i++) {
            assertEquals(before[i], panes[i].getImageMatrix());
        }
        ed.mainImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
        ed.mainImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, 100, 0));
        float main = transX(ed.mainImageView);
        float width = ed.mainImageView.getImageWidth();
        // Each flipped neighbour shows the main pane reflected across their shared edge.
        assertEquals(ed.mainImageView.getWidth() - main - width, transX(ed.firstView), 0.5);
        assertEquals(transX(ed.firstView), transX(ed.secondView), 0.01);
        assertEquals(main, transX(ed.thirdView), 0.01);
        // The drag must have moved the image away from its centred position, or the equalities
        // above would hold trivially.
        assertNotEquals((ed.mainImageView.getWidth() - width) / 2, main, 1);

        // The worked example: image width 400, viewWidth 1000, padding 20, MTRANS_X 30.
        ed.viewWidth = 1000;
        ed.padding = 20;
        // Dividing by the intrinsic width makes the drawn image exactly 400 wide, whatever size
        // the photo decoded to.
        float s = 400f / ed.mainImageView.getDrawable().getIntrinsicWidth();
        ed.mainImageView.zoomMatrix.setScale(s, s);
        ed.mainImageView.zoomMatrix.postTranslate(30, 0);
        ed.mainImageView.zoomListener.applyZoomToViews();
        // With these inputs the editor is expected to compute an offset of 190. The first pane is
        // placed at -190, the negative of that offset.
        assertEquals(190, ed.offsetX, 0.01);
        assertEquals(-190, transX(ed.firstView), 0.01);
    }

    @Test
    public void stylePickShowsOverlayWithItsMode() {
        // Style positions from 20 up map onto the cycle 17, 14, 15. Position 21 is `(21 - 20) % 3
        // = 1`, which gives mode 14.
        click(R.id.style_button);
        pick(21);
        assertEquals(14, ed.editMode);
        assertEquals(14, ed.activeType);
        assertEquals(-1, ed.selectedIndex);
        assertEquals(View.VISIBLE, ed.effectImageView.getVisibility());
        Bitmap overlay = ((BitmapDrawable) ed.effectImageView.getDrawable()).getBitmap();
        // The overlay is the style icon stretched to the pane width. Its corner pixel matches the
        // icon's corner, and the icon's pixel (12,12) lands at the overlay's centre.
        assertEquals(ed.bitmapWidth, overlay.getWidth());
        Bitmap style = BitmapFactory.decodeResource(ed.getResources(), AppConfig.filterIcons[21]);
        assertEquals(style.getPixel(0, 0), overlay.getPixel(0, 0));
        assertEquals(style.getPixel(12, 12), overlay.getPixel(ed.bitmapWidth / 2, ed.bitmapHeight / 2));
    }

    @Test
    public void blurOnAndOff() {
        click(R.id.blurIcon);
        assertTrue(ed.paddingApplied);
        // With blur on, the container's side padding grows to a tenth of the view width, so a
        // blurred copy of the photo shows around the panes.
        assertEquals(ed.viewWidth / 10, ed.effectContainer.getPaddingLeft());
        Bitmap blurred = ((BitmapDrawable) ed.backgroundView.getBackground()).getBitmap();
        assertEquals(16, blurred.getWidth());
        // The red-blue edge is smeared into purple.
        int c = blurred.getPixel(8, 6);
        assertTrue(Color.red(c) > 60 && Color.blue(c) > 60);
        // The panes fit inside the wider padding.
        assertEquals(ed.bitmapWidth, ed.mainImageView.getWidth());
        click(R.id.blurIcon);
        assertFalse(ed.paddingApplied);
        // Switching blur off restores the narrow `borderPadding`.
        assertEquals(ed.borderPadding, ed.effectContainer.getPaddingLeft());
    }

    @Test
    public void saveWritesJpegAndOpensShare() {
        click(R.id.save_button);
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mirror").listFiles();
        assertEquals(1, files.length);
        // The saved name is eight digits, an underscore, six digits and ".jpg". The path is also
        // stored in `AppConstants.imagePath`, where the share screen reads it.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertEquals(files[0].getAbsolutePath(), AppConstants.imagePath);
        // The saved image is rendered at the editor's view width.
        assertEquals(ed.viewWidth, BitmapFactory.decodeFile(AppConstants.imagePath).getWidth());
        assertEquals(Angle_ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachModeTilesItsPanes() {
        // The visible pane count for each of modes 0 to 27, indexed by mode. For example, mode 9
        // shows three panes and modes 26 and 27 show nine.
        int[] panes = {1, 1, 2, 2, 2, 2, 1, 1, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, 9};
        TouchImageView[] views = {ed.mainImageView, ed.firstView, ed.secondView, ed.thirdView,
                ed.fourthView, ed.fifthView, ed.sixthView, ed.seventhView, ed.eighthView};
        for (int mode = 0; mode < 28; mode++) {
            // Calls the static entry point directly, without the list. The idle then lets the new
            // pane sizes take effect.
            MirrorEditorFragment.applyEffect(ed, mode);
            idle();
            int n = 0, area = 0;
            for (TouchImageView v : views) {
                if (v.getVisibility() == View.VISIBLE) {
                    n++;
                    area += v.getWidth() * v.getHeight();
                }
            }
            assertEquals("mode " + mode, panes[mode], n);
            // The visible panes' areas must add up to the panes' full area, so no mode leaves part
            // of it uncovered by size.
            assertEquals("mode " + mode, ed.bitmapWidth * ed.bitmapHeight, area);
        }
    }

    @Test
    public void stylePositionsGiveTypes() {
        MirrorEditorFragment.ThreeDStyleAdapter adapter = new MirrorEditorFragment.ThreeDStyleAdapter(ed);
        // Positions 0 to 19 alternate between modes 0 and 1. Positions 20 to 25 repeat the cycle
        // below, so position 23 gives `special[0]`, which is 17.
        int[] special = {17, 14, 15};
        for (int p = 0; p < 26; p++) {
            // The listener is called with a null view, so it must act only on its adapter and
            // position.
            new FilterItemClickListener(adapter, p).onClick(null);
            assertEquals(p <= 19 ? p % 2 : special[(p - 20) % 3], ed.editMode);
            assertEquals(ed.editMode, ed.activeType);
            assertEquals(p, ed.filterIndex);
        }
    }

    @Test
    public void stylePickLeavesBlur() {
        click(R.id.blurIcon);
        click(R.id.style_button);
        // Picking a style turns blur off again: the padding goes back to `borderPadding`, and the
        // frame's corner is plain white.
        pick(4);
        assertFalse(ed.paddingApplied);
        assertEquals(ed.borderPadding, ed.effectContainer.getPaddingLeft());
        assertEquals(Color.WHITE, frame().getPixel(1, 1));
        // The blur icon's bitmap is checked for one fixed colour at (5,5).
        assertEquals(0xFF616161, ((BitmapDrawable) ed.blurIcon.getDrawable()).getBitmap().getPixel(5, 5));
    }
}
