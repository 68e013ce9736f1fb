/*
 * Robolectric tests for the screen shown after a save. It displays the saved picture and its path,
 * has it scanned into the media store, and shares it through a chooser, through targeted apps or
 * back to the start. Each test writes a real JPEG into the "Mirror" folder of external storage and
 * stores its path in `AppConstants.imagePath` before building the activity. `click` presses a view
 * and returns the next activity intent the screen started, or null if it started none.
 */
package braberex.MirrorPhotoEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;
import unnamed.AppConstants;
import unnamed.MediaScanCompletionListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {
    Angle_ShareActivity a;

    /** Writes a real JPEG at <external storage>/bucket/name. */
    static File picture(String bucket, String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
        // Creates the bucket folder, because the stream below cannot create missing parents.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Before
    public void start() throws Exception {
        HostSetup.standard();
        // This must be set before the activity is built, because the screen reads the path while
        // it is being created.
        AppConstants.imagePath = picture("Mirror", "20240102_093005.jpg").getPath();
        a = Robolectric.buildActivity(Angle_ShareActivity.class).setup().get();
    }

    Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsSavedPictureAndPathAndSharesTheScannedUriToAnyApp() {
        assertEquals(AppConstants.imagePath, ((TextView) a.findViewById(R.id.txtPath)).getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.shareImg)).getDrawable());
        // The screen asked the media scanner to scan the saved path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(AppConstants.imagePath));
        // A failed scan keeps the path; an answered one is what gets shared.
        new MediaScanCompletionListener(a).onScanCompleted(AppConstants.imagePath, null);
        assertEquals(Uri.parse(AppConstants.imagePath), a.imageUri);
        Uri media = Uri.parse("content://media/external/images/media/7");
        new MediaScanCompletionListener(a).onScanCompleted(AppConstants.imagePath, media);

        // The share button wraps the real share intent in a chooser. Its stream is the URI from
        // the last successful scan.
        Intent chooser = click(R.id.sharebtn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Created by :- Mirror\nhttp://play.google.com/store/apps/details?id=braberex.MirrorPhotoEditor",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(media, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The first press, with the package not installed, must start nothing and show the given
     * toast. After the package is installed, the press must start an intent aimed at that package,
     * carrying the credit text and the current `imageUri`.
     */
    void installedOrToast(int button, String pkg, String toast) {
        assertNull(click(button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        HostSetup.installed(pkg);
        Intent sent = click(button);
        assertEquals(pkg, sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Mirror\n"));
        assertEquals(a.imageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void instagramAndFacebookShareOnlyWhenInstalled() {
        installedOrToast(R.id.instagram_btn, "com.instagram.android", "Instagram is not installed in device.");
        installedOrToast(R.id.fb_btn, "com.facebook.katana", "Facebook is not installed in device.");
    }

    @Test
    public void whatsappSharesElseToastsWhenNoAppTakesIt() {
        // Without activity checking, Robolectric records the intent even though nothing handles
        // it.
        assertEquals("com.whatsapp", click(R.id.whatsapp_btn).getPackage());
        // From here on, `startActivity` throws `ActivityNotFoundException` when no activity
        // resolves the intent. The screen must catch that and show a toast instead of starting
        // anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(R.id.whatsapp_btn));
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReturnsToSplashAndBackLeaves() {
        Intent home = click(R.id.imgHome);
        assertEquals(Angle_Splash.class.getName(), home.getComponent().getClassName());
        // Exactly `FLAG_ACTIVITY_CLEAR_TOP`, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(a.isFinishing());
        // The first activity is finishing, so a new one is built to test the back button.
        a = Robolectric.buildActivity(Angle_ShareActivity.class).setup().get();
        click(R.id.imgBack);
        assertTrue(a.isFinishing());
    }
}
