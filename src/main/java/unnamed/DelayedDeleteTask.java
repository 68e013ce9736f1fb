package unnamed;

import android.media.MediaScannerConnection;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

import java.io.File;

/**
 * Deletes one picture and drops just its cell. It scans the file itself rather than calling
 * notifyMediaScanner, which empties the whole album.
 */
public class DelayedDeleteTask implements Runnable {
    public final Angle_MyCreationActivity.AlbumAdapter adapter;
    public final String fileName;
    public final int position;

    public DelayedDeleteTask(Angle_MyCreationActivity.AlbumAdapter adapter, String fileName, int position) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public void run() {
        // A second tap on the same delete finds its cell already gone.
        if (position >= adapter.paths.size() || !fileName.equals(adapter.paths.get(position))) {
            return;
        }
        Angle_MyCreationActivity activity = (Angle_MyCreationActivity) adapter.activity;
        new File(fileName).delete();
        adapter.paths.remove(position);
        adapter.notifyItemRemoved(position);
        // Later cells move up one; rebinding gives their listeners the new positions.
        adapter.notifyItemRangeChanged(position, adapter.paths.size() - position);
        MediaScannerConnection.scanFile(activity, new String[]{fileName}, null,
                new FileScanListener(activity));
        if (adapter.paths.isEmpty()) {
            activity.showEmptyView();
        }
        activity.setDeleteVisibility(adapter.paths.size());
    }
}
