package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

/**
 * EC key generation, ECDSA signing and verification, and certificate lookups in AndroidKeyStore.
 */
public class UtilesECDSA {

  /**
   * KEYPAIRCREATION
   * Generates a secp256r1 key pair in AndroidKeyStore under keyName; the private key never leaves it.
   */
  public static void KeyPairCreation(String keyName, String appInit, boolean supprimer_cle, Context context) throws Exception {
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Generating under an existing alias replaces that key anyway, so the key is new whether or
    // not this delete runs.
    if (supprimer_cle && ks.containsAlias(keyName)) {
      ks.deleteEntry(keyName);
    }

    KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
    ECGenParameterSpec ecSpec = new ECGenParameterSpec("secp256r1");
    keyPairGen.initialize(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_SIGN)
        .setAlgorithmParameterSpec(ecSpec).setDigests(KeyProperties.DIGEST_SHA256).build());
    keyPairGen.generateKeyPair();
  }

  /**
   * SIGNATURE USING PRIVATE KEY AND CERTIF
   * @param data The data to be signed.
   * @param offset The starting offset in the data.
   * @param count The number of bytes from the data to sign.
   * @param hashAlgorithm The algorithm used for hashing the data.
   * @param privateKey The private key used for signing.
   * @return The signature as a byte array.
   * @throws Exception If an error occurs during the signing process.
   */
  public static byte[] signData(byte[] data, int offset, int count, String hashAlgorithm, PrivateKey privateKey) throws Exception {
    // Validate input parameters
    if (data == null) { throw new NullPointerException("Data to sign cannot be null"); }
    // offset must be below data.length, so an empty array is always rejected, even with count 0.
    if (offset < 0 || offset >= data.length) { throw new IndexOutOfBoundsException("Offset is out of range"); }
    // offset + count may equal data.length but not exceed it.
    if (count < 0 || count > data.length - offset) { throw new IllegalArgumentException("Count is out of range"); }
    if (hashAlgorithm == null || hashAlgorithm.isEmpty()) { throw new IllegalArgumentException("Hash algorithm must be specified"); }

    // 1. Hash the data
    byte[] hash = hashData(data, offset, count, hashAlgorithm);

    // 2. Sign the hash with the private key
    return signHash(hash, privateKey, hashAlgorithm);
  }

  /**
   * Helper method to hash the data using the specified algorithm.
   */
  private static byte[] hashData(byte[] data, int offset, int count, String hashAlgorithm) throws Exception {
    MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
    digest.update(Arrays.copyOfRange(data, offset, offset + count));
    return digest.digest();
  }

  /**
   * Helper method to sign the hash with the private key.
   */
  private static byte[] signHash(byte[] hash, PrivateKey privateKey, String signatureAlgorithm) throws Exception {
    // The hash is already computed with signData's hashAlgorithm, so it is signed as it is.
    Signature signature = Signature.getInstance("NONEwithECDSA");
    signature.initSign(privateKey);
    signature.update(hash);
    return signature.sign();
  }

  /**
   * Returns r||s (P1363), not DER. The text is trimmed first, as verifySignatureAndThumbprint does.
   */
  public static byte[] getSignature(String textToSign, String certAlias) throws Exception {
    // Load the key store
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Retrieve the private key (⚠️ never use the certificate here!)
    java.security.PrivateKey clientKey = (java.security.PrivateKey) ks.getKey(certAlias, null);
    // AndroidKeyStore takes a null password; a missing alias gives null, turned into an exception
    // here.
    if (clientKey == null) { throw new Exception("Private key not found for alias: " + certAlias); }

    // Convert the string to sign into bytes
    byte[] dataToSign = textToSign.trim().getBytes(StandardCharsets.UTF_8);

    // Initialize the signature process
    Signature signature = Signature.getInstance("SHA256withECDSA");
    signature.initSign(clientKey);
    signature.update(dataToSign);

    // Generate the ECDSA signature (DER format)
    byte[] derEncodedSignature = signature.sign();

    // Convert to IEEE P1363 format
    return convertDERToP1363(derEncodedSignature);
  }

  /**
   * Converts an ECDSA DER signature into IEEE P1363 format.
   * @param derEncodedSignature The original DER signature.
   * @return The converted P1363 signature.
   * @throws Exception If the input signature is invalid.
   */
  private static byte[] convertDERToP1363(byte[] derEncodedSignature) throws Exception {
    // Expected layout: 0x30, length, 0x02, rLen, r, 0x02, sLen, s. Example: 30 44 02 20 ... gives
    // rOffset 4, rLen 32, sOffset 38.
    int len = derEncodedSignature.length;
    if (derEncodedSignature[0] != 0x30) throw new IllegalArgumentException("Invalid DER signature format");

    int offset = 2;
    if (derEncodedSignature[1] > 0x7f) offset += derEncodedSignature[1] & 0x7f;

    // Each INTEGER is tag (0x02), length, then value
    int rOffset = offset + 2;
    int rLen = derEncodedSignature[rOffset - 1];
    int sOffset = rOffset + rLen + 2;
    int sLen = derEncodedSignature[sOffset - 1];

    // Each half takes 32 bytes (P-256): a 0x00 sign byte is dropped and a shorter value is
    // left-padded with zeros, so the result is always 64 bytes.
    byte[] r = new byte[32];
    byte[] s = new byte[r.length];
    int rCopy = Math.min(rLen, 32), sCopy = Math.min(sLen, 32);

    System.arraycopy(derEncodedSignature, rOffset + rLen - rCopy, r, r.length - rCopy, rCopy);
    System.arraycopy(derEncodedSignature, sOffset + sLen - sCopy, s, s.length - sCopy, sCopy);

    byte[] ieeeP1363Signature = new byte[r.length + s.length];
    System.arraycopy(r, 0, ieeeP1363Signature, 0, r.length);
    System.arraycopy(s, 0, ieeeP1363Signature, r.length, s.length);

    return ieeeP1363Signature;
  }

  /**
   * Throws rather than returning null when the alias has no certificate.
   */
  public static PublicKey getPublicKey(String certAlias) throws Exception {
    // Fetch the certificate by its alias
    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
    keyStore.load(null);
    Certificate cert = keyStore.getCertificate(certAlias);

    if (cert == null) { throw new Exception("Certificate not found for alias: " + certAlias); }

    return cert.getPublicKey(); // Return the public key
  }

  /**
   * SHA-256 gives 64 hex chars. This differs from Utiles.getCertificateThumbprint (SHA-1, 40
   * chars), and this one throws when the certificate is missing.
   */
  public static String getCertificateThumbprint(String certAlias) throws Exception {
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Retrieve the certificate from the KeyStore
    java.security.cert.X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);
    if (clientCert == null) { throw new Exception("❌ Certificate not found for alias: " + certAlias); }

    // Compute SHA-256
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    byte[] digest = md.digest(clientCert.getEncoded());

    // Convert the digest to a hexadecimal string
    StringBuilder hexString = new StringBuilder();
    for (byte b : digest) { hexString.append(String.format("%02X", b)); }// Uppercase hex

    String thumbprint = hexString.toString();
    System.out.println("🔍 Thumbprint for alias [" + certAlias + "]: " + thumbprint);
    return thumbprint;
  }

  /**
   * Same as getSignature but returns the DER signature, the form Signature.verify expects.
   */
  public static byte[] getSignatureBytes(String textToSign, String certAlias) throws Exception {
    // Load the key store
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Retrieve the certificate and private key
    java.security.cert.X509Certificate certificate = (X509Certificate) ks.getCertificate(certAlias);
    java.security.PrivateKey clientKey = (java.security.PrivateKey) ks.getKey(certAlias, null);
    if (clientKey == null) { throw new Exception("Private key not found for alias: " + certAlias); }

    // Convert the string to sign into bytes
    byte[] dataToSign = textToSign.trim().getBytes(StandardCharsets.UTF_8);

    // Initialize the signature instance
    Signature signature = Signature.getInstance("SHA256withECDSA");
    signature.initSign(clientKey);
    signature.update(dataToSign);

    // Generate the signature (DER format)
    return signature.sign();
  }

  /**
   * Combined method to verify both the digital signature and thumbprint.
   */
  public static boolean verifySignatureAndThumbprint(String text, byte[] signatureBytes, String expectedThumbprint, String certAlias) throws Exception {
    // Load KeyStore
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Retrieve certificate
    java.security.cert.X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);
    if (clientCert == null) { throw new Exception("❌ Certificate not found for alias: " + certAlias); }

    // Extract public key and detect algorithm
    PublicKey publicKey = clientCert.getPublicKey();
    String keyAlgorithm = publicKey.getAlgorithm();
    System.out.println("🔎 Detected Key Algorithm: " + keyAlgorithm);

    // Determine the appropriate signature algorithm
    String signatureAlgorithm;
    // Only RSA and EC keys are handled; any other algorithm throws.
    if ("RSA".equalsIgnoreCase(keyAlgorithm)) {
      signatureAlgorithm = "SHA256withRSA";
    } else if ("EC".equalsIgnoreCase(keyAlgorithm)) {
      signatureAlgorithm = "SHA256withECDSA";
    } else {
      throw new Exception("❌ Unsupported key algorithm: " + keyAlgorithm);
    }

    // Verify Signature
    Signature signature = Signature.getInstance(signatureAlgorithm);
    signature.initVerify(publicKey);
    // The text is trimmed, as in the signing methods. signatureBytes must be DER, as from
    // getSignatureBytes, not P1363.
    signature.update(text.trim().getBytes(StandardCharsets.UTF_8));
    boolean isSignatureValid = signature.verify(signatureBytes);
    System.out.println("✅ Signature Valid: " + isSignatureValid);

    // Verify Thumbprint
    String actualThumbprint = getCertificateThumbprint(certAlias);
    System.out.println("🔍 Actual Thumbprint: " + actualThumbprint);
    System.out.println("🔍 Expected Thumbprint: " + expectedThumbprint);

    // Compared with the SHA-256 thumbprint, so a 40-char SHA-1 value never matches. A null
    // expectedThumbprint throws NullPointerException.
    boolean isThumbprintValid = expectedThumbprint.equalsIgnoreCase(actualThumbprint);
    System.out.println("✅ Thumbprint Valid: " + isThumbprintValid);

    // Final Verification
    return isSignatureValid && isThumbprintValid;
  }

  public static PrivateKey getPrivateKey(String certAlias) throws Exception {
    // Get the private key
    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
    ks.load(null);

    // Retrieve the private key entry
    KeyStore.Entry entry = ks.getEntry(certAlias, null);
    // A missing alias or a non-private-key entry both throw here.
    if (!(entry instanceof KeyStore.PrivateKeyEntry)) { throw new Exception("No private key found for alias: " + certAlias); }

    return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
  }

}
