package unnamed;

import braberex.MirrorPhotoEditor.R;

/**
 * Values the editor screens share: the text handed to and from Angle_EditActivity, and the 3D
 * style pictures of the editor's style strip.
 */
public class AppConfig {
    public static String text = "";
    public static int[] filterIcons = {
            R.drawable.style_0, R.drawable.style_1, R.drawable.style_2, R.drawable.style_3,
            R.drawable.style_4, R.drawable.style_5, R.drawable.style_6, R.drawable.style_7,
            R.drawable.style_8, R.drawable.style_9, R.drawable.style_10,
            R.drawable.style_11, R.drawable.style_12, R.drawable.style_13,
            R.drawable.style_14, R.drawable.style_15, R.drawable.style_16,
            R.drawable.style_17, R.drawable.style_18, R.drawable.style_19,
            R.drawable.style_20, R.drawable.style_21, R.drawable.style_22,
            R.drawable.style_23, R.drawable.style_24, R.drawable.style_25};
}
