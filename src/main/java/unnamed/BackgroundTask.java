/*
 * Runnable that scales the editor's source bitmap, blurs the scaled copy and sets the blurred
 * result as the background view's drawable in a single run call.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public class BackgroundTask implements Runnable {
    public final EditorHolder host;

    public BackgroundTask(EditorHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.editor.backgroundView.setBackground(new BitmapDrawable(host.editor.getResources(), MirrorEditorFragment.blurBitmap(host.editor.getContext(), MirrorEditorFragment.getScaledBitmap(host.editor, host.editor.sourceBitmap))));
    }
}
