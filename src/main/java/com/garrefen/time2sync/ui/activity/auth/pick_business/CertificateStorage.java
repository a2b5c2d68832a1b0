package com.garrefen.time2sync.ui.activity.auth.pick_business;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * Certificates received from WEB-SRM, kept in the "AndroidKeyStore" KeyStore under the alias the
 * caller gives (Certificat_SRS, Certificat_MEVWEB, ...).
 */
public class CertificateStorage {

    private static final String KEYSTORE = "AndroidKeyStore";

    /**
     * Stores the PEM certificate under alias, replacing whatever the alias held. When the keystore
     * holds the private key for this certificate (the key of the CSR it was issued for, see
     * GenerateCertificate.generateCSR2), the alias becomes a key entry: that key with this
     * certificate as its chain. Otherwise it is a plain certificate entry.
     */
    public static void storeCertificate(String alias, String pem) throws Exception {
        X509Certificate certificate = UtilesJSON.loadCertificate(pem);

        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);

        PrivateKey privateKey = findPrivateKeyFor(keyStore, certificate);
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias);
        }
        if (privateKey != null) {
            keyStore.setKeyEntry(alias, privateKey, null, new Certificate[]{certificate});
        } else {
            keyStore.setCertificateEntry(alias, certificate);
        }
    }

    /**
     * The first certificate in the keystore whose serial number is serialHex (hexadecimal, any
     * case, leading zeros allowed), or null when there is none.
     */
    public static X509Certificate loadCertificateBySerial(String serialHex) throws Exception {
        if (serialHex == null) {
            return null;
        }
        BigInteger wanted;
        try {
            wanted = new BigInteger(serialHex.trim().replace(":", ""), 16);
        } catch (NumberFormatException e) {
            return null;
        }

        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            Certificate certificate = keyStore.getCertificate(aliases.nextElement());
            if (certificate instanceof X509Certificate
                    && ((X509Certificate) certificate).getSerialNumber().equals(wanted)) {
                return (X509Certificate) certificate;
            }
        }
        return null;
    }

    // A key entry whose certificate has the same public key as certificate, or null.
    private static PrivateKey findPrivateKeyFor(KeyStore keyStore, X509Certificate certificate) throws Exception {
        byte[] publicKey = certificate.getPublicKey().getEncoded();
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (!keyStore.isKeyEntry(alias)) {
                continue;
            }
            Certificate held = keyStore.getCertificate(alias);
            if (held != null && Arrays.equals(publicKey, held.getPublicKey().getEncoded())) {
                Key key = keyStore.getKey(alias, null);
                if (key instanceof PrivateKey) {
                    return (PrivateKey) key;
                }
            }
        }
        return null;
    }
}
