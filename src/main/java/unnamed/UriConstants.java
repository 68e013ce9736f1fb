package unnamed;

import android.net.Uri;

/**
 * The camera's output when external storage is not mounted: the FileProvider uri (files-path
 * "files") of Angle_Splash's tempFile in the app's files directory.
 */
public class UriConstants {
    public static final Uri fallbackUri = Uri.parse(
            "content://braberex.MirrorPhotoEditor.my.package.name.provider/files/temp_photo.jpg");
}
