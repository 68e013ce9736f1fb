// Stand-in (host side) for Android's MediaStore images provider, authority "media", which
// Robolectric lacks: it answers from the image files in <external storage>/<bucket>/.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    public static final String[] COLUMNS = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The id of a file's row; it stays the same while the file exists. */
    public static long idOf(File file) {
        // Ids come from the path's hash rather than being assigned as rows are added, as in
        // MediaStore's own table.
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    /** Image files of the uri (the whole table or one item), kept to the bucket selection. */
    public List<File> rows(Uri uri, String selection, String[] selectionArgs) {
        String bucket = null;
        if (selection != null) {
            // Only a single bucket-name equality selection is understood and any other selection
            // throws, whereas MediaStore accepts general SQL selections.
            if (!selection.replace(" ", "").equalsIgnoreCase(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?")) {
                throw new UnsupportedOperationException("selection " + selection);
            }
            bucket = selectionArgs[0];
        }
        String last = uri.getLastPathSegment();
        Long id = last.matches("\\d+") ? Long.valueOf(last) : null;
        List<File> rows = new ArrayList<>();
        File[] dirs = Environment.getExternalStorageDirectory().listFiles();
        if (dirs == null) {
            return rows;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null || (bucket != null && !bucket.equals(dir.getName()))) {
                continue;
            }
            Arrays.sort(files);
            for (File f : files) {
                if (f.getName().matches("(?i).+\\.(jpe?g|png|webp|gif|bmp)")
                        && (id == null || id == idOf(f))) {
                    rows.add(f);
                }
            }
        }
        return rows;
    }

    /**
     * sortOrder is ignored here: rows come sorted by file name, with the bucket folders sorted
     * first.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : rows(uri, selection, selectionArgs)) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (Arrays.asList(COLUMNS).indexOf(columns[i])) {
                    case 0: row[i] = idOf(f); break;
                    case 1: row[i] = f.getParentFile().getName(); break;
                    case 2: row[i] = f.getName(); break;
                    case 3: row[i] = f.getAbsolutePath(); break;
                    default: throw new IllegalArgumentException("column " + columns[i]);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+")
                ? "vnd.android.cursor.item/image" : "vnd.android.cursor.dir/image";
    }

    /** As MediaStore does, deleting a row deletes its file. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File f : rows(uri, selection, selectionArgs)) {
            if (f.delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // MediaStore accepts inserts and updates, but this provider refuses both.
        throw new UnsupportedOperationException("the stand-in lists files; write the file instead");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the stand-in lists files; write the file instead");
    }
}
