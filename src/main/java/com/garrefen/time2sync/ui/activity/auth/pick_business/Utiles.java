package com.garrefen.time2sync.ui.activity.auth.pick_business;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utiles {

    // Retrieve the certificate for the given alias
    public static X509Certificate getCertificate(String alias) throws Exception {
        // AndroidKeyStore must be loaded (with null) before any lookup.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        Certificate cert = keyStore.getCertificate(alias);
        // A missing alias gives null, which also fails instanceof, so both cases throw here.
        if (!(cert instanceof X509Certificate)) {
            throw new Exception("Certificate not found or invalid.");
        }
        return (X509Certificate) cert;
    }

    /**
     * GET CERTIF THUMBPRINT (SHA-1, uppercase hex); null if the certificate is missing
     */
    public static String getCertificateThumbprint(String certAlias) throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

        // Retrieve the certificate
        X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);
    // Unlike getCertificate, a missing certificate gives null here instead of an exception.
    if (clientCert == null) {
        System.out.println("DEBUG: Certificate NOT Found for alias: " + certAlias); return null; }

        // SHA-1 over the DER encoding gives 20 bytes, so 40 uppercase hex chars.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] digest = md.digest(clientCert.getEncoded());

        StringBuilder hexString = new StringBuilder();
        for (byte b : digest) {
            hexString.append(String.format(Locale.US, "%02X", b)); // Uppercase hex
        }

        return hexString.toString();
    }

    /**
     * GET RSA PUBLIC KEY FROM WEBSRM
     */
    public static PublicKey getRSAPublicKeyWEBSRM(String alias) throws Exception {
        X509Certificate cert = getCertificate(alias);
        return cert.getPublicKey();
    }

    /**
     * GET DATE DE FIN CERTIF
     */
    public static Date getDateExpirationCertificate(String alias) throws Exception {
        X509Certificate cert = getCertificate(alias);
        return cert.getNotAfter(); // Returns the expiration date of the certificate
    }

    /**
     * GET NB DE JOUR A DE VALIDITE
     */
    public static int getRemainingDaysValidityCertificate(String alias) throws Exception {
        X509Certificate cert = getCertificate(alias);
        long diffInMillis = cert.getNotAfter().getTime() - System.currentTimeMillis();
        // Integer division truncates toward zero: 1.9 days left gives 1. After expiry the result
        // is negative.
        return (int) (diffInMillis / (1000 * 60 * 60 * 24)); // Convert milliseconds to days
    }

    /**
     * Returns true if the certificate is valid at the current date.
     */
    public static boolean isCertificatValideDate(String alias) throws Exception {
        X509Certificate cert = getCertificate(alias);
        Date now = new Date();
        // Both bounds are strict, so the exact notBefore and notAfter instants count as invalid.
        return now.after(cert.getNotBefore()) && now.before(cert.getNotAfter());
    }

    /**
     * Décalage horaire standard suivi de "A" (heure avancée) ou "N" (heure normale).
     */
    public static String getTimeZoneDaylightStandardTime() {
        TimeZone timeZone = TimeZone.getDefault();
        // The raw offset excludes DST, so the hour stays at the standard offset all year. Integer
        // division drops minutes: +5:30 gives "+05:00".
        int offset = timeZone.getRawOffset() / 3600000;
        boolean isDST = timeZone.inDaylightTime(new Date());
        return String.format("%+03d:00%s", offset, isDST ? "A" : "N");
    }

    public static String getTimeZoneHeure() {
        TimeZone timeZone = TimeZone.getDefault();
        // Same hour formatting without the DST flag, e.g. "-05:00".
        return String.format("%+03d:00", timeZone.getRawOffset() / 3600000);
    }
}
