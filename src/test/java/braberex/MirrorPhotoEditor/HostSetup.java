package braberex.MirrorPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import host.MediaStoreProvider;

/** The host's answers that the tests and the start set through Robolectric's shadows. */
public final class HostSetup {

    private HostSetup() {
    }

    /** A connected network when online, none at all when not. */
    public static void network(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Also drops the roots FileProvider cached from an earlier test's storage folder. */
    public static void storageMounted(boolean mounted) {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ShadowEnvironment.setExternalStorageState(
                mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
    }

    /** Registers the host's MediaStore stand-in under the authority "media". */
    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Makes the package count as installed on this device. */
    public static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Online, storage mounted, MediaStore stand-in registered: the start's host. */
    public static void standard() {
        network(true);
        storageMounted(true);
        mediaStore();
    }
}
