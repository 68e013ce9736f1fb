// Stand-in for the GifView of lal.adhish.gifprogressbar, which is not served here: it shows the
// image resource it is given, unanimated.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
