/*
 * Runs a set of checks under Robolectric on small pieces of the app: image-loading helpers built
 * on Glide types, a signature verifier and binder wrapping, and an emboss kernel. JUnit makes a
 * new instance for each test, so each test gets fresh fields: the application, a bitmap pool and
 * an 8×6 ARGB frame. gif() wraps that frame and pool in a GifDrawable, so the GIF tests can follow
 * the frame through transformation and back into the pool.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.provider.DataLoadProvider;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The pool's limit is 1 << 20 = 1,048,576 bytes, far above the 8 × 6 × 4 = 192-byte frame, so
     * a recycled frame fits.
     */
    final LruBitmapPool pool = new LruBitmapPool(1 << 20);
    final Bitmap frame = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);

    GifDrawable gif() {
        GifDecoder.BitmapProvider provider = new GifDecoder.BitmapProvider() {
            // Each obtain makes a fresh bitmap and each release drops it, so this provider holds
            // no bitmaps of its own.
            public Bitmap obtain(int w, int h, Bitmap.Config c) { return Bitmap.createBitmap(w, h, c); }
            public void release(Bitmap b) { }
        };
        // The five-byte array is the GIF data; with the 8×6 frame it gives the size checked in
        // gifResourceSizeAndRecycle.
        return new GifDrawable(app, provider, pool, new CenterCrop(pool), 8, 6, new GifHeader(), new byte[5], frame);
    }

    // Image loading

    @Test public void assetFetcherOpensAndCloses() throws Exception {
        AssetStreamFetcher fetcher = new AssetStreamFetcher(app.getAssets(), "sample.txt");
        InputStream in = fetcher.loadData(Priority.NORMAL);
        // The asset is expected to begin with 'a'. After cleanup, a further read must throw, which
        // shows that cleanup closed the stream.
        assertEquals('a', in.read());
        fetcher.cleanup();
        try { in.read(); fail(); } catch (Exception closed) { }
    }

    @Test public void stringLoaderBuildsUris() {
        // The inner loader wraps each Uri in a fetcher built from the Uri's text, so each assert
        // reads back which Uri StringLoader made.
        StringLoader<InputStream> loader = new StringLoader<>((uri, w, h) ->
                new ModelLoader.LoadData<>(new AssetStreamFetcher(null, uri.toString())));
        // Absolute and relative paths both become file Uris, and a string that has a scheme is
        // kept as it is. An empty string gives null load data.
        assertEquals(Uri.fromFile(new File("/sdcard/a.png")).toString(), loader.buildLoadData("/sdcard/a.png", 1, 1).fetcher.getId());
        assertEquals(Uri.fromFile(new File("img/a.png")).toString(), loader.buildLoadData("img/a.png", 1, 1).fetcher.getId());
        assertEquals("content://media/1", loader.buildLoadData("content://media/1", 1, 1).fetcher.getId());
        assertNull(loader.buildLoadData("", 1, 1));
    }

    @Test public void transcoderRegistryFindsRegisteredOrEmpty() {
        TranscoderRegistry registry = new TranscoderRegistry();
        DataLoadProvider<String, Integer> provider = new EmptyDataLoadProvider<>();
        registry.register(String.class, Integer.class, provider);
        assertSame(provider, registry.get(String.class, Integer.class));
        // A pair that was never registered gives the shared EMPTY provider rather than null.
        assertSame(EmptyDataLoadProvider.EMPTY, registry.get(Integer.class, String.class));
    }

    @Test public void headers() {
        // The property is set first so that the default headers carry the value "agent" as their
        // User-Agent.
        System.setProperty("http.agent", "agent");
        assertEquals(Collections.singletonMap("User-Agent", "agent"), Headers.DEFAULT.getHeaders());
        assertTrue(Headers.EMPTY.getHeaders().isEmpty());
    }

    @Test public void gifTransformationTransformsFirstFrameOrKeepsResource() {
        GifDrawableResource resource = new GifDrawableResource(gif());
        GifBitmapTransformation transformation = new GifBitmapTransformation(new CenterCrop(pool), pool);
        // Asking for the frame's own 8×6 size returns the same resource. Asking for 4×4 gives a
        // new resource whose first frame CenterCrop cut to width 4.
        assertSame(resource, transformation.transform(resource, 8, 6));
        Resource<GifDrawable> cropped = transformation.transform(resource, 4, 4);
        assertEquals(4, cropped.get().getFirstFrame().getWidth());
        assertNotSame(resource, cropped);
    }

    @Test public void gifResourceSizeAndRecycle() {
        GifDrawableResource resource = new GifDrawableResource(gif());
        // The size is 5 bytes of GIF data plus 8 × 6 pixels at 4 bytes each for ARGB_8888, so 5 +
        // 192 = 197.
        assertEquals(5 + 8 * 6 * 4, resource.getSize());
        resource.recycle();
        // Recycling puts the first frame back into the pool, so a get for the same size and config
        // returns that very bitmap.
        assertSame(frame, pool.get(8, 6, Bitmap.Config.ARGB_8888));
    }

    @Test public void videoDecoderTakesFrame() throws Exception {
        File file = new File(app.getCacheDir(), "v.mp4");
        file.createNewFile();
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // The shadow retriever is given the frame at 1,000,000 µs, the same time the decoder is
        // built to take. Afterwards the descriptor must be closed.
        ShadowMediaMetadataRetriever.addFrame(fd.getFileDescriptor(), 1000000, frame);
        Bitmap result = new VideoBitmapDecoder(VideoBitmapDecoder.DEFAULT_FACTORY, 1000000).decode(fd, pool, 8, 6, null);
        assertTrue(result.sameAs(frame));
        assertFalse(fd.getFileDescriptor().valid());
    }

    @Test public void videoDecoderClosesUnreadableFile() throws Exception {
        File file = new File(app.getCacheDir(), "bad.mp4");
        file.createNewFile();
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Setting this descriptor as the data source throws. The decoder must pass that exception
        // on and still close the descriptor.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(fd.getFileDescriptor()), new IllegalArgumentException());
        try { new VideoBitmapDecoder().decode(fd, pool, 8, 6, null); fail(); } catch (IllegalArgumentException unreadable) { }
        assertFalse(fd.getFileDescriptor().valid());
    }

    @Test public void mainThreadChecker() throws Exception {
        // The test body runs on the main thread, so the check is true there and false on a new
        // thread. The array lets the lambda hand back its answer, and join makes that write
        // visible before the assert.
        assertTrue(MainThreadChecker.isOnMainThread());
        boolean[] other = {true};
        Thread t = new Thread(() -> other[0] = MainThreadChecker.isOnMainThread());
        t.start();
        t.join();
        assertFalse(other[0]);
    }

    // Play services

    @Test public void isValidMatchesOneSignatureOnly() {
        PackageInfo info = new PackageInfo();
        KnownSignature other = new KnownSignature(new byte[] {9}), known = new KnownSignature(new byte[] {1, 2});
        // No signatures gives null, and a single signature matching a known one gives that known
        // one. A signature that matches none of the given ones gives null, and two signatures give
        // null even when both match.
        assertNull(GoogleSignatureVerifier.isValid(info, known));
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2})};
        assertSame(known, GoogleSignatureVerifier.isValid(info, other, known));
        assertNull(GoogleSignatureVerifier.isValid(info, other));
        info.signatures = new Signature[] {info.signatures[0], info.signatures[0]};
        assertNull(GoogleSignatureVerifier.isValid(info, known));
    }

    @Test public void getInstanceGivesOneVerifier() {
        // The singleton and the stored context are cleared first, so getInstance must build the
        // verifier and record the application itself; the second call must return the same
        // verifier.
        GoogleSignatureVerifier.instance = null;
        ApiInitializer.appContext = null;
        assertSame(GoogleSignatureVerifier.getInstance(app), GoogleSignatureVerifier.getInstance(app));
        assertSame(app, ApiInitializer.appContext);
    }

    @Test public void asInterface() {
        IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
        Binder remote = new Binder();
        // asInterface gives null for null and the stub itself for a local stub. For any other
        // binder it gives a wrapper whose asBinder is that binder.
        assertNull(IObjectWrapper.Stub.asInterface(null));
        assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
        assertSame(remote, IObjectWrapper.Stub.asInterface(remote).asBinder());
    }

    // Kernel

    @Test public void embossRefreshAtScaleTwo() {
        EmbossKernel kernel = new EmbossKernel(2f);
        kernel.refresh();
        // Every entry except the centre 1 is twice a value from -2 to 2, rising from the top-left
        // corner to the bottom-right.
        assertArrayEquals(new float[] {-4, -2, 0, -2, 1, 2, 0, 2, 4}, kernel.kernel, 0f);
    }
}
