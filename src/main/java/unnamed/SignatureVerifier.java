/*
 * Checks a package's signing certificate against a list of accepted certificates. It also gives
 * one process-wide instance that holds the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

public class SignatureVerifier {

    public static SignatureVerifier instance;

    public final Context context;

    public SignatureVerifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A missing signature array gives null, and so does any count other than exactly one.
     * Otherwise the single signature's bytes are wrapped and compared with each accepted entry
     * using that entry's equals. The first match is returned, or null if none matches.
     */
    public static Filter matchSignature(PackageInfo packageInfo, Filter... validCerts) {
        // If not signed, fail.
        final Signature[] packageSignatures = packageInfo.signatures;
        if (packageSignatures == null)
            return null;

        // Fail if multiple signatures exist.
        if (packageSignatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }

        final PackageSignature packageSignature = new PackageSignature(packageSignatures[0].toByteArray());
        for (int i = 0; i < validCerts.length; i++) {
            if (validCerts[i].equals(packageSignature))
                return validCerts[i];
        }

        return null;
    }

    public static SignatureVerifier getInstance(Context context)  {
        Preconditions.checkNotNull(context);
        // Creation is locked on the class, so concurrent first calls set up the certificates and
        // the instance only once. Later calls return the same instance, whatever context they
        // pass.
        synchronized (SignatureVerifier.class) {
            if (instance == null) {
                CertificateInitializer.initialize(context);
                instance = new SignatureVerifier(context);
            }
        }
        return instance;
    }
}
