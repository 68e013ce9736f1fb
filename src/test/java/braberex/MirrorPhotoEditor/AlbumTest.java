/*
 * Robolectric tests of the album screen with native graphics. open() writes dated pictures into a
 * "Mirror" folder and one into "Other", builds Angle_MyCreationActivity and runs the main looper.
 * The tests then click cells, the preview's rows and the delete button, checking files on disk,
 * the media scanner's saved paths, started intents and toasts. idle advances the main looper so
 * posted and delayed work runs before each check.
 */
package braberex.MirrorPhotoEditor;

import static braberex.MirrorPhotoEditor.ShareScreenTest.picture;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;
import host.MediaStoreProvider;
import unnamed.ImageScanListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * The screen under test and the two listed pictures, which open(true) sets.
     */
    Angle_MyCreationActivity a;
    File older, newer;

    void open(boolean withPictures) throws Exception {
        HostSetup.standard();
        if (withPictures) {
            // Created newer first, yet the tests expect the older picture at position 0.
            newer = picture("Mirror", "20240102_093005.jpg");
            older = picture("Mirror", "20231231_213005.jpg");
            // Outside the Mirror folder, so it must not be listed.
            picture("Other", "20240101_120000.jpg");
        }
        a = Robolectric.buildActivity(Angle_MyCreationActivity.class).setup().get();
        // Runs the tasks already due on the main looper, so the list is filled before any check.
        idle(0);
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View cell(int position, int id) {
        // The cell must be bound: findViewHolderForAdapterPosition gives null for a position that
        // is not laid out.
        return a.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    String text(View v) {
        return ((TextView) v).getText().toString();
    }

    int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Clicks the album's delete and answers the dialog, checking its question. */
    void delete(String question, int button) {
        a.findViewById(R.id.layDelete).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message tells which delete ran: one picture from the preview, or all pictures from
        // the list.
        assertEquals(question, text(d.findViewById(android.R.id.message)));
        d.getButton(button).performClick();
        // Runs posted work first, then 100 ms of delayed work, before checking that the dialog is
        // gone.
        idle(0);
        idle(100);
        assertFalse(d.isShowing());
    }

    @Test
    public void listsTheAppsBucketWithDateTexts() throws Exception {
        open(true);
        assertEquals(2, a.albumAdapter.getItemCount());
        // The name's date and time show as dd/MM/yyyy hh:mm a: 20231231_213005 becomes 31/12/2023
        // 09:30 PM, with the seconds dropped.
        assertEquals("31/12/2023 09:30 PM", text(cell(0, R.id.textView)));
        assertEquals("02/01/2024 09:30 AM", text(cell(1, R.id.textView)));
        assertEquals(View.GONE, shown(R.id.noImage));
        assertEquals(View.VISIBLE, shown(R.id.layDelete));
    }

    @Test
    public void listsNamesWithoutDateTime() throws Exception {
        picture("Mirror", "IMG_1234.jpg");
        picture("Mirror", "holiday.jpg");
        open(false);
        assertEquals(2, a.albumAdapter.getItemCount());
        // Names that do not follow yyyyMMdd_HHmmss get a blank date text.
        assertEquals("", text(cell(0, R.id.textView)).trim() + text(cell(1, R.id.textView)).trim());
    }

    @Test
    public void emptyAlbumShowsNoImageAndHidesDelete() throws Exception {
        open(false);
        assertEquals(View.VISIBLE, shown(R.id.noImage));
        // The delete button is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, shown(R.id.layDelete));
    }

    @Test
    public void tapOpensPreviewBackReturnsThenLeaves() throws Exception {
        open(true);
        cell(1, R.id.imageView).performClick();
        assertEquals(View.VISIBLE, shown(R.id.layBottom));
        assertEquals("02/01/2024 09:30 AM", text(a.titleText));
        // Opening a preview asks the media scanner to scan that file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newer.getPath()));
        a.findViewById(R.id.layBack).performClick();
        assertEquals(View.GONE, shown(R.id.layBottom));
        assertEquals("Album", text(a.titleText));
        assertFalse(a.isFinishing());
        // The first back only closes the preview; the second leaves the screen.
        a.findViewById(R.id.layBack).performClick();
        assertTrue(a.isFinishing());
    }

    Intent sent() {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Every share carries the same text and the FileProvider uri of the older picture under
        // external_files/Mirror, since these tests share cell 0.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Mirror\nhttps://play.google.com/"));
        assertEquals(Uri.parse("content://braberex.MirrorPhotoEditor.my.package.name.provider/external_files/Mirror/"
                + older.getName()), i.getParcelableExtra(Intent.EXTRA_STREAM));
        return i;
    }

    @Test
    public void sharesFromCellAndFromPreviewToInstalledApps() throws Exception {
        open(true);
        cell(0, R.id.imgShare).performClick();
        // A null package means no app is targeted, so any app may take it.
        assertNull(sent().getPackage());

        cell(0, R.id.imageView).performClick();
        // Delivers the scan result by hand, with the picture's media-store uri, as the scanner
        // would after the preview opens.
        new ImageScanListener(a).onScanCompleted(older.getPath(),
                Uri.parse("content://media/external/images/media/" + MediaStoreProvider.idOf(older)));
        int[] rows = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] apps = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        String[] pkgs = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"};
        for (int i = 0; i < rows.length; i++) {
            // Each app row first refuses with a toast while the app is missing, then targets its
            // package once HostSetup marks it installed.
            a.findViewById(rows[i]).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("Install " + apps[i] + " first", ShadowToast.getTextOfLatestToast());
            HostSetup.installed(pkgs[i]);
            a.findViewById(rows[i]).performClick();
            assertEquals(pkgs[i], sent().getPackage());
        }
        a.findViewById(R.id.lyMore).performClick();
        assertNull(sent().getPackage());
    }

    @Test
    public void deletesFromCellsUntilEmpty() throws Exception {
        open(true);
        // The cell's delete shows no dialog and acts after the delay.
        cell(0, R.id.imgDelete).performClick();
        idle(100);
        assertFalse(older.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(older.getPath()));
        assertEquals(1, a.albumAdapter.getItemCount());
        // The remaining picture moves up to position 0.
        assertEquals("02/01/2024 09:30 AM", text(cell(0, R.id.textView)));
        assertEquals(View.VISIBLE, shown(R.id.layDelete));
        cell(0, R.id.imgDelete).performClick();
        idle(100);
        assertFalse(newer.exists());
        assertEquals(0, a.albumAdapter.getItemCount());
        assertEquals(View.VISIBLE, shown(R.id.noImage));
        assertEquals(View.INVISIBLE, shown(R.id.layDelete));
    }

    @Test
    public void deletesPreviewedPictureAfterYes() throws Exception {
        open(true);
        cell(1, R.id.imageView).performClick();
        // From the preview, only the picture shown (the newer one) is removed, and the preview
        // closes.
        delete("Are you sure to delete?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, a.albumAdapter.getItemCount());
        assertEquals(View.GONE, shown(R.id.layBottom));
        assertEquals(View.VISIBLE, shown(R.id.layDelete));
    }

    @Test
    public void deleteAllAfterYesAndNoKeepsAll() throws Exception {
        open(true);
        // No keeps both files; yes then removes every listed picture and shows the empty state.
        delete("Are you sure to delete all images?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(older.exists() && newer.exists());
        assertEquals(2, a.albumAdapter.getItemCount());
        delete("Are you sure to delete all images?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists() || newer.exists());
        assertEquals(0, a.albumAdapter.getItemCount());
        assertEquals(View.VISIBLE, shown(R.id.noImage));
        assertEquals(View.INVISIBLE, shown(R.id.layDelete));
    }
}
