/*
 * Rebuilds a server's certificate chain into an ordered path from the leaf to a trusted root, as
 * an OkHttp CertificateChainCleaner. clean starts from the first certificate and keeps looking for
 * the issuer of the last certificate in the result. It checks the trust roots in rootFinder first,
 * then the certificates the server sent that are not yet used. It stops at a self-signed trusted
 * certificate, or when no further signer exists after a trusted one was found; otherwise it throws
 * SSLPeerUnverifiedException. Equality and hash code depend only on rootFinder.
 */
package app.net.ssl;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class TrustedChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex rootFinder;

    public TrustedChainCleaner(TrustRootIndex certIssuerFinder) {
        this.rootFinder = certIssuerFinder;
    }

    @Override
    public final List clean(List chain, String hostname) {
        try {
            // The queue holds the server certificates not yet placed in the result. The first one
            // is taken as the leaf and always starts the result; an empty chain makes removeFirst
            // throw NoSuchElementException, which is rethrown below.
            ArrayDeque queue = new ArrayDeque(chain);
            ArrayList result = new ArrayList();
            result.add(queue.removeFirst());
            boolean foundTrustedCertificate = false;
            // follows at most 9 links before giving up
            for (int attempt = 0; attempt < 9; attempt++) {
                X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
                // A trust root that issued and signed the last certificate is preferred over any
                // certificate the server sent.
                X509Certificate trustedCert = this.rootFinder.findByIssuerAndSignature(toVerify);
                if (trustedCert == null) {
                    X509Certificate signingCert = null;
                    Iterator it = queue.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        X509Certificate candidate = (X509Certificate) it.next();
                        boolean signed = false;
                        // A candidate is accepted only if its subject DN equals the issuer DN and
                        // its public key verifies the signature. A failed verification just moves
                        // on to the next candidate.
                        if (toVerify.getIssuerDN().equals(candidate.getSubjectDN())) {
                            try {
                                toVerify.verify(candidate.getPublicKey());
                                signed = true;
                            } catch (GeneralSecurityException e) {
                            }
                        }
                        if (signed) {
                            signingCert = candidate;
                            break;
                        }
                    }
                    if (signingCert == null) {
                        // Running out of signers is an error only before any trust root has been
                        // reached; after that, the path built so far is returned.
                        if (!foundTrustedCertificate) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed ".concat(String.valueOf(toVerify)));
                        }
                        return result;
                    }
                    // Removing the signer from the queue means it cannot be chosen again.
                    it.remove();
                    result.add(signingCert);
                } else {
                    // The trusted certificate is not added twice when the leaf itself is the trust
                    // root, that is, when the result holds only that same certificate.
                    if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                        result.add(trustedCert);
                    }
                    // A trusted certificate whose issuer and subject match, and which verifies
                    // with its own key, is a root, so the path is complete. Otherwise the loop
                    // keeps climbing from it.
                    if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                        boolean selfSigned = false;
                        try {
                            trustedCert.verify(trustedCert.getPublicKey());
                            selfSigned = true;
                        } catch (GeneralSecurityException e) {
                        }
                        if (selfSigned) {
                            return result;
                        }
                    }
                    foundTrustedCertificate = true;
                }
            }
            // This is reached only after nine passes without finishing.
            throw new SSLPeerUnverifiedException("Certificate chain too long: ".concat(String.valueOf(result)));
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked SSLPeerUnverifiedException leave a method that declares
            // no checked exceptions; the caller receives the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        return this.rootFinder.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof TrustedChainCleaner) && ((TrustedChainCleaner) obj).rootFinder.equals(this.rootFinder);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
