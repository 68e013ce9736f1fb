/*
 * Shows a finished image whose location comes from the static AppConstants.imagePath, prints that
 * path, asks the media scanner to index the file, and offers buttons that send the image through
 * an ACTION_SEND intent, either via a chooser or aimed at one app package. onCreate first decides
 * from connectivity whether a banner ad is loaded, then binds views, loads the image and wires the
 * back control. bindViews must run before initImage, because initImage writes into pathText and
 * shareImage. Each share click rebuilds shareText before building its intent, and onDestroy
 * releases the banner if one was created.
 */
package braberex.MirrorPhotoEditor.Angle_Ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import braberex.MirrorPhotoEditor.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

import unnamed.BannerAdListener;
import unnamed.BackClickListener;
import unnamed.MediaScanCompletionListener;
import unnamed.AppConstants;

public class Angle_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView shareButton;
    public ImageView instagramButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public LinearLayout bannerBottomLayout;
    public ImageView shareImage;
    /**
     * Stays null when the device is offline at creation, because loadBannerAd only runs when
     * isNetworkAvailable is true; onDestroy checks for null for that reason.
     */
    public AdView bannerAdView;
    public LinearLayout backLayout;
    public LinearLayout homeLayout;
    public TextView pathText;


    /**
     * Parsed from AppConstants.imagePath in initImage; every share method attaches it as
     * EXTRA_STREAM and scanImage resolves it to a file path.
     */
    public Uri imageUri;
    public String appName;

    /**
     * Used by buildShareText to read the package name.
     */
    public Activity activity = this;
    public int count = 0;
    /**
     * Starts empty and is rebuilt on every share click, so the caption always reflects the current
     * app name resource.
     */
    public String shareText = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angle_activity_share);


        // The ad container is looked up before bindViews because the connectivity decision happens
        // first; GONE rather than INVISIBLE lets the layout reclaim the space when offline.
        bannerBottomLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {

            bannerBottomLayout.setVisibility(View.GONE);
        }

        // Order matters: initImage fills pathText and shareImage, which bindViews looks up, and
        // setBackListener needs backLayout from bindViews.
        bindViews();
        initImage();
        setBackListener();

    }


    public final void bindViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        backLayout = findViewById(R.id.imgBack);
        homeLayout = findViewById(R.id.imgHome);
        pathText = findViewById(R.id.txtPath);
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    public final void setBackListener() {

        backLayout.setOnClickListener(new BackClickListener(this));
    }

    /**
     * The caption is "Created by :- ", then the app_name string, a newline, then a store listing
     * address ending in this package's name; the address literal is split over two lines but
     * concatenates into one string.
     */
    public void buildShareText() {
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + "http://play.google" +
                ".com/store/apps/details?id=" + activity.getPackageName();
    }
    /**
     * imageUri must be set before scanImage, which returns without scanning when it is null.
     */
    public final void initImage() {
        this.imageUri = Uri.parse(AppConstants.imagePath);

        scanImage();
        pathText.setText(AppConstants.imagePath);
        appName = getString(R.string.app_name);

        shareImage.setImageURI(imageUri);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sharebtn:

                buildShareText();
                shareToAnyApp();
                break;
            case R.id.instagram_btn:

                buildShareText();
                shareToInstagram();
                break;
            case R.id.whatsapp_btn:

                buildShareText();
                shareToWhatsapp();
                break;
            case R.id.fb_btn:

                buildShareText();
                shareToFacebook();
                break;

            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Angle_Splash in the
            // task, and finish() also drops this screen.
            case R.id.imgHome:
                Intent intent = new Intent(getApplicationContext(), Angle_Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

        }
    }

    /**
     * Returns false both when there is no active network (null info) and when the active one is
     * neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Builds a 50dp-high banner with the unit id from R.string.banner_fb, attaches it to
     * banner_container before loading, and hands this activity to the listener that receives load
     * callbacks.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new BannerAdListener(this));
        bannerAdView.loadAd();
    }

    /**
     * Opens a chooser so the user picks the target; the app name goes into both the subject and
     * the "sms_body" extra that messaging apps read, and is skipped when null.
     */
    public final void shareToAnyApp() {

        Intent share = new Intent(Intent.ACTION_SEND);
        if (appName != null) {
            share.putExtra("sms_body", appName);
            share.putExtra(Intent.EXTRA_SUBJECT, appName);
        }
        share.setType("image/text");
        // The read-grant flag is added only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        startActivity(Intent.createChooser(share, "Share image by..."));
    }

    /**
     * Checks installation up front through isInstagramInstalled rather than catching
     * ActivityNotFoundException; when absent, only a toast is shown and no intent is sent.
     */
    public final void shareToInstagram() {
        if (!isInstagramInstalled()) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast
                    .LENGTH_LONG).show();
        } else {
            Intent intent2 = new Intent(Intent.ACTION_SEND);
            intent2.setType("image/text");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent2.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
            intent2.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent2.setPackage("com.instagram.android");
            startActivity(intent2);
        }


    }

    /**
     * Unlike the other targeted shares, this one has no installation pre-check; it relies on
     * startActivity throwing ActivityNotFoundException when no activity in that package accepts
     * the intent.
     */
    public final void shareToWhatsapp() {
        Intent wahtsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        wahtsappIntent.setType("image/text");
        wahtsappIntent.setPackage("com.whatsapp");
        wahtsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        wahtsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(wahtsappIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast
                    .LENGTH_LONG).show();
        }
    }

    /**
     * Same pattern as shareToInstagram: isFacebookInstalled gates the intent, otherwise a long
     * toast is shown.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent intent_fb = new Intent(Intent.ACTION_SEND);
            intent_fb.setType("image/text");
            intent_fb.setPackage("com.facebook.katana");
            intent_fb.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
            intent_fb.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(intent_fb);
        } else {
            Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast
                    .LENGTH_LONG).show();
        }


    }


    /**
     * Queries the content resolver with no projection and reads the MediaStore DATA column from
     * the first row; when the resolver returns no cursor, the URI's own path is returned instead.
     */
    public final String getRealPath(Uri photoUri) {
        Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
        if (cursor == null) {
            return photoUri.getPath();
        }
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return result;
    }

    /**
     * Passes a one-element path array and a null MIME type list, so the scanner infers the type
     * from the file; the completion callback goes to MediaScanCompletionListener.
     */
    public void scanImage() {
        if (imageUri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(getRealPath(imageUri)).toString()},
                    null, new MediaScanCompletionListener(this));
        }
    }


    /**
     * getApplicationInfo throws NameNotFoundException for an absent package, so isInstalled
     * becomes true only when the call returns normally.
     */
    public final boolean isFacebookInstalled() {
        boolean isInstalled = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isInstalled;
    }

    public final boolean isInstagramInstalled() {
        boolean isInstalled = false;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);

            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isInstalled;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Releases the banner after the superclass teardown; the null check covers the offline case
     * where no banner was built.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

    }
}
