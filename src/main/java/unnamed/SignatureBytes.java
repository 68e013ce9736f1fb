package unnamed;

/**
 * The signature a package is signed with, compared with the known ones.
 */
public class SignatureBytes extends KnownSignature {
    public SignatureBytes(byte[] bytes) {
        super(bytes);
    }
}
