/*
 * Robolectric checks of the ad rows. HostSetup.network switches connectivity before or between
 * activity lifecycle steps, so a test can have the ad answer arrive online, fail after creation,
 * or never start offline. Each test then reads the containers' visibility and children.
 */
package braberex.MirrorPhotoEditor;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import braberex.MirrorPhotoEditor.Angle_Ui.*;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void splashShowsNativeAdOnlineAndNoRowOffline() {
        HostSetup.network(true);
        Angle_Splash s = Robolectric.buildActivity(Angle_Splash.class).setup().get();
        LinearLayout c = s.findViewById(R.id.native_ad_container);
        // The bottom layout stored on Angle_Splash must be the container's child, as
        // NativeLoadListener.onAdLoaded adds it there.
        assertSame(c, Angle_Splash.getBottomAdLayout(s).getParent());
        assertEquals("Learn more", ((TextView) c.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // Offline, the splash hides its whole bottom row.
        HostSetup.network(false);
        s = Robolectric.buildActivity(Angle_Splash.class).setup().get();
        assertEquals(GONE, s.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void nativeAdLostBeforeAnswerHidesContainer() {
        HostSetup.network(true);
        ActivityController<Angle_Splash> a = Robolectric.buildActivity(Angle_Splash.class).create();
        // Going offline between create and start makes the answer an error, so onError has hidden
        // the container and nothing was added to it.
        HostSetup.network(false);
        Angle_Splash s = a.start().resume().visible().get();
        assertEquals(GONE, s.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(0, ((LinearLayout) s.findViewById(R.id.native_ad_container)).getChildCount());
    }

    /** Online a banner fills banner_container; lost before the answer or offline, no row. */
    void banner(Class<? extends Activity> screen, Intent intent) {
        HostSetup.network(true);
        ActivityController<? extends Activity> a = Robolectric.buildActivity(screen, intent).setup();
        assertTrue(((LinearLayout) a.get().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals(VISIBLE, a.get().findViewById(R.id.baannnerbottom).getVisibility());
        a.destroy();
        // Created online, then cut off before start: the banner row ends up hidden.
        a = Robolectric.buildActivity(screen, intent).create();
        HostSetup.network(false);
        assertEquals(GONE, a.start().resume().visible().get().findViewById(R.id.baannnerbottom).getVisibility());
        // Still offline from the step above, so the row stays hidden through setup and destroy.
        a = Robolectric.buildActivity(screen, intent).setup().destroy();
        assertEquals(GONE, a.get().findViewById(R.id.baannnerbottom).getVisibility());
    }

    @Test
    public void bannersOnMirrorShareAndAlbum() {
        HostSetup.mediaStore();
        banner(Angle_MirrorContainerActivity.class, new Intent().putExtra("picture", "/none.jpg"));
        // The share screen reads the path that save() would have stored, so the test sets it by
        // hand.
        AppConstants.imagePath = "/none.jpg";
        banner(Angle_ShareActivity.class, null);
        banner(Angle_MyCreationActivity.class, null);
    }
}
