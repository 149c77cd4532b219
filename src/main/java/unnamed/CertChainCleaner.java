/*
 * Rebuilds a peer certificate chain starting from its first certificate. At each step it first
 * asks the trust index for an issuer, and otherwise looks among the remaining chain certificates
 * for one that signed the current certificate. It stops with success at a trusted self-signed
 * root, or at a dead end once a trusted certificate was reached. A dead end with no trusted
 * certificate, or more than MAX_SIGNERS steps, throws SSLPeerUnverifiedException. equals and
 * hashCode depend only on the trust index.
 */
package unnamed;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Walks a certificate chain to remove unreachable certificates.
 */
public final class CertChainCleaner extends CertificateChainCleaner {

    private final TrustRootIndex issuerFinder;
    /**
     * The maximum number of signers in a chain.
     */
    private static final  int MAX_SIGNERS = 9;

    public CertChainCleaner (TrustRootIndex issuerFinder) {
        this.issuerFinder = issuerFinder;
    }

    /**
     * A signer matches only if its subject equals the issuer name and the signature verifies with
     * its public key; any GeneralSecurityException counts as no match.
     */
    private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // The input is copied, so the caller's list is left unchanged. Its first element is taken
        // as the leaf, and an empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);

        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        followIssuerChain:
        for (int c = 0; c < MAX_SIGNERS; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedIssuer = issuerFinder.findByIssuerAndSignature(toVerify);
            if (trustedIssuer != null) {
                // This skips adding a leaf that is itself the trusted issuer, so a self-signed
                // trusted leaf is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedIssuer)) { // A -> B -> A is broken, but A -> A is ok.
                    result.add(trustedIssuer);
                }
                // A certificate that verifies against its own key is treated as the self-signed
                // root and ends the walk.
                if (verifySignature(trustedIssuer, trustedIssuer)) {
                    return result; // We've reached the trusted self-signed root CA.
                }
                foundTrustedCertificate = true;
                // Keep going: the signing certificate is trusted, but not self-signed!
            } else {
                for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                    X509Certificate signingCert = (X509Certificate) i.next();
                    if (verifySignature(toVerify, signingCert)) {
                        // Removing the matched certificate means no chain certificate can be used
                        // twice, so a cycle among them cannot repeat.
                        i.remove();
                        result.add(signingCert);
                        continue followIssuerChain;
                    }
                }
                if (foundTrustedCertificate) {
                    return result; // We've reached a certificate signed by a trusted cert.
                }
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
        }

        // Reached after nine passes without a root or a dead end, for example a chain needing ten
        // signers.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public int hashCode() {
        return issuerFinder.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof CertChainCleaner && ((CertChainCleaner) other).issuerFinder.equals(issuerFinder);
    }

}
