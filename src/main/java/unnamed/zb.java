package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Decodes data of type T into a resource of type Z; Glide's ResourceDecoder.
 */
public interface zb<T, Z> extends ResourceDecoder<T, Z> {
}
