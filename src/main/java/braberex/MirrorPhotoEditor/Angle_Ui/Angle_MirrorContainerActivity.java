/*
 * Hosts one MirrorEditorFragment in R.id.container and passes it the "picture" string from the
 * launching intent's extras. Connectivity is checked before anything else. With a network it
 * builds a 50dp Facebook banner, loads it and shows the bottom banner area; otherwise it hides
 * that area. The AdView is kept in a field so onDestroy can release it, and onResume, onPause and
 * onStop each call onTrimMemory at the complete level.
 */
package braberex.MirrorPhotoEditor.Angle_Ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import braberex.MirrorPhotoEditor.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.MirrorBannerAdListener;
import unnamed.MirrorEditorFragment;

@SuppressLint("WrongConstant")
public class Angle_MirrorContainerActivity extends FragmentActivity {

    public String picture;
    public String title;
    public Bundle extras;
    public Fragment fragment;
    public AdView adView;
    public LinearLayout bannerBottom;

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE)
        ).getActiveNetworkInfo();
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Takes the placement ID from R.string.banner_fb, attaches the view to R.id.banner_container
     * before loading, and routes ad events to a MirrorBannerAdListener given this activity.
     */
    public final void loadBannerAd() {
        adView = new AdView(
                getApplicationContext(),
                getResources().getString(R.string.banner_fb),
                AdSize.BANNER_HEIGHT_50
        );
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.setAdListener(new MirrorBannerAdListener(this));
        // Load ad
        adView.loadAd();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.angle_mirror_frag_container);
        bannerBottom = findViewById(R.id.baannnerbottom);

        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        extras = getIntent().getExtras();
        // The launching intent must carry extras; getExtras returns null when it has none, and
        // this line would then throw.
        picture = extras.getString("picture");

        Bundle MirrorFrag = new Bundle();
        MirrorFrag.putString("picture", picture);

        this.fragment = new MirrorEditorFragment();
        this.fragment.setArguments(MirrorFrag);

        this.title = "Mirror Effects";

        FragmentManager fm = getSupportFragmentManager();

        // FragmentTransaction is an API for fragments to add, remove, replace fragments, etc
        FragmentTransaction transaction = fm.beginTransaction();

        // A recreated activity already holds the editor that its fragment manager restored.
        if (bundle == null) {
            transaction.add(R.id.container, this.fragment);
        } else {
            // The fragment built above is replaced by the restored one, so the transaction commits
            // with no operations.
            this.fragment = fm.findFragmentById(R.id.container);
        }
        // finally, committing the transaction
        transaction.commit();


    }

    @Override
    public void onResume() {
        super.onResume();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onPause() {
        super.onPause();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null when onCreate found no network, so the guard skips destroy in that
        // case.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }


}
