/*
 * Entry screen that routes three actions through a runtime permission check, an optional
 * interstitial pause, then image acquisition and a square crop before opening
 * Angle_MirrorContainerActivity. pendingAction selects the branch in proceedByAction; it is public
 * and is only read within this class. Gallery picks (request 2) are copied into tempFile and
 * camera shots (request 3) are written there through a FileProvider URI, so both paths feed the
 * same file to CropImage. The crop result is decoded into the static croppedBitmap and its path is
 * passed as the "picture" extra. The static helpers expose fields and methods to the listener
 * classes built in onCreate.
 */
package braberex.MirrorPhotoEditor.Angle_Ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import braberex.MirrorPhotoEditor.R;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lal.adhish.gifprogressbar.GifView;

import unnamed.StartClickListener;
import unnamed.MyCreationClickListener;
import unnamed.RateClickListener;
import unnamed.SplashDismissTask;
import unnamed.DelayedMyCreationTask;
import unnamed.InterstitialLoadListener;
import unnamed.NativeLoadListener;
import unnamed.UriConstants;

public class Angle_Splash extends AppCompatActivity {

    /**
     * Static, so the decoded crop outlives this activity and is reachable from other screens; it
     * is replaced on each successful crop.
     */
    public static Bitmap croppedBitmap;
    public LinearLayout bottomLayout, topAdLayout, bottomAdLayout;
    public InterstitialAd interstitialAd;
    public Uri cameraUri;
    public Context context;
    public NativeAd nativeAd;
    public AlertDialog loadingDialog;
    public File tempFile;
    /**
     * Any value other than 1, 2 or 3, including the initial 0, makes proceedByAction do nothing.
     */
    public int pendingAction = 0; // 1 = camera, 2 = gallery, 3 = my creations

    // Static access used by the screen's listeners
    public static void proceedWithPermissions(Angle_Splash splash) {
        splash.checkPermissionsAndProceed();
    }

    public static void rateApp(Angle_Splash splash) {
        splash.openMarketRate();
    }

    public static void openGallery(Angle_Splash splash) {
        splash.pickImage();
    }

    public static InterstitialAd getInterstitialAd(Angle_Splash splash) {
        return splash.interstitialAd;
    }

    public static NativeAd getNativeAd(Angle_Splash splash) {
        return splash.nativeAd;
    }

    public static LinearLayout getTopAdLayout(Angle_Splash splash) {
        return splash.topAdLayout;
    }

    public static LinearLayout getBottomAdLayout(Angle_Splash splash) {
        return splash.bottomAdLayout;
    }

    /**
     * Returns the layout it stores, so a caller can assign and use it in one expression; the
     * bottom setter below works the same way.
     */
    public static LinearLayout setTopAdLayout(Angle_Splash splash, LinearLayout layout) {
        splash.topAdLayout = layout;
        return layout;
    }

    public static LinearLayout setBottomAdLayout(Angle_Splash splash, LinearLayout layout) {
        splash.bottomAdLayout = layout;
        return layout;
    }

    /**
     * Writes only bytesRead bytes each pass so the last partial chunk is not padded: a 2500-byte
     * stream goes out as 1024, 1024 and 452. It closes neither stream; the caller owns them.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angle_activity_splash);

        bottomLayout = findViewById(R.id.bottom);
        // The native ad depends on connectivity, but the interstitial below is requested
        // regardless.
        if (isNetworkAvailable()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        context = this;
        // One fixed file name is reused for gallery copies, camera output and crop input, so every
        // new pick overwrites the previous one; it lives at the external storage root when
        // mounted, otherwise in the app-private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        findViewById(R.id.start).setOnClickListener(new StartClickListener(this));
        findViewById(R.id.mycreation).setOnClickListener(new MyCreationClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
    }

    /**
     * Both READ_EXTERNAL_STORAGE and CAMERA must be granted for this to return true.
     */
    public final boolean hasPermissions() {
        int res1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        return res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1 is the only code handled in onRequestPermissionsResult.
     */
    public final void requestPermissions() {
        int PermissionsRequestCode = 1;
        String[] permissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(this, permissions, PermissionsRequestCode);
    }


    /**
     * When both requested permissions are granted, the same pendingAction is resumed through
     * proceedByAction; otherwise only a toast is shown and nothing else happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager
                        .PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                    proceedByAction();
                } else {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * The market: scheme asks an installed store app to open this package's listing.
     */
    public final void openMarketRate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The listener receives this activity; proceedByAction later checks isAdLoaded to decide
     * whether to pause before continuing.
     */
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        this.interstitialAd.setAdListener(new InterstitialLoadListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Request code 2 ties the result to the gallery branch of onActivityResult.
     */
    public final void pickImage() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * When storage is mounted, the capture is directed into tempFile through a FileProvider URI
     * whose authority is the package name plus a fixed suffix, which must match a provider
     * declared in the manifest; otherwise UriConstants.fallbackUri is used. If no camera activity
     * exists, the exception is caught and the tap has no effect.
     */
    public final void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cameraUri = FileProvider.getUriForFile(Angle_Splash.this,
                        getApplicationContext().getPackageName() + ".my.package.name.provider", tempFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriConstants.fallbackUri);

            }
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, 3);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Runtime permissions are checked only above API 21; on 21 and below the action proceeds
     * directly.
     */
    public final void checkPermissionsAndProceed() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP && !hasPermissions()) {
            requestPermissions();
        } else {
            proceedByAction();
        }
    }
    /**
     * Builds a non-cancelable dialog showing the ad GIF on a transparent window and keeps it in
     * loadingDialog.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);
        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
    }

    /**
     * Always crops from tempFile with a fixed 1:1 ratio; the result comes back under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startCrop() {
        CropImage.ActivityBuilder crop = CropImage.activity(Uri.fromFile(tempFile));
        crop.setAspectRatio(1, 1); // Square crop
        crop.setGuidelines(CropImageView.Guidelines.ON);
        crop.start(this);
    }

    /**
     * The camera never waits for an ad. Gallery and my creations show the loading dialog and post
     * their continuation 2000 ms later on a Handler bound to the calling thread's looper when the
     * interstitial is loaded; otherwise they continue at once.
     */
    public final void proceedByAction() {
        if (pendingAction == 1) {
            openCamera();
        } else if (pendingAction == 2) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                showLoadingDialog();
                new Handler().postDelayed(new SplashDismissTask(this), 2000);
            } else {
                pickImage();
            }
        } else if (pendingAction == 3) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                showLoadingDialog();
                new Handler().postDelayed(new DelayedMyCreationTask(this), 2000);
            } else {
                startActivity(new Intent(getApplicationContext(), Angle_MyCreationActivity.class));
            }
        }
    }

    /**
     * Results for codes 2 and 3 are acted on only with RESULT_OK, while the crop block below is
     * checked separately because it distinguishes its own success and error codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 2) { // Gallery pick
                try {
                    // Copies the picked content URI into tempFile so the cropper always reads a
                    // local file; any exception, including a failed copy, skips startCrop.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    startCrop();
                } catch (Exception ignored) {
                }
            } else if (requestCode == 3) { // Camera capture
                // The camera already wrote into tempFile through EXTRA_OUTPUT, so no copy is
                // needed before cropping.
                startCrop();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                // Converts the cropper's URI to a file path; decodeFile returns null when that
                // path is unreadable or not an image, leaving croppedBitmap null.
                String croppedPath = getRealPath(imageUri);

                croppedBitmap = BitmapFactory.decodeFile(croppedPath);
                Intent mirrorIntent = new Intent(getApplicationContext(), Angle_MirrorContainerActivity.class);
                mirrorIntent.putExtra("picture", croppedPath);
                startActivity(mirrorIntent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    /**
     * Hides native_ad_container when offline; otherwise the NativeLoadListener receives this
     * activity for the load callbacks.
     */
    public final void loadNativeAd() {
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            this.nativeAd.setAdListener(new NativeLoadListener(this));
            this.nativeAd.loadAd();
            return;
        }
        nativeAdContainer.setVisibility(View.GONE);
    }

    /**
     * Projects only the DATA column; getColumnIndexOrThrow throws IllegalArgumentException if it
     * is absent, rather than returning -1.
     */
    public String getRealPath(Uri photoUri) {
        Cursor cursor = getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) return photoUri.getPath();
        cursor.moveToFirst();
        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String filePath = cursor.getString(idx);
        cursor.close();
        return filePath;
    }

    /**
     * Destroys the interstitial after the superclass teardown, guarding against it never having
     * been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) interstitialAd.destroy();
    }
}
