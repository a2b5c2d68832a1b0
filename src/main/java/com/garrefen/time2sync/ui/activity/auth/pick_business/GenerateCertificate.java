package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.util.Base64;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

/**
 * Certificate signing requests for enrolment with the WEB-SRM certificate service.
 */
public class GenerateCertificate {

    /**
     * Alias of the key pair behind the last CSR. AndroidKeyStore keeps a private key only together
     * with a certificate, so the key waits there under a self-signed certificate until the service
     * issues the real one; CertificateStorage.storeCertificate then pairs the issued certificate
     * with this key (it looks for the key whose public key the certificate carries).
     */
    private static final String ALIAS_CSR = "Certificat_CSR";

    private static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";

    /**
     * Makes a new EC key pair (secp256r1), keeps it in AndroidKeyStore under "Certificat_CSR" with
     * a self-signed certificate (replacing the previous one), and returns a CSR for it in PEM.
     * The subject is built from CertificationActivity's identifiers the same way as in its
     * enrolment: CN = the first 10 digits of the QST number, SURNAME = business name,
     * O = sector-authorisation code, GIVENNAME = file number, OU = QST number, L = standard UTC
     * offset, ST = QC, C = CA. The request asks for digital-signature/key-agreement key usage and
     * client/server-authentication extended key usage.
     */
    public static String generateCSR2() throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC");
        keyGen.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
        KeyPair keyPair = keyGen.generateKeyPair();

        String noTVQ = CertificationActivity._noQSTUser;
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        nameBuilder.addRDN(BCStyle.CN, noTVQ.length() >= 10 ? noTVQ.substring(0, 10) : noTVQ);
        nameBuilder.addRDN(BCStyle.SURNAME, "Demo Shop Certificate");
        nameBuilder.addRDN(BCStyle.O, "RBC-" + CertificationActivity._CODAUTH);
        nameBuilder.addRDN(BCStyle.GIVENNAME, CertificationActivity._NoDossFO);
        nameBuilder.addRDN(BCStyle.OU, noTVQ);
        nameBuilder.addRDN(BCStyle.L, Utiles.getTimeZoneHeure());
        nameBuilder.addRDN(BCStyle.ST, "QC");
        nameBuilder.addRDN(BCStyle.C, "CA");
        X500Name subject = nameBuilder.build();

        // Requested extensions go in a PKCS#9 extensionRequest attribute.
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(Extension.keyUsage, true,
                new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyAgreement));
        extensions.addExtension(Extension.extendedKeyUsage, false,
                new ExtendedKeyUsage(new KeyPurposeId[]{KeyPurposeId.id_kp_clientAuth, KeyPurposeId.id_kp_serverAuth}));

        ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(keyPair.getPrivate());
        PKCS10CertificationRequest csr = new JcaPKCS10CertificationRequestBuilder(subject, keyPair.getPublic())
                .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions.generate())
                .build(signer);

        storeWithSelfSignedCertificate(keyPair, subject);

        return CertificateCon(csr.getEncoded());
    }

    /**
     * DER-encoded CSR to PEM text: "-----BEGIN CERTIFICATE REQUEST-----", the Base64 in lines of
     * 64 chars, "-----END CERTIFICATE REQUEST-----", lines ended by "\n".
     */
    public static String CertificateCon(byte[] csrEncoded) {
        String b64 = Base64.encodeToString(csrEncoded, Base64.NO_WRAP);
        StringBuilder pem = new StringBuilder("-----BEGIN CERTIFICATE REQUEST-----\n");
        for (int i = 0; i < b64.length(); i += 64) {
            pem.append(b64, i, Math.min(b64.length(), i + 64)).append('\n');
        }
        return pem.append("-----END CERTIFICATE REQUEST-----\n").toString();
    }

    // Self-signed end-entity certificate valid one year, random positive 64-bit serial.
    private static void storeWithSelfSignedCertificate(KeyPair keyPair, X500Name subject) throws Exception {
        long now = System.currentTimeMillis();
        BigInteger serial = new BigInteger(64, new SecureRandom()).setBit(63);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                subject, serial, new Date(now), new Date(now + 365L * 24 * 60 * 60 * 1000),
                subject, keyPair.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(keyPair.getPrivate());
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(builder.build(signer));

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.setKeyEntry(ALIAS_CSR, keyPair.getPrivate(), null, new X509Certificate[]{certificate});
    }
}
