/*
 * Shows the images in the app-named media folder as a two-column grid, with a full-size preview
 * mode, sharing and deletion. onCreate loads the banner when online, then calls initViews,
 * setupAlbum and bindListeners. loadImages fills imagePaths, and AlbumAdapter holds that same list
 * object, so clearing it and notifying the adapter empties the grid. Preview mode sets the title
 * to the image label and shows the bottom bar, and showAlbumView reverses both. onBackPressed
 * branches on the title, while handleDeleteRequest branches on the bar's visibility.
 */
package braberex.MirrorPhotoEditor.Angle_Ui;

import android.app.Activity;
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
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import braberex.MirrorPhotoEditor.Angle_Other.TouchImageView;
import braberex.MirrorPhotoEditor.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ShareClickListener;
import unnamed.DeleteClickListener;
import unnamed.DelayedDeleteTask;
import unnamed.MoreClickListener;
import unnamed.ImageScanListener;
import unnamed.AlbumAdListener;
import unnamed.AlbumBackClickListener;
import unnamed.DeleteLayoutClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteAllConfirmListener;
import unnamed.FileScanListener;
import unnamed.WhatsAppClickListener;
import unnamed.InstagramClickListener;
import unnamed.FacebookClickListener;
import unnamed.TwitterClickListener;
import unnamed.AlbumItemClickListener;

public class Angle_MyCreationActivity extends AppCompatActivity {

    public LinearLayout bannerBottom;


    public RelativeLayout bottomLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public AlbumAdapter albumAdapter;

    /**
     * Set to this instance at construction; queries, dialogs and the adapter use it as their
     * Context.
     */
    public Activity activity = this;
    public TextView titleText;
    public TouchImageView fullImage;
    public LinearLayout backLayout;
    public LinearLayout deleteLayout;
    public String appName;
    public int previewPosition;
    public String imageName;
    /**
     * Columns fetched for each image; only DATA, the file path, is read back in loadImages.
     */
    public String[] projection = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };


    public AdView adView;
    public Uri currentUri;

    public Intent shareIntent;

    public Angle_MyCreationActivity creationInstance;

    public Uri previewUri;
    /**
     * Paths of the album images; the adapter receives this same list, so changes here alter what
     * the grid shows after a data-set notification.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Matches rows by folder name; loadImages fills the ? with app_name.
     */
    public String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";

    /**
     * Static entry point that forwards to handleDeleteRequest on the given activity.
     */
    public static void requestDelete(Angle_MyCreationActivity activity) {
        activity.handleDeleteRequest();
    }

    public void showPreview(Uri uri, String title, int previewPosition, String name) {


        titleText.setText(title);
        bottomLayout.setVisibility(View.VISIBLE);
        previewUri = uri;
        this.previewPosition = previewPosition;
        imageName = name;
        fullImage.setImageURI(uri);
        currentUri = uri;
        scanPreviewImage();
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        findViewById(R.id.lyWhatsapp).setOnClickListener(new WhatsAppClickListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramClickListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterClickListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new MoreClickListener(this));
    }


    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showAlbumView() {
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.Album));
    }

    /**
     * INVISIBLE hides the delete button but keeps its space in the layout; any nonzero count shows
     * it.
     */
    public void setDeleteVisibility(int imageCount) {
        if (imageCount == 0)
            deleteLayout.setVisibility(View.INVISIBLE);
        else
            deleteLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds imagePaths from scratch, so repeated calls never duplicate paths. It queries
     * external images whose bucket display name equals app_name, with no sort order, so rows come
     * in whatever order the provider returns. A null cursor leaves the list empty.
     */
    public final void loadImages() {
        imagePaths.clear();
        String storedFolder = getResources().getString(R.string.app_name);
        String[] selectionArgs = new String[]{storedFolder};

        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        );

        if (cursor != null) {
            // On an empty result the loop below runs zero times, so no column is read from the
            // invalid position.
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(index);
                imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }


    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.noImage);

        bottomLayout = findViewById(R.id.layBottom);
        backLayout = findViewById(R.id.layBack);
        deleteLayout = findViewById(R.id.layDelete);
        titleText = findViewById(R.id.txtTitle);

        fullImage = findViewById(R.id.imgFull);
        // Does nothing at startup because currentUri is still null here.
        scanPreviewImage();

        appName = getString(R.string.app_name);
    }

    /**
     * Loads the paths before building the adapter, so the first layout already has them. For
     * example, three matching images give two grid rows and a visible delete button, while zero
     * images show the empty view and hide delete.
     */
    public final void setupAlbum() {
        loadImages();
        creationInstance = new Angle_MyCreationActivity();
        albumAdapter = new AlbumAdapter(activity, imagePaths);
        GridLayoutManager gridLayout =
                new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.setAdapter(albumAdapter);

        if (imagePaths.size() == 0)
            showEmptyView();
        else
            emptyView.setVisibility(View.GONE);

        // Also hides the bottom bar, so the album always starts outside preview mode.
        showAlbumView();
        setDeleteVisibility(albumAdapter.getItemCount());
        titleText.setText(getString(R.string.Album));
    }

    /**
     * Binds each path to a cell with a thumbnail, a date label derived from the file name, and
     * share and delete buttons; it reads the activity's imagePaths list directly.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

        public Activity activity;
        public ArrayList<String> paths;

        public AlbumAdapter(Activity activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.angle_adapter_album, parent, false);
            return new AlbumViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position) {
            Uri uri = Uri.parse(paths.get(position));
            holder.thumbnail.setImageURI(uri);

            String fileName = paths.get(position);

            // File names are expected as yyyyMMdd_HHmmss
            String timeFile = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf("."));
            String[] nameMark = timeFile.split("_");

            Date date1 = null;
            Date date2 = null;

            try {
                // A name without an underscore has no nameMark[1]; that index error is caught
                // along with parse errors and leaves date1 null. The time 142530 parses as
                // 14:25:30 and is later shown as 02:25 PM.
                date1 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(nameMark[1]);
            } catch (ParseException | ArrayIndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }

            // A name without a time or date part shows that part empty.
            String time = date1 == null ? "" : new SimpleDateFormat("hh:mm a").format(date1);

            try {
                // split always returns at least one element, so only a parse failure can leave
                // date2 null; an eight-digit yyyyMMdd part is shown as dd/MM/yyyy.
                date2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(nameMark[0]);
            } catch (ParseException exception) {
                exception.printStackTrace();
            }

            String getDate = date2 == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date2);
            // With both parts unparsable the label is a single space.
            String resultTime = getDate + " " + time;
            holder.dateText.setText(getDate + " " + time);


            // Listeners are created anew on each bind, so a recycled holder always carries the uri
            // and position of its current row.
            holder.thumbnail.setOnClickListener(new AlbumItemClickListener(this, uri, resultTime, position, fileName));

            holder.shareButton.setOnClickListener(new ShareClickListener(this, uri));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, uri, position));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        public void deleteDelayed(String fileName, int position) {
            Handler handler = new Handler();
            // A Handler built with no arguments uses the calling thread's looper; the task runs
            // about 100 ms later.
            handler.postDelayed(new DelayedDeleteTask(this, fileName, position), 100);
        }

        public class AlbumViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView dateText;
            public LinearLayout deleteButton;
            public LinearLayout shareButton;

            public AlbumViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.imageView);
                deleteButton = v.findViewById(R.id.imgDelete);
                shareButton = v.findViewById(R.id.imgShare);
                dateText = v.findViewById(R.id.textView);
            }
        }


        /**
         * Resolves the uri to a file path through the activity's content resolver, then wraps the
         * file in a FileProvider content uri whose authority is the package name plus the provider
         * suffix. It sends that uri with read permission and a text naming the app with a store
         * link. getUriForFile throws if the file lies outside the provider's configured paths.
         */
        public final void shareImage(Uri uri) {
            File file = new File(resolvePath(Angle_MyCreationActivity.this, uri));

            String appLink = "https://play.google.com/store/apps/details?id=" +
                    activity.getPackageName();
            Uri uri1 = FileProvider.getUriForFile(
                    activity,
                    (activity.getPackageName() + ".my.package.name.provider"), file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri1);
            intent.putExtra
                    (
                            Intent.EXTRA_TEXT,
                            "Created by :- " +
                                    activity.getResources().getString(R.string.app_name) +
                                    "\n" + appLink);
            activity.startActivity(intent);
        }


    }


    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * active network gives false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE)
        ).getActiveNetworkInfo();
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The banner is added to R.id.banner_container before loading, and AlbumAdListener receives
     * this activity.
     */
    public final void loadBannerAd() {
        adView = new AdView(
                getApplicationContext(),
                getResources().getString(R.string.banner_fb),
                AdSize.BANNER_HEIGHT_50
        );
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.setAdListener(new AlbumAdListener(this));
        // Load ad
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Only album mode, recognized by the title matching the Album string, leaves the activity;
        // preview mode returns to the grid instead.
        if (titleText.getText().equals(getString(R.string.Album))) {
            super.onBackPressed();
        } else {
            showAlbumView();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angle_activity_creation);
        bannerBottom = findViewById(R.id.baannnerbottom);

        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        // initViews must come first because setupAlbum and bindListeners use the views it finds.
        initViews();
        setupAlbum();
        bindListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    public final void bindListeners() {

        backLayout.setOnClickListener(new AlbumBackClickListener(this));
        deleteLayout.setOnClickListener(new DeleteLayoutClickListener(this));

    }

    /**
     * Both dialog buttons go to the same DeleteAllConfirmListener.
     */
    public final void confirmDeleteAll() {
        DeleteAllConfirmListener deleteAllConfirmListener = new DeleteAllConfirmListener(this);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.
                setMessage("Are you sure to delete all images?").
                setPositiveButton("Yes", deleteAllConfirmListener).
                setNegativeButton("No", deleteAllConfirmListener).
                show();
    }

    /**
     * Deletes every entry in the app_name folder under external storage, not only the images
     * listed in the grid, and calls notifyMediaScanner once per entry. When the path is not a
     * directory nothing is deleted or refreshed.
     */
    public void deleteAllImages() {
        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory()
                .toString();

        String targetPath = ExternalStorageDirectoryPath + File.separator + getResources().getString(R.string.app_name);
        File targetDirector = new File(targetPath);

        if (targetDirector.isDirectory()) {
            String[] children = targetDirector.list();
            for (int i = 0; i < children.length; i++) {
                File imgFile = new File(targetDirector, children[i]);
                imgFile.delete();
                notifyMediaScanner(imgFile);
            }
        }
    }

    /**
     * Asks the media scanner to rescan the current preview file; with currentUri null, as during
     * initViews, it does nothing.
     */
    public void scanPreviewImage() {

        if (currentUri != null) {
            File file = new File(getPathFromUri(currentUri));

            MediaScannerConnection.scanFile(activity,
                    new String[]{file.toString()}, null,
                    new ImageScanListener(this));
        }
    }

    /**
     * With the preview bar visible it offers to delete the previewed image; otherwise it offers to
     * delete all images.
     */
    public final void handleDeleteRequest() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            confirmDeleteOne();
        } else {
            confirmDeleteAll();
        }
    }

    public final void confirmDeleteOne() {
        DeleteConfirmListener deleteConfirmListener =
                new DeleteConfirmListener(this);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.
                setMessage("Are you sure to delete?").
                setPositiveButton("Yes", deleteConfirmListener).
                setNegativeButton("No", deleteConfirmListener).
                show();
    }


    public static String resolvePath(Angle_MyCreationActivity activity, Uri uri) {
        return activity.getPathFromUri(uri);
    }

    /**
     * Queries the uri for all columns and returns the DATA value of the first row; when the
     * resolver returns no cursor it falls back to the uri's own path. Both shareImage methods and
     * scanPreviewImage resolve files through it.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null,
                null);

        if (cursor == null)
            return uri.getPath();
        else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String realPath = cursor.getString(index);
            cursor.close();
            return realPath;
        }
    }

    /**
     * Shares the file behind currentUri, so showPreview must have run first. The argument is used
     * as the target package, and an empty string leaves the intent open to any app that accepts
     * ACTION_SEND.
     */
    public final void shareImage(String appLink) {
        File file = new File(getPathFromUri(currentUri));
        String appLink1 = "https://play.google.com/store/apps/details?id=" + getPackageName();

        Uri uri = FileProvider.getUriForFile(
                this,
                (getApplicationContext().getPackageName()
                        + ".my.package.name.provider"),
                file
        );
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");

        if (!appLink.equals("")) {
            intent.setPackage(appLink);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        intent.putExtra(
                Intent.EXTRA_TEXT,
                "Created by :- " + getResources().getString(R.string.app_name) +
                        "\n" + appLink1
        );

        startActivity(intent);
    }

    /**
     * Ids 1 to 5 and 7 each check one fixed package, id 6 shares with no target package, and any
     * other id does nothing. The share itself happens inside isAppInstalled, which sends as soon
     * as it finds the package; a missing package only produces a toast asking the user to install
     * it.
     */
    public void shareToApp(int shareId) {
        String shareText;
        switch (shareId) {
            case 1: {
                if (!isAppInstalled("com.whatsapp")) {
                    shareText = "Install WhatsApp first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            case 2: {
                if (!isAppInstalled("com.instagram.android")) {
                    shareText = "Install Instagram first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            case 3: {
                if (!isAppInstalled("com.facebook.katana")) {
                    shareText = "Install Facebook first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            case 4: {
                if (!isAppInstalled("com.facebook.orca")) {
                    shareText = "Install Facebook Messenger first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            case 5: {
                if (!isAppInstalled("com.bsb.hike")) {
                    shareText = "Install Hike first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            case 6: {
                shareImage("");
                return;
            }
            case 7: {
                if (!isAppInstalled("com.twitter.android")) {
                    shareText = "Install Twitter first";
                    Toast.makeText(this, shareText, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    // Shares the current image to the given package when it is installed
    public boolean isAppInstalled(String packageName) {
        try {
            getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            // Reached only when getPackageInfo succeeds; a missing package throws
            // NameNotFoundException, which skips the share and returns false.
            shareImage(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Before KITKAT it broadcasts media-mounted for the whole external storage root; from KITKAT
     * on it scans only the given file.
     */
    public void notifyMediaScanner(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {

            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{file.toString()}, null,
                    new FileScanListener(this)
            );

        }
        // Always clears the whole list and shows the empty state, so when deleteAllImages calls
        // this for each entry, the first call already empties the grid.
        imagePaths.clear();
        albumAdapter.notifyDataSetChanged();
        showEmptyView();
        setDeleteVisibility(0);

    }

}
