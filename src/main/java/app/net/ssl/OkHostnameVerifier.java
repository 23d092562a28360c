/*
 * Checks whether a host name or IP address matches the subject alternative names of a server
 * certificate, for use as a HostnameVerifier on TLS connections. verify takes the first peer
 * certificate from the session and passes it to the public verifyHostname. That method uses
 * iPAddress entries for IP literals and dNSName entries for other names, reading both through
 * getSubjectAltNames. Each DNS entry goes to the private pattern matcher, which makes both names
 * end in a dot and allows one leftmost wildcard label. The class keeps no state, and INSTANCE is a
 * shared instance.
 */
package app.net.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class OkHostnameVerifier implements HostnameVerifier {
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        if (Util.verifyAsIpAddress(hostname)) {
            // IP addresses are matched against the iPAddress entries (type 7)
            Iterator<String> addressIterator = getSubjectAltNames(certificate, 7).iterator();
            while (addressIterator.hasNext()) {
                if (hostname.equalsIgnoreCase(addressIterator.next())) {
                    return true;
                }
            }
            return false;
        }
        // The host is lowercased once here with Locale.US so that locale-specific case rules
        // cannot change ASCII letters; each pattern is lowercased inside the matcher.
        String lowerCase = hostname.toLowerCase(Locale.US);
        boolean matched = false;
        // host names are matched against the dNSName entries (type 2)
        Iterator<String> nameIterator = getSubjectAltNames(certificate, 2).iterator();
        // The loop stops at the first dNSName entry that matches; a certificate with no dNSName
        // entries yields false.
        while (true) {
            if (!nameIterator.hasNext()) {
                break;
            } else if (verifyHostname(lowerCase, nameIterator.next())) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Only the leaf certificate at index 0 is checked. An SSLException from
            // getPeerCertificates is reported as no match rather than thrown.
            return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private static boolean verifyHostname(String hostname, String pattern) {
        // A null or empty value, a leading dot or a trailing double dot makes a name unusable, so
        // the match fails at once.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Adding a trailing dot puts both names in absolute form, so 'a.com' and 'a.com.' compare
        // equal.
        if (!hostname.endsWith(".")) {
            hostname = hostname + '.';
        }
        if (!pattern.endsWith(".")) {
            pattern = pattern + '.';
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        if (!lowerCase.contains("*")) {
            return hostname.equals(lowerCase);
        }
        // only a single leading "*." wildcard covering one label is accepted
        if (lowerCase.startsWith("*.") && lowerCase.indexOf('*', 1) == -1 && hostname.length() >= lowerCase.length() && !"*.".equals(lowerCase)) {
            // substring keeps the dot after the star: for pattern '*.example.com.' it is
            // '.example.com.'.
            String substring = lowerCase.substring(1);
            if (hostname.endsWith(substring)) {
                int length = hostname.length() - substring.length();
                if (length <= 0) {
                    return true;
                }
                if (hostname.lastIndexOf('.', length - 1) == -1) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        // Returns the value at index 1 of each entry whose type number at index 0 equals type.
        // Entries that are null, hold fewer than two items or carry a null value are skipped.
        ArrayList<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            // A certificate without the extension, or one that fails to parse, gives an empty list
            // instead of an error.
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List next : subjectAlternativeNames) {
                if (!(next == null || next.size() < 2)) {
                    Integer entryType = (Integer) next.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String name = (String) next.get(1);
                        if (name != null) {
                            result.add(name);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static ArrayList getAllSubjectAltNames(X509Certificate certificate) {
        // IP entries come first, then DNS names, and the list is sized to hold both without
        // growing.
        List<String> addressNames = getSubjectAltNames(certificate, 7);
        List<String> dnsNames = getSubjectAltNames(certificate, 2);
        ArrayList result = new ArrayList(addressNames.size() + dnsNames.size());
        result.addAll(addressNames);
        result.addAll(dnsNames);
        return result;
    }
}
