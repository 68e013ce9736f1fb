/*
 * Ties one album picture's uri to a tap and hands that uri to the album adapter's shareImage, so
 * each cell shares its own picture.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

public class ShareClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;

    public ShareClickListener(Angle_MyCreationActivity.AlbumAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        adapter.shareImage(uri);
    }
}
