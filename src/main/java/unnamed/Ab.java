package unnamed;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Writes a decoded resource of type Z to the disk cache; Glide's ResourceEncoder.
 */
public interface Ab<Z> extends ResourceEncoder<Z> {
}
