package unnamed;

import java.io.File;

/**
 * The encoders and decoders a load of data T into resource Z needs.
 */
public interface He<T, Z> {
    // The source encoder.
    wb<T> a();

    // The encoder of the decoded resource.
    Ab<Z> c();

    // The source decoder.
    zb<T, Z> d();

    // The decoder of the disk cache file.
    zb<File, Z> e();
}
