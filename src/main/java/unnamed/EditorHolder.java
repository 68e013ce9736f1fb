package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the editor for BackgroundTask and hands that task to the main thread.
 */
public class EditorHolder {
    public final MirrorEditorFragment editor;

    public EditorHolder(MirrorEditorFragment editor) {
        this.editor = editor;
    }

    public void post() {
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(this));
    }
}
