/*
 * Callback for a loaded result, with a holder that exposes the target view and its drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface RequestListener<R> {
    interface ViewHolder {
         Drawable getDrawable();

         void setDrawable(Drawable drawable);

         View getView();
    }

    boolean onLoaded(R r, ViewHolder holder);
}
