/*
 * Robolectric tests for text stickers on the mirror editor. The tests add, edit, flip, drag,
 * deselect and save stickers, and check how `TextSticker` fits text into its box. `openEditor`
 * opens the editor on a grey 40x40 photo. Pressing the text button starts the text-editing
 * activity for a result. `textEditor` builds that activity itself, types into it, presses done,
 * close or back, and returns its result code to the editor. Request 11 adds a sticker; request 12
 * comes from a sticker's edit icon.
 */
package braberex.MirrorPhotoEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_EditActivity;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MirrorContainerActivity;
import braberex.MirrorPhotoEditor.Angle_sticker.StickerView;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    Activity editor;
    StickerView stickers;

    void openEditor() throws Exception {
        HostSetup.standard();
        File photo = File.createTempFile("pic", ".jpg");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        editor = Robolectric.buildActivity(Angle_MirrorContainerActivity.class,
                new Intent().putExtra("picture", photo.getPath())).setup().get();
        // The sticker view found in the editor's layout, whose sticker list and touch handling the
        // tests drive directly.
        stickers = editor.findViewById(R.id.sticker_view);
    }

    /** Checks the editor opened the text editor with the request and seed, then runs it. */
    void textEditor(int request, String seed, String typed, int button) {
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Angle_EditActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because the support library uses the high bits to
        // route results started from a fragment.
        assertEquals(request, started.requestCode & 0xffff);
        // Built without the started intent. The field's starting text is then compared with
        // `seed`.
        Angle_EditActivity a = Robolectric.buildActivity(Angle_EditActivity.class).setup().get();
        assertEquals(seed, a.textField.getText().toString());
        a.textField.setText(typed);
        // Button 0 means leaving with the back key instead of pressing a view.
        if (button == 0) {
            a.onBackPressed();
        } else {
            a.findViewById(button).performClick();
        }
        assertTrue(a.isFinishing());
        // Only the result code is returned, with null data.
        shadowOf(editor).receiveResult(started.intent, shadowOf(a).getResultCode(), null);
    }

    void addText(String text) throws Exception {
        openEditor();
        editor.findViewById(R.id.text_button).performClick();
        textEditor(11, "", text, R.id.done_et);
    }

    TextSticker current() {
        return (TextSticker) stickers.currentSticker;
    }

    /**
     * Down, move and up at one timestamp. With a zero offset it is a tap.
     */
    void touch(float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    Bitmap save() {
        editor.findViewById(R.id.save_button).performClick();
        return BitmapFactory.decodeFile(AppConstants.imagePath);
    }

    @Test
    public void addedTextShowsAndIsSaved() throws Exception {
        openEditor();
        // The saved picture from before the sticker, compared pixel by pixel with the one saved
        // after it.
        Bitmap before = save();
        editor.findViewById(R.id.text_button).performClick();
        textEditor(11, "", "Hi", R.id.done_et);
        TextSticker s = current();
        assertEquals("Hi", s.getText());
        assertEquals(255, s.getAlpha());
        RectF r = s.getMappedBounds();
        // A new sticker is centred vertically in the view, fully opaque.
        assertEquals(stickers.getHeight() / 2f, r.centerY(), 1);
        // Both corner icons are drawn whole inside the view.
        stickers.draw(new Canvas(Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect view = new Rect(0, 0, stickers.getWidth(), stickers.getHeight());
        assertTrue(view.contains(stickers.icons[0].getBounds()) && view.contains(stickers.icons[1].getBounds()));
        Bitmap after = save();
        int changed = 0;
        // Scans the middle half of the sticker's area. More than 20 pixels whose red changed by
        // over 64 show the text was drawn into the saved JPEG.
        for (int x = (int) r.width() / 4; x < r.width() * 3 / 4; x++) {
            for (int y = (int) (r.top + r.height() / 4); y < r.bottom - r.height() / 4; y++) {
                changed += Math.abs(Color.red(before.getPixel(x, y)) - Color.red(after.getPixel(x, y))) > 64 ? 1 : 0;
            }
        }
        assertTrue(changed > 20);
    }

    @Test
    public void editIconEditsTheText() throws Exception {
        addText("Hi");
        RectF r = current().getMappedBounds();
        // A tap just inside the top-left corner hits the edit icon. That reopens the text editor
        // with request 12, seeded with the current text.
        touch(r.left + 2, r.top + 2, 0, 0);
        textEditor(12, "Hi", "Bye", R.id.done_et);
        assertEquals("Bye", current().getText());
        // Editing replaces the text in place instead of adding a second sticker.
        assertEquals(1, stickers.stickers.size());
    }

    @Test
    public void flipIconFlipsAndTouchDrags() throws Exception {
        addText("Hi");
        TextSticker s = current();
        RectF r = s.getMappedBounds();
        // A tap inside the top-right corner hits the flip icon. The matrix's x scale becomes -1,
        // the mapped bounds stay the same, and no editor opens.
        touch(r.right - 2, r.top + 2, 0, 0);
        float[] m = new float[9];
        s.getMatrix().getValues(m);
        assertEquals(-1, m[0], 0);
        assertEquals(r, s.getMappedBounds());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // Dragging from the centre moves the bounds by exactly the drag, and the same sticker
        // stays selected.
        touch(r.centerX(), r.centerY(), 20, -10);
        r.offset(20, -10);
        assertEquals(r, s.getMappedBounds());
        assertSame(s, current());
        // A tap just below the sticker, on empty space, leaves no sticker selected.
        touch(r.centerX(), r.bottom + 5, 0, 0);
        assertNull(current());
    }

    @Test
    public void closeAndBackChangeNothing() throws Exception {
        addText("Hi");
        RectF r = current().getMappedBounds();
        touch(r.left, r.top, 0, 0);
        // Close keeps the old text even though something else was typed.
        textEditor(12, "Hi", "Bye", R.id.close_et);
        assertEquals("Hi", current().getText());

        editor.findViewById(R.id.text_button).performClick();
        textEditor(11, "", "Bye", 0);
        // Back from an add leaves `AppConfig.text` empty. Done with empty text adds no sticker and
        // leaves the existing one as it was.
        assertEquals("", AppConfig.text);
        editor.findViewById(R.id.text_button).performClick();
        textEditor(11, "", "", R.id.done_et);
        assertEquals(1, stickers.stickers.size());
        assertEquals("Hi", current().getText());
    }

    static TextSticker sticker(int w, int h, String text) {
        TextSticker s = new TextSticker(RuntimeEnvironment.getApplication());
        s.setWidth(w);
        s.setHeight(h);
        // The sticker's own drawable is passed back in after the size is set, before the text is
        // fitted.
        s.setDrawable(s.getDrawable());
        return s.setText(text).fitText();
    }

    @Test
    public void fitTextShrinksThenCuts() {
        String text = "Mirror mirror on the wall";
        // 200x60 is large enough to hold the whole text at a size between the minimum and maximum,
        // within a layout no taller than 60.
        TextSticker s = sticker(200, 60, text);
        float px = s.textPaint.getTextSize();
        assertTrue(px < s.maxTextSize && px > s.minTextSize);
        assertEquals(text, s.getText());
        assertTrue(s.textLayout.getHeight() <= 60);

        // 100x20 is too small even at the minimum size, so the text is cut to a prefix that fits
        // on one line.
        s = sticker(100, 20, text);
        assertEquals(s.minTextSize, s.textPaint.getTextSize(), 0);
        assertTrue(s.getText().length() < text.length() && text.startsWith(s.getText()));
        assertEquals(1, s.textLayout.getLineCount());
    }

    @Test
    public void emptyTextBuildsNoLayout() {
        // Empty text builds no layout at all, leaving `textLayout` null.
        assertNull(sticker(200, 60, "").textLayout);
    }
}
