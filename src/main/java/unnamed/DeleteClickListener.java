/*
 * Click listener for one cell's delete button. It turns the cell's uri into a file path and passes
 * that path, with the cell's position, to the adapter's deleteDelayed.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** A cell's delete: the cell's file is deleted by DelayedDeleteTask shortly after. */
public class DeleteClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;
    public final int position;

    public DeleteClickListener(Angle_MyCreationActivity.AlbumAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // DelayedDeleteTask checks this path against adapter.paths at the given position. If the
        // cell has moved or is already gone, the check fails and nothing is deleted.
        String fileName = Angle_MyCreationActivity.resolvePath(
                (Angle_MyCreationActivity) adapter.activity, uri);
        adapter.deleteDelayed(fileName, position);
    }
}
