/*
 * Robolectric tests for the start screen. The Start button offers a camera or gallery chooser. The
 * photo then passes through the cropper library's `CropImageActivity`, and the mirror screen opens
 * with a square crop. The tests also cover the interstitial that delays the gallery and album, the
 * rate link, running offline, cancelled and failed steps, and refused permissions. Each hop
 * between screens is driven by hand: the test takes the intent the splash started, builds or
 * answers it, and feeds the result back with `receiveResult`. The set-up grants all three
 * permissions, so only the permission test sees a request.
 */
package braberex.MirrorPhotoEditor;

import static android.Manifest.permission.*;
import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import braberex.MirrorPhotoEditor.Angle_Ui.*;

import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;

import unnamed.UriConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() {
        HostSetup.network(true);
        HostSetup.storageMounted(true);
        // With these granted, the splash goes straight to the camera or gallery instead of asking
        // first.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
    }

    Angle_Splash splash(int button) {
        Angle_Splash s = Robolectric.buildActivity(Angle_Splash.class).setup().get();
        s.findViewById(button).performClick();
        return s;
    }

    /** Start, then item 0 (camera) or 1 (gallery) of its chooser. */
    Angle_Splash start(int item) {
        Angle_Splash s = splash(R.id.start);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        return s;
    }

    /** A JPEG with a red middle square and blue side strips. */
    static byte[] jpeg(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // The red square's side is the shorter dimension, centred. For 60x40 that is m = 40, and
        // the rect runs from (10,0) to (50,40), leaving 10-pixel blue strips at each side.
        int m = Math.min(w, h);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(b).drawRect((w - m) / 2, (h - m) / 2, (w + m) / 2, (h + m) / 2, red);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Runs the crop screen the splash started and hands its answer back; returns the answer. */
    Intent crop(Angle_Splash s, int expectedCode) {
        Intent r = shadowOf(s).getNextStartedActivity();
        // The cropper finishes during `setup`, so its result code and data can be read at once.
        // They are then delivered to the splash's `onActivityResult`.
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, r).setup().get();
        assertTrue(c.isFinishing());
        assertEquals(expectedCode, shadowOf(c).getResultCode());
        shadowOf(s).receiveResult(r, expectedCode, shadowOf(c).getResultIntent());
        return shadowOf(c).getResultIntent();
    }

    /** The mirror screen opened with a square, centred crop of the red middle. */
    void assertMirrorOpened(Angle_Splash s, int side) {
        Intent mirror = shadowOf(s).getNextStartedActivity();
        assertEquals(Angle_MirrorContainerActivity.class.getName(), mirror.getComponent().getClassName());
        // The cropped picture's path arrives in the "picture" extra. Its decoded pixels must equal
        // the splash's static `croppedBitmap`.
        Bitmap out = BitmapFactory.decodeFile(mirror.getStringExtra("picture"));
        assertEquals(side, out.getWidth());
        assertEquals(side, out.getHeight());
        assertTrue(out.sameAs(Angle_Splash.croppedBitmap));
        int corner = out.getPixel(1, 1);
        // A strongly red corner shows the square crop sits inside the red middle and took none of
        // the blue strips.
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
    }

    @Test
    public void cameraPhotoIsCroppedAndOpensMirror() throws Exception {
        Angle_Splash s = start(0);
        Intent cam = shadowOf(s).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes into a FileProvider content URI for the splash's temporary file.
        assertEquals("content://braberex.MirrorPhotoEditor.my.package.name.provider/external_files/temp_photo.jpg", out.toString());
        // Writes a photo into `tempFile` as the camera would, since the splash reads the picture
        // from there rather than from the result data.
        try (FileOutputStream f = new FileOutputStream(s.tempFile)) {
            f.write(jpeg(60, 40));
        }
        shadowOf(s).receiveResult(cam, RESULT_OK, null);
        crop(s, RESULT_OK);
        // The crop side is 40, the shorter side of 60x40.
        assertMirrorOpened(s, 40);
    }

    @Test
    public void galleryWaitsBehindInterstitialThenCrops() {
        Angle_Splash s = start(1);
        InterstitialAd shown = s.interstitialAd;
        // With the network up, the gallery waits behind a loading dialog and an interstitial.
        // Nothing starts until two seconds of main-looper time have passed.
        assertTrue(s.loadingDialog.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(s.loadingDialog.isShowing());
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Shown and closed: the next one is loaded.
        assertNotSame(shown, s.interstitialAd);
        assertTrue(s.interstitialAd.isAdLoaded());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Makes the content resolver return this JPEG for the picked URI. A 30x50 photo gives a
        // crop side of 30.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(30, 50)));
        shadowOf(s).receiveResult(pick, RESULT_OK, new Intent().setData(picked));
        crop(s, RESULT_OK);
        assertMirrorOpened(s, 30);
    }

    @Test
    public void myCreationOpensAlbumBehindInterstitial() {
        Angle_Splash s = splash(R.id.mycreation);
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Angle_MyCreationActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.interstitialAd.isAdLoaded());
    }

    @Test
    public void rateOpensMarket() {
        Intent i = shadowOf(splash(R.id.rate)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=braberex.MirrorPhotoEditor", i.getDataString());
    }

    @Test
    public void offlineNoInterstitialGalleryAndAlbumOpenAtOnce() {
        HostSetup.network(false);
        Angle_Splash s = start(1);
        // Offline, no ad loads, so the gallery and album intents start at once, with no delay.
        assertFalse(s.interstitialAd.isAdLoaded());
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(s).receiveResult(pick, RESULT_CANCELED, null);
        // A cancelled pick starts neither the cropper nor the mirror screen.
        assertNull(shadowOf(s).getNextStartedActivity());
        s.findViewById(R.id.mycreation).performClick();
        assertEquals(Angle_MyCreationActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledCameraAndFailedOrCancelledCropOpenNothing() throws Exception {
        HostSetup.storageMounted(false);
        Angle_Splash s = start(0);
        Intent cam = shadowOf(s).getNextStartedActivity();
        // With storage unmounted, the camera output falls back to `UriConstants.fallbackUri`.
        assertEquals(UriConstants.fallbackUri, cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(s).receiveResult(cam, RESULT_CANCELED, null);
        assertNull(shadowOf(s).getNextStartedActivity());

        try (FileOutputStream f = new FileOutputStream(s.tempFile)) {
            // Bytes that are not an image make the cropper finish with its error code. Its result
            // carries the error, and the splash opens nothing.
            f.write("not an image".getBytes());
        }
        shadowOf(s).receiveResult(cam, RESULT_OK, null);
        Intent failed = crop(s, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        assertNotNull(CropImage.getActivityResult(failed).getError());
        assertNull(shadowOf(s).getNextStartedActivity());

        shadowOf(s).receiveResult(cam, RESULT_OK, null);
        // A fresh camera result starts the cropper again. Cancelling that crop opens nothing.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), RESULT_CANCELED, null);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void permissionsAskedRefusedThenGranted() {
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, CAMERA);
        Angle_Splash s = start(0);
        // With read and camera refused, choosing the camera asks for permissions with request code
        // 1 instead of starting the camera.
        ShadowActivity.PermissionsRequest req = shadowOf(s).getLastRequestedPermission();
        assertEquals(1, req.requestCode);
        // Robolectric records the permission request as a started activity. Taking it here keeps
        // it from being seen as the camera intent below.
        shadowOf(s).getNextStartedActivity(); // the permission dialog
        int d = PackageManager.PERMISSION_DENIED, g = PackageManager.PERMISSION_GRANTED;
        // Both refused: a toast and no activity. Both granted: the camera intent starts,
        // continuing the interrupted choice.
        s.onRequestPermissionsResult(1, req.requestedPermissions, new int[]{d, d});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        s.onRequestPermissionsResult(1, req.requestedPermissions, new int[]{g, g});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(s).getNextStartedActivity().getAction());
    }
}
