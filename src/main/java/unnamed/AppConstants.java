package unnamed;

/**
 * The path of the picture the editor saved last; Angle_ShareActivity shows and shares it.
 */
public class AppConstants {
    public static String imagePath;
}
