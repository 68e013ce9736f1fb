package braberex.MirrorPhotoEditor.Angle_Other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height follows its width, because onMeasure passes the width spec as both
 * specs.
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
