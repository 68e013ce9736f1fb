package unnamed;

import com.bumptech.glide.load.Encoder;

/**
 * Writes the source data of type T to the disk cache; Glide's Encoder.
 */
public interface wb<T> extends Encoder<T> {
}
