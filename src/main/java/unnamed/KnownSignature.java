package unnamed;

import java.util.Arrays;

/**
 * A signing certificate known by its bytes. Signatures of the same bytes are equal.
 */
public class KnownSignature {
    public final byte[] bytes;

    public KnownSignature(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KnownSignature && Arrays.equals(bytes, ((KnownSignature) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
