/*
 * Matches an installed package's signing certificate against a set of known signatures, and
 * provides a lazily created process-wide instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

public class GoogleSignatureVerifier {
    public static GoogleSignatureVerifier instance;

    public final Context appContext;

    public GoogleSignatureVerifier(Context context) {
        // Stores the application context, so the shared instance does not retain the caller's
        // context.
        this.appContext = context.getApplicationContext();
    }

    public static KnownSignature isValid(PackageInfo packageInfo, KnownSignature... knownSignatureArr) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null) {
            return null;
        }
        // Any count other than exactly one, including zero, yields null before any matching.
        if (signatureArr.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        SignatureBytes signatureBytes = new SignatureBytes(packageInfo.signatures[0].toByteArray());
        // Returns the first known signature equal to the package's single certificate bytes, or
        // null when none match.
        for (int i = 0; i < knownSignatureArr.length; i++) {
            if (knownSignatureArr[i].equals(signatureBytes)) {
                return knownSignatureArr[i];
            }
        }
        return null;
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        // This initialisation runs on every call, outside the lock; ApiInitializer runs only when
        // the instance is first created.
        ContextInitializer.init(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                ApiInitializer.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }
}
