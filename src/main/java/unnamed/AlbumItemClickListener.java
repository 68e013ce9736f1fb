/*
 * Click listener made for one album cell. It carries that cell's uri, date text, position and file
 * name, and on a tap hands them all to the activity's showPreview.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** A thumbnail's tap: opens that picture in the preview, titled with its date text. */
public class AlbumItemClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;
    public final String dateText;
    public final int position;
    public final String fileName;

    /**
     * The values are stored as given when the cell is bound. A position that changes later is not
     * seen here until the cell is bound again.
     */
    public AlbumItemClickListener(Angle_MyCreationActivity.AlbumAdapter adapter, Uri uri, String dateText,
                                  int position, String fileName) {
        this.adapter = adapter;
        this.uri = uri;
        this.dateText = dateText;
        this.position = position;
        this.fileName = fileName;
    }

    /**
     * The adapter's activity is cast, so an adapter held by any other activity type throws
     * ClassCastException here.
     */
    @Override
    public void onClick(View view) {
        ((Angle_MyCreationActivity) adapter.activity).showPreview(uri, dateText, position, fileName);
    }
}
