/*
 * A FileProvider subclass that adds no behavior and inherits all provider logic.
 */
package braberex.MirrorPhotoEditor.Angle_Other;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
    public GenericFileProvider() {
    }
}
