/*
 * Runs a button-driven test console for certificate enrolment and signed calls to a remote
 * service, and reports each step as a line in the tvLogs view. GCMevCodeAPI generates an EC key
 * and sends a CSR. It stores the returned certificates in AndroidKeyStore under
 * "_ALIAS_CERTIFICAT.SEV" and "_ALIAS_CERTIFICAT.PSI", and saves the returned idApprl as "IDAPPRL"
 * in the "MySession" preferences. addUserApi, DeleteUserApi and TransactionRequestApi read those
 * entries and open mutual-TLS connections with the stored key, so a successful enrolment has to
 * come first. Network work runs in AsyncTask jobs whose publishProgress messages reach appendLog
 * through onProgressUpdate on the UI thread, and srmUrl can redirect every request to another base
 * URL.
 */
package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.garrefen.time2sync.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;

/**
 * Most configuration lives in public static fields. Values such as _IDAPPRL are therefore shared
 * by every instance of this activity, and by any other class that reads them, for the life of the
 * process.
 */
public class CertificationActivity extends AppCompatActivity  {

    public static final int STORAGE_PERMISSION_CODE = 101;

    public static final String TAG = "CertificationActivity";
    public static TrasnsactionRequest _TransactionRequest;


    private Button btnGenerateCert;
    private Button btnLoadCertificate;
    private Button btnGenerateQRCode;
    private Button btnCallCertApi;
    private Button btnAddUserApi;
    private Button btnDeleteUser;
    private Button btnGCMevCode;
    private Button btnTransactionRequest;

    private TextView tvSerialNumber;
    private TextView tvLoadedCertificate;
    private TextView tvLogs;
    private EditText etSerialNumber;
    private EditText sRSSerialNumber;
    private ImageView ivQRCode;

    public static String _EmpreinteCertif = "";
    /**
     * Only gates the success line in DeleteUserApi; its error lines are written either way.
     */
    public static boolean _Verbose = true;
    public static String _Signa_Preced =
            "========================================================================================";
    /**
     * addUserApi and DeleteUserApi send this field as a header with whatever value it holds at
     * call time. TransactionRequestApi overwrites it from the "IDAPPRL" preference, or with
     * "default_value" when nothing is saved. Because the field is static, any later add or delete
     * call in the same process sends that overwritten value.
     */
    public static String _IDAPPRL = "5744-5202-2413";
    // Identifiant partenaire
    public static String _IDPARTN = "0000000000001F02";
    // Code de soumission/certification
    public static String _CODCERTIF = "FOB201999999";
    /**
     * These six values feed the header builder in callCertificateApi and GCMevCodeAPI. The user
     * and transaction methods pass the same values as literal strings, so editing a field here
     * changes only the enrolment headers.
     */
    public static String _IDVERSI  = "000000000000439A";
    public static String _IDSEV    = "0000000000003846";
    public static String _NoDossFO = "ER0001";
    public static String _VERSI    = "1.01";
    public static String _VERSIPARN= "02.00";
    /**
     * Forms the start of the text that TransactionRequestApi signs, followed directly by _IDAPPRL
     * and the transaction's signa.Actu. Changing it changes every transaction signature.
     */
    public static String _CODAUTH  = "D8T8-W8W8";
    public static String _NO       = "";
    public static String _MT       = "";
    /**
     * These defaults are passed by the add, delete and transaction buttons. The two numbers below
     * go into the user JSON and into the transaction headers.
     */
    public static String _UserName  = "Paul Exemple";
    public static String _noGSTUser = "567891234RT0001";
    public static String _noQSTUser = "5678912340TQ0001";


    public static String _CASESSAI = "000.000";
    public static String _DF      = "";

    /**
     * Replaced on each click of the generate button. Its private key is also imported into
     * AndroidKeyStore under "Certificat_MonAlias", so the keystore copy and this field hold the
     * same latest pair.
     */
    public KeyPair generatedKeyPair;
    // Store the generated certificate's serial number
    public String _CertificateSerialNumberWebSRM = "";
    public String _CertificateSerialNumberSRS = "5F6FA625EF145ED85B9E63DE458BAE1063D96CA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups below must come after setContentView, because findViewById searches the
        // inflated layout and would return null before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);

        // Mapping des vues
        btnGenerateCert     = findViewById(R.id.btnGenerateCert);
        tvSerialNumber      = findViewById(R.id.tvSerialNumber);
        etSerialNumber      = findViewById(R.id.etSerialNumber);
        sRSSerialNumber     = findViewById(R.id.sRSSerialNumber);

        btnLoadCertificate  = findViewById(R.id.btnLoadCertificate);
        tvLoadedCertificate = findViewById(R.id.tvLoadedCertificate);
        btnGenerateQRCode   = findViewById(R.id.btnGenerateQRCode);
        ivQRCode            = findViewById(R.id.ivQRCode);
        btnCallCertApi      = findViewById(R.id.btnCallCertApi);

        btnAddUserApi = findViewById(R.id.btnAddUserApi);
        btnDeleteUser= findViewById(R.id.btnDeleteUser);
        btnGCMevCode = findViewById(R.id.btnGCMevCode);
        tvLogs = findViewById(R.id.tvLogs);
        btnTransactionRequest = findViewById(R.id.btnTransactionRequest);

        // Event listeners
        btnGenerateCert.setOnClickListener(new View.OnClickListener() {
            // Runs on the UI thread, so key generation and keystore writes hold the screen until
            // they finish. The returned text, either a serial or an error message, goes straight
            // into tvSerialNumber.
            @Override
            public void onClick(View v) {
                // Generate and store certificate
                tvSerialNumber.setText(generateStoreAndShowCertificate());

            }
        });

        // Matches the serial typed into etSerialNumber, so the hex value shown by the generate
        // button can be typed back here to load that certificate.
        btnLoadCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCertificateBySerial();
            }
        });

        btnGenerateQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateAndShowQRCode();
            }
        });

        // This enrolment stores its certificates through CertificateStorage under "Certificat_SRS"
        // and "Certificat_MEVWEB", not under the aliases that the user and transaction buttons
        // read.
        btnCallCertApi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCertificateApi();
            }
        });
        // Unlike btnCallCertApi, this enrolment writes the "_ALIAS_CERTIFICAT" entries and the
        // saved IDAPPRL that the three buttons below depend on.
        btnGCMevCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GCMevCodeAPI(""); // no suffix: the aliases the user and transaction jobs read
            }
        });

        btnAddUserApi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no "_ALIAS_CERTIFICAT.SEV" certificate and key exist yet, the task logs a
                // "not found" line and stops before any network call.
                addUserApi(_UserName,_noGSTUser,_noQSTUser);
            }
        });
        btnDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same inputs as the add button; the JSON differs only in the action
                // code passed to getJsonUser.
                DeleteUserApi(_UserName,_noGSTUser,_noQSTUser);
            }
        });
        btnTransactionRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both the SEV key entry and the PSI certificate entry, plus the IDAPPRL
                // saved by a successful enrolment.
                TransactionRequestApi(_UserName,_noGSTUser,_noQSTUser,_TransactionRequest);
            }
        });

        // Reset the log area
        Button btnResetLogs = findViewById(R.id.btnResetLogs);
        // This local looks up the same view id as the tvLogs field, so the reset clears the view
        // that appendLog writes to.
        TextView tvLogs = findViewById(R.id.tvLogs);
        btnResetLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appendLog rebuilds the text from whatever the view holds, so after this the log
                // starts again from an empty string.
                tvLogs.setText(""); // Clear the log area
            }
        });

        // PickBusinessActivity opens on top as soon as the listeners are set. This activity is not
        // finished, so it stays below on the back stack and its buttons return when the user
        // navigates back.
        startActivity(new Intent(this , PickBusinessActivity.class));
    }

    /**
     * Generate an EC key pair, store a dummy certificate for it and return the certificate's serial number.
     */
    public String generateStoreAndShowCertificate() {
        // Returns either the hex serial or an error or "not found" message, and the two cannot be
        // told apart by type. The click handler shows the result.
        try {
            // Registers Bouncy Castle under the name "BC" only when it is absent, so repeated
            // clicks do not try to add the provider twice.
            if (Security.getProvider("BC") == null) {
                Security.addProvider(new BouncyCastleProvider());
            }

            // The P-256 pair is made in software, not inside AndroidKeyStore. Its private key
            // reaches the keystore only through the import in storeDummyCertificate.
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC");
            keyGen.initialize(new ECGenParameterSpec("secp256r1"));
            generatedKeyPair = keyGen.generateKeyPair();

            // Generate and print CSR before storing certificate
            GenerateCertificate generateCert = new GenerateCertificate();
            // The CSR is only written to Logcat here; it is neither stored nor sent.
            String csrPem = GenerateCertificate.generateCSR2();
            Log.d("CertificationActivity", "Generated CSR (PEM): " + csrPem);

            // Store Dummy Certificate in AndroidKeyStore
            storeDummyCertificate(generatedKeyPair);

            // Retrieve the newly created certificate
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes no load parameter, so load(null) just opens the device store.
            keyStore.load(null);
            // Reads back the alias that storeDummyCertificate has just written, so a null here
            // means the import did not leave a certificate under that name.
            X509Certificate cert = (X509Certificate) keyStore.getCertificate("Certificat_MonAlias");
            if (cert != null) {
                // toString(16) emits lowercase hex with no colons and no leading zeros. A serial
                // of 1700000000000 becomes "18bcfe56800" and then "18BCFE56800", which is the
                // exact form loadCertificateBySerial compares against.
                String serialNumber = cert.getSerialNumber().toString(16).toUpperCase().replace(":", "");
                Log.d(TAG, "Certificate Serial Number: " + serialNumber);
                return serialNumber;
            } else {
                Log.e(TAG, "Certificate not found for alias: Certificat_MonAlias");
                return "Certificate not found under alias: Certificat_MonAlias";
            }
        } catch (Exception e) {
            Log.e(TAG, "Error generating and storing certificate: " + e.getMessage(), e);
            return e.getMessage();
        }
    }

    /**
     * Store a dummy certificate using the provided KeyPair in the Android Keystore.
     */
    private void storeDummyCertificate(KeyPair keyPair) throws Exception {
        // The current time in milliseconds serves as both the start date and the serial number, so
        // two certificates made in the same millisecond would share a serial.
        long now = System.currentTimeMillis();
        Date startDate = new Date(now);
        // One year is 365 * 24 * 60 * 60 * 1000 = 31,536,000,000 ms. That exceeds the int range,
        // so the leading 365L keeps the product in long arithmetic.
        Date endDate = new Date(now + 365L * 24 * 60 * 60 * 1000);
        BigInteger serial = BigInteger.valueOf(now);
        X500Name issuer = new X500Name("CN=DummyCA");
        X500Name subject = new X500Name("CN=DummyCertificate");

        // Issuer and subject names differ, but the certificate is signed with the pair's own
        // private key, so it is self-signed in content.
        JcaX509v3CertificateBuilder certBuilder = new JcaX509v3CertificateBuilder(
                issuer, serial, startDate, endDate, subject, keyPair.getPublic()
        );
        // Marks the basicConstraints extension as critical with cA false, which makes this an
        // end-entity certificate that cannot sign others.
        certBuilder.addExtension(org.bouncycastle.asn1.x509.Extension.basicConstraints, true, new org.bouncycastle.asn1.x509.BasicConstraints(false));

        // SHA256withECDSA matches the EC key; an RSA key passed here would fail when the signer is
        // built.
        ContentSigner signer = new JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.getPrivate());
        // Converts the Bouncy Castle holder into a standard X509Certificate, which
        // KeyStore.setKeyEntry needs for the chain.
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(certBuilder.build(signer));

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The key is imported with a null password. Writing to an existing alias replaces that
        // entry, so only the most recently generated key and certificate remain under
        // "Certificat_MonAlias".
        keyStore.setKeyEntry("Certificat_MonAlias", keyPair.getPrivate(), null,
                new X509Certificate[]{certificate});

        Log.d(TAG, "Dummy certificate stored under alias Certificat_MonAlias");
    }

    /**
     * Load an X509 certificate from the Android Keystore by matching its serial number (as a hex string).
     */
    public void loadCertificateBySerial() {
        try {
            // Input is trimmed and uppercased, so lowercase hex matches. Colons and leading zeros
            // are not removed, so "0A1B" will not match a stored "A1B".
            String inputSerial = etSerialNumber.getText().toString().trim().toUpperCase();
            // An empty field stops before the keystore is opened and shows a prompt in
            // tvLoadedCertificate.
            if (TextUtils.isEmpty(inputSerial)) {
                tvLoadedCertificate.setText("Please enter a serial number.");
                return;
            }

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            X509Certificate foundCert = null;
            // Scans every alias in AndroidKeyStore, including the enrolment entries and
            // "Certificat_MonAlias", and keeps the first certificate whose serial matches.
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
                // Aliases that hold no certificate, such as entries without a certificate, give
                // null here and are skipped.
                if (cert == null)
                    continue;
                // Formats the serial the same way as generateStoreAndShowCertificate, so both
                // sides of the comparison use uppercase hex without leading zeros.
                String certSerial = cert.getSerialNumber().toString(16).toUpperCase().replace(":", "");
                if (certSerial.equals(inputSerial)) {
                    foundCert = cert;
                    break;
                }
            }

            // Shows subject, serial, issuer and validity dates; the serial line reuses the same
            // formatting so it matches what the user typed.
            if (foundCert != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Subject: ").append(foundCert.getSubjectDN().getName()).append("\n");
                sb.append("Serial Number: ").append(foundCert.getSerialNumber().toString(16).toUpperCase().replace(":", "")).append("\n");
                sb.append("Issuer: ").append(foundCert.getIssuerDN().getName()).append("\n");
                sb.append("Valid From: ").append(foundCert.getNotBefore().toString()).append("\n");
                sb.append("Valid To: ").append(foundCert.getNotAfter().toString()).append("\n");
                tvLoadedCertificate.setText(sb.toString());
                Log.d(TAG, "Loaded certificate details:\n" + sb.toString());
            } else {
                tvLoadedCertificate.setText("Certificate with serial number " + inputSerial + " not found.");
                Log.e(TAG, "Certificate with serial number " + inputSerial + " not found.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error loading certificate: " + e.getMessage(), e);
            tvLoadedCertificate.setText("Error: " + e.getMessage());
        }
    }

    /**
     * Generate a QR code from a sample string and display it.
     */
    private void generateAndShowQRCode() {
        try {
            // Encodes a fixed sample text at 400 pixels. This runs on the UI thread, and only
            // WriterException is caught, so other exceptions from QRCodeUtil reach the caller.
            String textToEncode = "https://www.example.com";
            int qrSize = 400;
            Bitmap qrBitmap = QRCodeUtil.getQRCode(textToEncode, qrSize);
            ivQRCode.setImageBitmap(qrBitmap);
            appendLog("QR code generated successfully.");
            Log.d(TAG, "QR code generated successfully.");
        } catch (WriterException e) {
            appendLog("Error generating QR code: " + e.getMessage());
            Log.e(TAG, "Error generating QR code", e);
        }
    }

    /**
     * Call the Certificate API asynchronously.
     */
    private void callCertificateApi() {
        // doInBackground runs on a worker thread and may not touch views. Each publishProgress
        // string is delivered to onProgressUpdate on the UI thread, which is the only place this
        // task writes to the log.
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // A) Generate a CSR
                    GenerateCertificate generateCert = new GenerateCertificate();
                    // The CSR comes from GenerateCertificate; this method never creates or stores
                    // a private key for it.
                    String csr = GenerateCertificate.generateCSR2();
                    publishProgress("Generated CSR:\n" + csr);

                    // B) Build JSON using UtilesJSON
                    String jsonRequest = UtilesJSON.getJsonCertificate(
                            "AJO",
                            csr,
                            null
                    );
                    // Built with the same action code and null third argument that GCMevCodeAPI
                    // uses.
                    publishProgress("JSON Request:\n" + jsonRequest);

                    // C) Build HTTP Headers
                    Map<String, String> headers = UtilesJSON.getHTTPHeaders(
                            "DEV",                    // environment
                            "000.000",                // test_section
                            "SEV",                    // SEV
                            "0000-0000-0000",         // idapprl
                            CertificationActivity._IDSEV,      // idsev
                            CertificationActivity._IDVERSI,    // idversi
                            CertificationActivity._CODCERTIF,  // idcertif
                            CertificationActivity._IDPARTN,    // idpartn
                            CertificationActivity._VERSI,      // versi
                            CertificationActivity._VERSIPARN   // versiparn
                    );
                    // The device id header is the literal "0000-0000-0000" rather than _IDAPPRL,
                    // while the other identifiers come from the static fields.
                    publishProgress("HTTP Headers: " + headers.toString());

                    // D) Send JSON
                    String endpointUrl = srmUrl("https://certificats.cnfr.api.rq-fo.ca/enrolement");
                    // srmUrl may redirect the enrolment host. The null last argument is passed to
                    // sendJson as is.
                    WebSRMResponse response = UtilesJSON.sendJson(endpointUrl, headers, jsonRequest, null);
                    publishProgress("Response Code: " + response.StatusCode);
                    publishProgress("Response Description: " + response.StatusDescription);
                    publishProgress("Response JSON:\n" + response.ResponseJsonWEBSRM);

                    // E) Parse response
                    ResponseCertificats repCert = UtilesJSON.parseResponseCertificates(response.ResponseJsonWEBSRM);
                    // Parsing happens before the error check, so a response carrying only errors
                    // still yields a ResponseCertificats object that is read below.
                    publishProgress("Parsed idApprl: " + repCert.idApprl);


                    // Check if there are API errors
                    if (repCert.lstErreurs != null && !repCert.lstErreurs.isEmpty()) {
                        // Errors are only reported. The flow carries on to the storage steps
                        // whatever the list contains.
                        StringBuilder errorLog = new StringBuilder("API returned errors:\n");
                        for (ErrorWEBSRM err : repCert.lstErreurs) {
                            errorLog.append("ID: ").append(err.getId())
                                    .append(", Message: ").append(err.getMess())
                                    .append(", Code: ").append(err.getCodRetour())
                                    .append("\n");
                        }
                        publishProgress(errorLog.toString()); // Display API errors in logs
                    } else {
                        publishProgress("No errors in API response."); // Confirm no errors
                    }

                    // F) Store certificates
                    if (repCert.certif != null) {
                        // Each certificate is stored only when the response carries it, so a
                        // partial response stores one alias and leaves the other as it was.
                        CertificateStorage.storeCertificate("Certificat_SRS", repCert.certif);
                        publishProgress("Stored Certificat_SRS.");
                    }
                    if (repCert.certifPSI != null) {
                        CertificateStorage.storeCertificate("Certificat_MEVWEB", repCert.certifPSI);
                        publishProgress("Stored Certificat_MEVWEB.");
                    }

                    // G) Extract and log the serial numbers
                    X509Certificate certSRS = CertificateStorage.loadCertificateBySerial(
                            UtilesJSON.loadCertificate(repCert.certif).getSerialNumber().toString(16).toUpperCase().replace(":", ""));
                    // Each serial is taken from the PEM the service returned and then looked up
                    // again through CertificateStorage. A "Not found" therefore means the stored
                    // copy could not be found by that serial. Any exception on the way jumps to
                    // the catch and ends the task with an error line.
                    X509Certificate certMEVWEB = CertificateStorage.loadCertificateBySerial(
                            UtilesJSON.loadCertificate(repCert.certifPSI).getSerialNumber().toString(16).toUpperCase().replace(":", ""));

                    // Applies the same hex formatting as elsewhere, so these values can be pasted
                    // into the serial field of loadCertificateBySerial.
                    String serialSRS = (certSRS != null) ? certSRS.getSerialNumber().toString(16).toUpperCase().replace(":", "") : "Not found";
                    String serialMEVWEB = (certMEVWEB != null) ? certMEVWEB.getSerialNumber().toString(16).toUpperCase().replace(":", "") : "Not found";

                    publishProgress("Serial SRS: " + serialSRS);
                    publishProgress("Serial MEVWEB: " + serialMEVWEB);

                } catch (Exception e) {
                    publishProgress("Error calling certificate API: " + e.getMessage());
                    Log.e(TAG, "Error calling certificate API", e);
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                for (String msg : progress) {
                    // Use the helper method to display logs
                    appendLog(msg);
                }
            }
        }.execute();
    }

    /**
     * The id is appended to both alias names. The button passes "", which gives exactly
     * "_ALIAS_CERTIFICAT.SEV" and "_ALIAS_CERTIFICAT.PSI", the names the user and transaction
     * methods read; any other id writes entries those methods never look at.
     */
    public void GCMevCodeAPI(String id) {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Keystore aliases for the SEV certificate and the PSI certificate
                final String _ALIAS_CERTIFICAT_SEV = "_ALIAS_CERTIFICAT.SEV" +id; //NOSONAR
                final String _ALIAS_CERTIFICAT_PSIFO = "_ALIAS_CERTIFICAT.PSI" +id; //NOSONAR

                try {
                    // Initialize KeyStore
                    publishProgress("Initializing Key Pair Generation...");

                    // Create an ExecutorService for background processing
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // The enrolment runs on a new single-thread executor. doInBackground therefore
                    // returns right after queueing it, and the AsyncTask completes before the
                    // enrolment itself does.
                    executor.execute(() -> {
                        try {
                            // === 1. Generate the EC KeyPair ===
                            publishProgress("Generating EC Key Pair using secp256r1...");
                            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
                            // An explicit SecureRandom seeds the key generation. The pair stays in
                            // memory until its private key is imported into AndroidKeyStore
                            // further down.
                            keyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
                            KeyPair keyPair = keyPairGenerator.generateKeyPair();
                            publishProgress("EC Key Pair Generated Successfully.");

                            // === 3. Create X500Name for Certificate ===
                            publishProgress("Building X500Name for the CSR...");
                            // The subject is fixed text. OU repeats _noQSTUser, GIVENNAME repeats
                            // _NoDossFO, and O contains _CODAUTH, but these are literals, so
                            // editing those fields does not change the CSR.
                            X500NameBuilder nameBuilder = new X500NameBuilder(X500Name.getDefaultStyle());
                            nameBuilder.addRDN(BCStyle.CN, "5678912340");
                            nameBuilder.addRDN(BCStyle.SURNAME, "Demo Shop Certificate");
                            nameBuilder.addRDN(BCStyle.O, "RBC-D8T8-W8W8");
                            nameBuilder.addRDN(BCStyle.GIVENNAME, "ER0001");
                            nameBuilder.addRDN(BCStyle.OU, "5678912340TQ0001");
                            nameBuilder.addRDN(BCStyle.L, "-05:00");
                            nameBuilder.addRDN(BCStyle.ST, "QC");
                            nameBuilder.addRDN(BCStyle.C, "CA");

                            X500Name subject = nameBuilder.build();
                            publishProgress("X500Name Built Successfully.");

                            // === 4. Generate CSR using X500Name and Public Key ===
                            publishProgress("Creating CSR Builder...");
                            // Re-reads the X.509-encoded public key as a SubjectPublicKeyInfo, the
                            // form the PKCS#10 builder takes.
                            SubjectPublicKeyInfo subPubKeyInfo = SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded());
                            PKCS10CertificationRequestBuilder csrBuilder = new PKCS10CertificationRequestBuilder(subject, subPubKeyInfo);
                            publishProgress("CSR Builder Created.");

                            // === 5. Add Key Usage Extensions ===
                            publishProgress("Adding Key Usage Extensions...");
                            // Adds key usage as an attribute under the keyUsage OID, with the four
                            // flags combined by bitwise OR into one bit string.
                            csrBuilder.addAttribute(org.bouncycastle.asn1.x509.Extension.keyUsage,
                                    new org.bouncycastle.asn1.x509.KeyUsage(org.bouncycastle.asn1.x509.KeyUsage.digitalSignature |
                                            org.bouncycastle.asn1.x509.KeyUsage.keyEncipherment | org.bouncycastle.asn1.x509.KeyUsage.dataEncipherment |
                                            org.bouncycastle.asn1.x509.KeyUsage.keyAgreement));
                            publishProgress("Key Usage Extensions Added Successfully.");

                            // === 6. Add Extended Key Usage ===
                            publishProgress("Adding Extended Key Usage...");
                            // The ExtendedKeyUsage constructor used here takes a Vector. Both
                            // client and server authentication purposes are requested.
                            Vector<KeyPurposeId> keyPurposes = new Vector<>();
                            keyPurposes.add(KeyPurposeId.id_kp_clientAuth);
                            keyPurposes.add(KeyPurposeId.id_kp_serverAuth);
                            csrBuilder.addAttribute(org.bouncycastle.asn1.x509.Extension.extendedKeyUsage, new org.bouncycastle.asn1.x509.ExtendedKeyUsage(keyPurposes));
                            publishProgress("Extended Key Usage Added Successfully.");

                            // === 7. Sign CSR with Private Key ===
                            publishProgress("Signing CSR with SHA256withECDSA...");
                            JcaContentSignerBuilder signerBuilder = new JcaContentSignerBuilder("SHA256withECDSA");
                            ContentSigner contentSigner = signerBuilder.build(keyPair.getPrivate());
                            // Signing the CSR with the new private key binds the request to the
                            // public key it carries. The DER bytes are what gets converted and
                            // sent.
                            PKCS10CertificationRequest csr = csrBuilder.build(contentSigner);
                            byte[] csrEncoded = csr.getEncoded();

                            // === 8. Convert CSR to Base64 Format ===
                            publishProgress("Converting CSR to Base64...");
                            GenerateCertificate generateCert = new GenerateCertificate();
                            // GenerateCertificate.CertificateCon turns the DER CSR into the text
                            // placed in the JSON; the progress messages call that text Base64.
                            String certPEM  = GenerateCertificate.CertificateCon(csrEncoded);
                            publishProgress("CSR Converted to Base64 Successfully.");



                            // === 10. Build JSON Request ===
                            publishProgress("Building JSON Request for API...");
                            String jsonRequest = UtilesJSON.getJsonCertificate("AJO", certPEM, null);
                            publishProgress("JSON Request Built Successfully. Content: " + jsonRequest);

                            // === 11. Prepare HTTP Headers ===
                            publishProgress("Preparing HTTP Headers...");
                            // Uses the same environment, section and identifier set as
                            // callCertificateApi, including the literal device id.
                            Map<String, String> headers = UtilesJSON.getHTTPHeaders(
                                    "DEV",
                                    "000.000",
                                    "SEV",
                                    "0000-0000-0000",
                                    CertificationActivity._IDSEV,
                                    CertificationActivity._IDVERSI,
                                    CertificationActivity._CODCERTIF,
                                    CertificationActivity._IDPARTN,
                                    CertificationActivity._VERSI,
                                    CertificationActivity._VERSIPARN
                            );
                            publishProgress("HTTP Headers Prepared Successfully.");

                            // === 12. Send API Request ===
                            publishProgress("Sending API Request...");
                            String endpointUrl = srmUrl("https://certificats.cnfr.api.rq-fo.ca/enrolement");
                            // The response is parsed without checking StatusCode, so an HTTP
                            // failure surfaces only through the parsed content or an exception.
                            WebSRMResponse response = UtilesJSON.sendJson(endpointUrl, headers, jsonRequest, null);
                            publishProgress("API Request Sent. Processing Response...");

                            // === 13. Parse API Response ===
                            ResponseCertificats repCert = UtilesJSON.parseResponseCertificates(response.ResponseJsonWEBSRM);
                            publishProgress("API Response Parsed Successfully.");

                            // === 14. Log Errors if Any ===
                            if (response.ResponseJsonWEBSRM != null && !response.ResponseJsonWEBSRM.isEmpty()) {
                                for (ErrorWEBSRM er : repCert.lstErreurs) {
                                    Log.e("ERROR", "ERREUR! Id : " + er.getId());
                                    Log.e("ERROR", "ERREUR! Message : " + er.getMess());
                                    Log.e("ERROR", "Num\u00e9ro de transaction : " + er.getNoTrans());
                                }
                            }


                            // === 15. Handle Certificate Response ===
                            Log.e("APIResponse", "\u2705 CSR Generated and Certificates" + repCert.jsonVersi);
                            // Old entries are deleted only inside this branch. A response missing
                            // either certificate therefore leaves the previous SEV key and PSI
                            // certificate untouched.
                            if (repCert.certifPSI != null && repCert.certif != null ) {

                                publishProgress("Storing Certificates in Android Keystore...");
                                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");//NOSONAR
                                ks.load(null);

                                //Delete the previous certificates
                                ks.deleteEntry(_ALIAS_CERTIFICAT_PSIFO);
                                ks.deleteEntry(_ALIAS_CERTIFICAT_SEV);

                                // CertificateFactory reads the PEM text returned by the service
                                // after it is turned into UTF-8 bytes, so no separate Base64
                                // decoding step is needed.
                                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                X509Certificate certPSI = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(repCert.certifPSI.getBytes(StandardCharsets.UTF_8)));
                                Certificate certSEV= cf.generateCertificate(new ByteArrayInputStream(repCert.certif.getBytes(StandardCharsets.UTF_8)));//NOSONAR

                                // The chain holds only the SEV certificate. It is paired with the
                                // private key generated for this CSR, and the three later API
                                // methods use that pairing as their TLS client identity.
                                Certificate[] certChain = new Certificate[]{certSEV};

                               // Store the Certificate and private key in the AndroidKeyStore
                                ks.setKeyEntry(_ALIAS_CERTIFICAT_SEV, keyPair.getPrivate(), null, certChain);
                                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                                trustStore.load(null);  // Initialize empty trust store
                                // The PSI certificate becomes a trusted-certificate entry with no
                                // key. TransactionRequestApi reads its public key from this alias
                                // to build the QR code URL.
                                ks.setCertificateEntry(_ALIAS_CERTIFICAT_PSIFO, certPSI);

                                X509Certificate caCert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(repCert.certifPSI.getBytes(StandardCharsets.UTF_8)));
                                trustStore.setCertificateEntry(_ALIAS_CERTIFICAT_PSIFO, caCert);

                                // Initialize TrustManagerFactory with the TrustStore
                                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                tmf.init(trustStore);

                                X509TrustManager manager = (X509TrustManager) tmf.getTrustManagers()[0];

                                publishProgress(_ALIAS_CERTIFICAT_PSIFO + certPSI.toString());
                                publishProgress(_ALIAS_CERTIFICAT_SEV + keyPair.getPrivate().toString());

                                // Serials here are not stripped of colons, unlike the other call
                                // sites; toString(16) produces none anyway, so the result is the
                                // same.
                                String serialSRS = (repCert.certif != null) ? UtilesJSON.loadCertificate(repCert.certif).getSerialNumber().toString(16).toUpperCase():"Not found";//NOSONAR
                                String IDAPPRL = (repCert.idApprl != null) ? repCert.idApprl:"Not found";//NOSONAR
                                String serialMEVWEB = (repCert.certifPSI != null) ? UtilesJSON.loadCertificate(repCert.certifPSI).getSerialNumber().toString(16).toUpperCase():"Not found";

                                // IDAPPRL is saved in private preferences, with "Not found" when
                                // the response lacks it. apply() writes asynchronously, and
                                // TransactionRequestApi reads the value back under the same file
                                // and key names.
                                SharedPreferences sharedPreferences = getSharedPreferences("MySession", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("IDAPPRL", IDAPPRL); // Store it
                                editor.apply(); // Save changes

                                publishProgress("   Retrieved.  idApprl: " + repCert.idApprl);
                                publishProgress(" Retrieved.  certif: " + repCert.certif);
                                publishProgress("   Retrieved.  certifPSI: " + repCert.certifPSI);
                                publishProgress("IDAPPRL NumberRetrieved. SRS: " + IDAPPRL);
                                publishProgress("Serial Number Retrieved. SRS: " + serialSRS);
                                publishProgress("Serial Number Retrieved.  MEVWEB: " + serialMEVWEB);

                                publishProgress("\u2705 CSR Generated and Certificates Stored Successfully!");
                                System.out.println("\u2705 CSR Generated and Certificates Stored Successfully!");
                            }

                        } catch (Exception e) {
                            Log.e("GCMevCodeAPI", "\u274c Error in certificate API call", e);
                            publishProgress("\u274c Error: START HERE EEE " + e.getMessage());
                        }
                    });
                    // The queued enrolment still runs; the thread then ends.
                    executor.shutdown();

                } catch (Exception e) {
                    Log.e("GCMevCodeAPI", "\u274c Error Initializing Keystore", e);
                    publishProgress("\u274c Error Initializing Keystore: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                for (String msg : progress) {
                    appendLog(msg);
                }
            }
        }.execute();
    }

/**
 * Returns the chain stored under certAlias, or null when the alias has no chain, so callers must
 * handle null before indexing.
 */
public static Certificate[] getCertificateChain(String certAlias) throws Exception {
    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
    keyStore.load(null);  // Load Android KeyStore

    // Retrieve Certificate Chain
    Certificate[] certChain = keyStore.getCertificateChain(certAlias);//NOSONAR

    if (certChain == null) {
        System.out.println("DEBUG: Certificate chain NOT Found for alias: " + certAlias);
        return null;
    }

    return certChain;
}

    /**
     * Registers a user through the mutual-TLS client built from the enrolment key. All work runs
     * in doInBackground and reports through onProgressUpdate.
     */
    private void addUserApi(String userName, String noGSTUser, String noQSTUser) {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    publishProgress("Initializing Android KeyStore...");
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");//NOSONAR
                    ks.load(null); // Load existing keys
                    publishProgress("Android KeyStore loaded successfully.");

                    // Retrieve the client certificate and private key
                    String certAlias = "_ALIAS_CERTIFICAT.SEV";
                    // Always the unsuffixed alias, matching what GCMevCodeAPI writes when called
                    // with "".
                    publishProgress("Retrieving certificate from KeyStore: " + certAlias);
                    X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);//NOSONAR
                    PrivateKey clientKey = (PrivateKey) ks.getKey(certAlias, null);//NOSONAR

                    // Both the certificate and the key must exist; without them no request is
                    // built and the task ends quietly after one log line.
                    if (clientCert == null || clientKey == null) {
                        Log.e(TAG, "Client certificate or private key not found.");
                        publishProgress("Client certificate or private key not found: " + certAlias);
                        return null;
                    }
                    publishProgress("Client certificate and private key retrieved successfully.");

                    // Convert certificate to PEM format
                    String certPEM = "-----BEGIN CERTIFICATE-----\n" +
                            Base64.encodeToString(clientCert.getEncoded(), Base64.NO_WRAP) +
                            "\n-----END CERTIFICATE-----";
                    // The PEM text is only shown in the log. The certificate reaches the server
                    // through the TLS handshake, not in the body.
                    publishProgress("Client certificate converted to PEM format." + certPEM);

                    // Build JSON request
                    publishProgress("Building JSON request...");
                    // The "AJO" action code is what separates this request from DeleteUserApi,
                    // which posts to the same endpoint.
                    String jsonRequest = UtilesJSON.getJsonUser("AJO", userName, noGSTUser, noQSTUser);
                    publishProgress("JSON request built successfully." + jsonRequest);

                    // Prepare HTTP Headers
                    publishProgress("Preparing HTTP headers...");
                    // Reads _IDAPPRL as the field currently holds it; this method does not refresh
                    // it from preferences.
                    Map<String, String> headers = UtilesJSON.getHTTPHeaders("DEV", "000.000", "SEV",
                            _IDAPPRL,
                            "0000000000003846", "000000000000439A", "FOB201999999",//NOSONAR
                            "0000000000001F02", "1.01", "02.00");

                    publishProgress("HTTP headers prepared successfully." + headers);

                    // Initialize KeyManagers
                    publishProgress("Initializing KeyManagerFactory...");
                    // Initialising with the whole AndroidKeyStore and no password offers every key
                    // entry to the key manager, not only the SEV alias, including
                    // "Certificat_MonAlias" if it exists.
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(ks, null);
                    KeyManager[] keyManagers = kmf.getKeyManagers();
                    publishProgress("KeyManagerFactory initialized successfully." + keyManagers.toString());

                    // Initialize TrustManagers
                    publishProgress("Initializing TrustManagerFactory...");
                    // A null KeyStore selects the platform's default trust anchors, so the server
                    // certificate is checked against the system CA set. The first manager is cast
                    // to X509TrustManager.
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    TrustManager[] trustManagers = tmf.getTrustManagers();
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    publishProgress("TrustManagerFactory initialized successfully." + trustManager.toString());

                    // Initialize SSLContext
                    publishProgress("Initializing SSLContext...");
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // The client key managers and the default trust managers are combined here.
                    // The null third argument lets the runtime pick its own SecureRandom.
                    sslContext.init(keyManagers, trustManagers, null);
                    publishProgress("SSLContext initialized successfully.");

                    // Build OkHttpClient with SSLContext
                    publishProgress("Building OkHttpClient...");
                    // OkHttp needs the trust manager alongside the socket factory so that it can
                    // verify server certificate chains.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                            .build();
                    publishProgress("OkHttpClient built successfully.");

                    // Prepare request body
                    publishProgress("Creating request body...");
                    // Uses the OkHttp signature that takes the content first and the MediaType
                    // second; the body is UTF-8 JSON.
                    RequestBody body = RequestBody.create(jsonRequest, MediaType.parse("application/json; charset=utf-8"));
                    publishProgress("Request body created successfully." + body);

                    // Create request

                    publishProgress("Building HTTP request...");
                    Request.Builder requestBuilder = new Request.Builder()
                            .url(srmUrl("https://cnfr.api.rq-fo.ca/utilisateur"))
                            .post(body);

                    // Attach headers
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        // addHeader keeps any value already set, so each header from the map is
                        // appended rather than replaced.
                        requestBuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                    publishProgress("Headers attached to request.");

                    Request request = requestBuilder.build();
                    publishProgress("HTTP request built successfully.");

                    // Execute request and process response
                    publishProgress("Sending HTTP request...");
                    // execute() blocks, which is allowed here only because this runs on the
                    // AsyncTask worker thread.
                    Response response = client.newCall(request).execute();
                    publishProgress("HTTP request sent successfully. Processing response..." + response);

                    // The body can be read only once; the string kept here is reused for logging
                    // and parsing.
                    String responseBody = response.body().string();//NOSONAR
                    Log.d(TAG, "Response Code: " + response.code());
                    Log.d(TAG, "Response Body:\n" + responseBody);
                    publishProgress("Received API response: Code = " + response.code());


                    publishProgress("Parsing API response...");
                    // Parses the body whatever the HTTP code, so an error status with a JSON error
                    // list still reaches the error branch below.
                    ResponseUtilisateur repUtilisateur = UtilesJSON.parseResponseUtilisateur(responseBody);
                    publishProgress("API response parsed successfully.");

                    // Log errors if any
                    if (repUtilisateur.getLstErreurs() != null && !repUtilisateur.getLstErreurs().isEmpty()) {
                        // Each error is written both to Logcat and to the on-screen log; the
                        // success line appears only when the list is empty or missing.
                        for (ErrorWEBSRM err : repUtilisateur.getLstErreurs()) {
                            Log.e(TAG, "API Error - ID: " + err.getId() + " Message: " + err.getMess());
                            publishProgress("API Error - ID: " + err.getId() + " Message: " + err.getMess());
                        }
                    } else {
                        publishProgress("User added successfully: " + repUtilisateur.toString());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Error in addUser API call", e);
                    publishProgress("Error in addUser API call: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                for (String msg : progress) {
                    appendLog(msg);
                }
            }
        }.execute();
    }

    /**
     * Repeats the add flow step for step against the same endpoint, but with the "SUP" action code
     * and more detailed error logging.
     */
    private void DeleteUserApi(String userName, String noGSTUser, String noQSTUser) {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    publishProgress("Initializing Android KeyStore...");
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");//NOSONAR
                    ks.load(null); // Load existing keys
                    publishProgress("Android KeyStore loaded successfully.");

                    // Retrieve the client certificate and private key
                    String certAlias = "_ALIAS_CERTIFICAT.SEV";
                    publishProgress("Retrieving certificate from KeyStore: " + certAlias);
                    X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);//NOSONAR
                    PrivateKey clientKey = (PrivateKey) ks.getKey(certAlias, null);//NOSONAR

                    if (clientCert == null || clientKey == null) {
                        Log.e(TAG, "Client certificate or private key not found.");
                        publishProgress("Client certificate or private key not found: " + certAlias);
                        return null;
                    }
                    publishProgress("Client certificate and private key retrieved successfully.");

                    // Convert certificate to PEM format
                    String certPEM = "-----BEGIN CERTIFICATE-----\n" +
                            Base64.encodeToString(clientCert.getEncoded(), Base64.NO_WRAP) +
                            "\n-----END CERTIFICATE-----";
                    publishProgress("Client certificate converted to PEM format." + certPEM);

                    // Build JSON request
                    publishProgress("Building JSON request...");
                    // "SUP" in place of "AJO" is the only difference from the add request body.
                    String jsonRequest = UtilesJSON.getJsonUser("SUP", userName, noGSTUser, noQSTUser);
                    publishProgress("JSON request built successfully." + jsonRequest);

                    // Prepare HTTP Headers
                    publishProgress("Preparing HTTP headers...");
                    // Same headers as addUserApi, including the current value of the static
                    // _IDAPPRL.
                    Map<String, String> headers = UtilesJSON.getHTTPHeaders("DEV", "000.000", "SEV",
                            _IDAPPRL, "0000000000003846", "000000000000439A", "FOB201999999",//NOSONAR
                            "0000000000001F02", "1.01", "02.00");

                    publishProgress("HTTP headers prepared successfully." + headers);

                    // Initialize KeyManagers
                    publishProgress("Initializing KeyManagerFactory...");
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(ks, null);
                    KeyManager[] keyManagers = kmf.getKeyManagers();
                    publishProgress("KeyManagerFactory initialized successfully." + keyManagers.toString());

                    // Initialize TrustManagers
                    publishProgress("Initializing TrustManagerFactory...");
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    TrustManager[] trustManagers = tmf.getTrustManagers();
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    publishProgress("TrustManagerFactory initialized successfully." + trustManager.toString());

                    // Initialize SSLContext
                    publishProgress("Initializing SSLContext...");
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(keyManagers, trustManagers, null);
                    publishProgress("SSLContext initialized successfully.");

                    // Build OkHttpClient with SSLContext
                    publishProgress("Building OkHttpClient...");
                    OkHttpClient client = new OkHttpClient.Builder()
                            .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                            .build();
                    publishProgress("OkHttpClient built successfully.");

                    // Prepare request body
                    publishProgress("Creating request body...");
                    RequestBody body = RequestBody.create(jsonRequest, MediaType.parse("application/json; charset=utf-8"));
                    publishProgress("Request body created successfully." + body);

                    // Create request
                    publishProgress("Building HTTP request...");
                    Request.Builder requestBuilder = new Request.Builder()
                            .url(srmUrl("https://cnfr.api.rq-fo.ca/utilisateur"))
                            .post(body);

                    // Attach headers
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        requestBuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                    publishProgress("Headers attached to request.");

                    Request request = requestBuilder.build();
                    publishProgress("HTTP request built successfully.");

                    // Execute request and process response
                    publishProgress("Sending HTTP request...");
                    Response response = client.newCall(request).execute();
                    publishProgress("HTTP request sent successfully. Processing response..." + response);

                    String responseBody = response.body().string();//NOSONAR
                    Log.d(TAG, "Response Code: " + response.code());
                    Log.d(TAG, "Response Body:\n" + responseBody);
                    publishProgress("Received API response: Code = " + response.code());


                    publishProgress("Parsing API response...");
                    ResponseUtilisateur repUtilisateur = UtilesJSON.parseResponseUtilisateur(responseBody);
                    publishProgress("API response parsed successfully.");

                    // Log errors if any
                    if (repUtilisateur.getLstErreurs() != null && !repUtilisateur.getLstErreurs().isEmpty()) {
                        for (ErrorWEBSRM er : repUtilisateur.getLstErreurs()) {
                            Log.e("ERROR", "ERREUR! Id : " + er.getId());
                            Log.e("ERROR", "ERREUR! Message : " + er.getMess());
                            Log.e("ERROR", "Num\u00e9ro de transaction : " + er.getNoTrans());

                            // Return codes are logged only when present. A code ending in 0, 1 or
                            // 5 adds one more "Delete User" line; for example, a code ending in
                            // "2" logs nothing further. No code changes the flow.
                            if (er.getCodRetour() != null) {
                                Log.e("ERROR", "ERREUR! Code de retour : " + er.getCodRetour());

                                if (er.getCodRetour().endsWith("0") ||
                                        er.getCodRetour().endsWith("1") ||
                                        er.getCodRetour().endsWith("5")) {
                                    Log.e("ERROR", "Delete User ");
                                }
                            }
                        }
                    }
                    else if (_Verbose) {
                        // Shown only when _Verbose is true and the error list is empty or missing.
                        publishProgress("User Delete successfully: " + repUtilisateur.toString());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in addUser API call", e);
                    publishProgress("Error in addUser API call: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                for (String msg : progress) {
                    appendLog(msg);
                }
            }
        }.execute();
    }

    /**
     * Posts one signed transaction over mutual TLS. It then turns the result into a QR code that
     * is shown and saved as a PNG.
     */
    private void TransactionRequestApi(String userName, String noGSTUser, String noQSTUser, TrasnsactionRequest transRequestz) {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Declared before the try so that every later step can reach them.
                String certAlias="";
                String expectedThumbprint = null;
                Transaction RequestdTrans = null;//NOSONAR
                String jsonDoc=null;
                String Combindd = null;
                byte[] CombindEnc = null;
                String signatransm = null;
                try {
                    publishProgress("Initializing Android KeyStore...");

                    // Get Saved IDAPPRL Number
                    SharedPreferences sharedPreferences = getSharedPreferences("MySession", MODE_PRIVATE);
                    // Reads back the idApprl that GCMevCodeAPI saved. Before any enrolment this
                    // yields "default_value", which is then both signed and sent as a header.
                    CertificationActivity._IDAPPRL = sharedPreferences.getString("IDAPPRL", "default_value"); // Retrieve it

                    Log.d("DEBUG", "Retrieved IDAPPRL: " + CertificationActivity._IDAPPRL);

                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");//NOSONAR
                    ks.load(null); // Load existing keys

                    publishProgress("Android KeyStore loaded successfully.");

                    // Retrieve the client certificate and private key
                    certAlias = "_ALIAS_CERTIFICAT.SEV";
                    // The PSI certificate is not null-checked. When that entry is missing, the
                    // getPublicKey call below throws, and the catch ends the task with an error
                    // line.
                    String trustAlias = "_ALIAS_CERTIFICAT.PSI";

                    publishProgress("Retrieving certificate from KeyStore: " + certAlias);
                    X509Certificate clientCert = (X509Certificate) ks.getCertificate(certAlias);//NOSONAR
                    X509Certificate clientRSA = (X509Certificate) ks.getCertificate(trustAlias);//NOSONAR
                    PrivateKey clientKey = (PrivateKey) ks.getKey(certAlias, null);//NOSONAR

                    // Only the SEV certificate and key are required to pass this check.
                    if (clientCert == null || clientKey == null) {
                        Log.e(TAG, "Client certificate or private key not found.");
                        publishProgress("Client certificate or private key not found: " + certAlias);
                        return null;
                    }
                    publishProgress("Client certificate and private key retrieved successfully.");

                    publishProgress("Android KeyStore loaded successfully.");
                    // Example Data to be Signed
                    String textToVerify = "This is a test message.";
                    // Signs and verifies a fixed test message as a self-check of the SEV key and
                    // thumbprint. The boolean only goes to standard output, and a false result
                    // does not stop the request.
                    publishProgress("Retrieving textToVerify: " + textToVerify);
                    // Retrieve cryptographic components
                    byte[] signedData = UtilesECDSA.getSignatureBytes(textToVerify, certAlias);
                    publishProgress("Retrieving signedData: " + signedData);
                    // This thumbprint from Utiles is what both signature checks compare against.
                    expectedThumbprint = Utiles.getCertificateThumbprint("_ALIAS_CERTIFICAT.SEV");
                    publishProgress("Retrieving expectedThumbprint: " + expectedThumbprint);
                    // Step 2: Call function to verify signature and thumbprint
                    boolean isValid = UtilesECDSA.verifySignatureAndThumbprint(textToVerify, signedData, expectedThumbprint, certAlias);
                    System.out.println("Is signature and thumbprint valid? " + isValid);


                    publishProgress("Retrieving certificate from KeyStore: " + certAlias);
                    publishProgress("Client certificate and private key retrieved successfully.");
                    // Convert public keys of the certificates to Base64 format

                    String base64PublicKey = Base64.encodeToString(clientCert.getPublicKey().getEncoded(),Base64.NO_WRAP);
                    // Only the PSI public key is used later, in the QR code URL; the SEV key is
                    // Base64-encoded just for the log.
                    String base64RSAPublicKey = Base64.encodeToString(clientRSA.getPublicKey().getEncoded(),Base64.NO_WRAP);

                    publishProgress("Public key converted to Base64: base64PublicKey = " + base64PublicKey);
                    publishProgress("Public key converted to Base64: base64RSAPublicKey = " + base64RSAPublicKey);
                    // Convert  DERencoded certificate to PEM format
                    String certPEM = "-----BEGIN CERTIFICATE-----\n" +
                            Base64.encodeToString(clientCert.getEncoded(), Base64.NO_WRAP) +
                            "\n-----END CERTIFICATE-----";

                    publishProgress("Client certificate converted to PEM format." + certPEM);
                    // Get Transaction Request
                    RequestdTrans = new TrasnsactionRequest().getTransaction1(certAlias);
                    // Compute EMPRCERTIFTRANSM before using it
                    String Computes = Utiles.getCertificateThumbprint("_ALIAS_CERTIFICAT.SEV");

                    // This value is replaced a few steps later by the thumbprint computed in this
                    // method, which is the one actually sent.
                    RequestdTrans.EmprCertifSEV = Utiles.getCertificateThumbprint("_ALIAS_CERTIFICAT.SEV");

                    // Debugging only
                    publishProgress("DEBUG", "Computed Thumbprint: " + Computes);
                    // Each argument becomes its own log line, so "DEBUG" appears on a separate
                    // line above each message.
                    publishProgress("DEBUG", "Sent Thumbprint: " + RequestdTrans.EmprCertifSEV);



                    //  Generate JSON Request
                    publishProgress("Building JSON request...");
                     // Wraps the transaction JSON as {"reqTrans": {"transActu": ...}}. This
                     // unindented string is the exact body posted.
                     jsonDoc  = "{ \"reqTrans\": { \"transActu\": " + RequestdTrans.getJson() + "}}";
                    // The indented copy is for display only.
                    String ReadMe = UtilesJSON.indentJson(jsonDoc);
                    publishProgress("JSON request built successfully." + ReadMe);


                     // Build the string to sign
                     Combindd = _CODAUTH+ CertificationActivity._IDAPPRL + RequestdTrans.signa.Actu;
                     // The parts are joined with no separators. For example, "D8T8-W8W8" + "ID" +
                     // "SIG" gives "D8T8-W8W8IDSIG", so any change to either preceding value
                     // changes the signed text.
                     Log.d("DEBUG", "Signing Data: " + Combindd);

                     // Sign data (ECDSA)
                     CombindEnc = UtilesECDSA.getSignature(Combindd,"_ALIAS_CERTIFICAT.SEV");
                     // The raw ECDSA signature is Base64-encoded with NO_WRAP so that it fits in a
                     // single header value.
                     signatransm = Base64.encodeToString(CombindEnc, Base64.NO_WRAP);

                     Log.d("DEBUG", "Computed Signature (Base64): " + signatransm);



                    String expectedThumbprintz = Utiles.getCertificateThumbprint("_ALIAS_CERTIFICAT.SEV");
                    // Compute the actual thumbprint manually for comparison
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    // The thumbprint is the SHA-1 digest of the DER-encoded SEV certificate, 20
                    // bytes long.
                    byte[] digest = md.digest(clientCert.getEncoded());

                    // Convert byte array to hexadecimal string
                    StringBuilder hexString = new StringBuilder();
                    for (byte b : digest) {
                        // %02X keeps leading zeros, so a byte of 0x0A becomes "0A", never "A".
                        hexString.append(String.format("%02X", b)); // Ensure uppercase format
                    }
                    // This hex string overrides the Utiles value set earlier and is the thumbprint
                    // passed in the headers.
                    RequestdTrans.EmprCertifSEV = hexString.toString();

                    // Twenty bytes at two characters each give 40, so this check guards that
                    // length for the header.
                    if (RequestdTrans.EmprCertifSEV.length() != 40) {
                        Log.e("ERROR", "EMPRCERTIFTRANSM must be exactly 40 characters!");
                      }
                    // Log thumbprints for debugging
                    Log.d("DEBUG","Computed Thumbprint: " + expectedThumbprintz);
                    Log.d("DEBUG","Sent Thumbprint: " + RequestdTrans.EmprCertifSEV);
                    // Verify Signature
                    boolean isValid2 = UtilesECDSA.verifySignatureAndThumbprint(Combindd,CombindEnc , expectedThumbprint, "_ALIAS_CERTIFICAT.SEV");
                    // Checks the real signed text against the thumbprint from Utiles. The result
                    // is logged only and does not affect whether the request is sent.
                    Log.d( "DEBUG","Is Signature & Thumbprint Valid? " + isValid2);
                    // Log and Publish Verification Result
                    publishProgress("Verified successfully." + isValid2);

                    publishProgress("signatransm Text Encoded & prepared successfully." + signatransm);

                    // Prepare HTTP Headers
                    publishProgress("Preparing HTTP headers...");
                    // Beyond the common identifiers, the transaction headers carry the two user
                    // numbers, the Base64 signature and the 40-character thumbprint.
                    Map<String, String> headers = UtilesJSON.getTransactionHTTPHeaders("DEV", "000.000", "SEV",
                            CertificationActivity._IDAPPRL,
                            "0000000000003846", "000000000000439A", "FOB201999999",//NOSONAR
                            "0000000000001F02", "1.01", "02.00",
                            noGSTUser, noQSTUser, signatransm,RequestdTrans.EmprCertifSEV);

                    publishProgress("HTTP headers prepared successfully." + headers);



                    // Initialize KeyManagers
                    publishProgress("Initializing KeyManagerFactory...");
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    // As in the user methods, every key entry in AndroidKeyStore is offered for
                    // client authentication.
                    kmf.init(ks, null);
                    KeyManager[] keyManagers = kmf.getKeyManagers();
                    publishProgress("KeyManagerFactory initialized successfully." + keyManagers.toString());

                    // Initialize TrustManagers
                    publishProgress("Initializing TrustManagerFactory...");
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    TrustManager[] trustManagers = tmf.getTrustManagers();
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    publishProgress("TrustManagerFactory initialized successfully." + trustManager.toString());

                    // Initialize SSLContext
                    publishProgress("Initializing SSLContext...");
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(keyManagers, trustManagers, null);
                    publishProgress("SSLContext initialized successfully.");

                    // Build OkHttpClient with SSLContext
                    publishProgress("Building OkHttpClient...");
                    OkHttpClient client = new OkHttpClient.Builder()
                            .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                            .build();
                    publishProgress("OkHttpClient built successfully.");

                    // Prepare request body
                    publishProgress("Creating request body...");
                    // The body is the raw jsonDoc, not the indented copy.
                    RequestBody body = RequestBody.create(jsonDoc, MediaType.parse("application/json; charset=utf-8"));
                    publishProgress("Request body created successfully." + body);

                    // Create request
                    publishProgress("Building HTTP request...");
                    // The request goes to the transaction path, redirected by srmUrl when the
                    // base-URL property is set.
                    Request.Builder requestBuilder = new Request.Builder()
                            .url(srmUrl("https://cnfr.api.rq-fo.ca/transaction"))
                            .post(body);

                    // Attach headers
                    headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
                    // These puts require the map returned by getTransactionHTTPHeaders to be
                    // mutable; an immutable map would throw here and end the task in the catch.
                    headers.put("Accept", "application/json");
                    headers.put("Content-Type", "application/json");
                    headers.put("Connection", "keep-alive");
                    headers.put("Referer", "https://cnfr.api.rq-fo.ca/transaction");

                    // All entries, including the extra ones just added, are appended with
                    // addHeader.
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        requestBuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                    publishProgress("Headers attached to request.");

                    Request request = requestBuilder.build();
                    publishProgress("HTTP request built successfully.");

                    // Execute request and process response
                    publishProgress("Sending HTTP request...");
                    // Blocking call, allowed here on the worker thread.
                    Response response = client.newCall(request).execute();
                    publishProgress("HTTP request sent successfully. Processing response..." + response);

                    // Read once and reused for logging, display and parsing.
                    String responseBody = response.body().string();//NOSONAR
                    Log.d(TAG, "Response Code: " + response.code());
                    Log.d(TAG, "Response Body: " + responseBody);

                    publishProgress("Received API response: Code = " + response.code());
                    publishProgress("Received API response: Code = " + responseBody);
                    publishProgress("Parsing API response...");

                    // Parsed whatever the HTTP code, as in the user methods.
                    ResponseTransaction repTransaction = UtilesJSON.parseResponseTransaction(responseBody);
                    publishProgress("API response parsed successfully.");

                    // Errors go to Logcat only; the response fields below are still logged and
                    // published.
                    if (repTransaction.getLstErreurs() != null && !repTransaction.getLstErreurs().isEmpty()) {
                        for (ErrorWEBSRM er : repTransaction.getLstErreurs()) {
                            Log.e("ERROR", "ERREUR! Id : " + er.getId());
                            Log.e("ERROR", "ERREUR! Message : " + er.getMess());
                            Log.e("ERROR", "Num\u00e9ro de transaction : " + er.getNoTrans());

                            if (er.getCodRetour() != null) {
                                Log.e("ERROR", "ERREUR! Code de retour : " + er.getCodRetour());

                                // A return code ending in 0, 1 or 5 logs a French message saying
                                // the transaction was not transmitted and must be resent in a
                                // batch with the next Transaction request. Other endings log only
                                // the code.
                                if (er.getCodRetour().endsWith("0") ||
                                        er.getCodRetour().endsWith("1") ||
                                        er.getCodRetour().endsWith("5")) {
                                    Log.e("ERROR", "La transaction num\u00e9ro " + er.getNoTrans() +
                                            " n'a pas \u00e9t\u00e9 transmise. Par cons\u00e9quent, votre SEV devra " +
                                            "la retransmettre dans un lot lors de la prochaine requ\u00eate de type Transaction.");
                                }
                            }
                        }
                    }

                    // Logs for variables from the ResponseTransaction
                    Log.d("WEB_SRM", "ProchainCasEssai : " + repTransaction.getCasEssai());
                    // These fields are logged whether or not the error list was empty.
                    Log.d("WEB_SRM", "NoTrans : " + repTransaction.getNoTrans());
                    Log.d("WEB_SRM", "PsiNoTrans : " + repTransaction.getPsiNoTrans());
                    Log.d("WEB_SRM", "PsiDatTrans : " + repTransaction.getPsiDatTrans());
                    Log.d("WEB_SRM", "noLot : " + repTransaction.getNoLot());
                    Log.d("WEB_SRM", "datLot : " + repTransaction.getDatLot());

                    // Publish progress messages for UI updates
                    publishProgress(repTransaction.getCasEssai());
                    // A null field is concatenated by appendLog as the text "null" rather than
                    // being skipped.
                    publishProgress(repTransaction.getNoTrans());
                    publishProgress(repTransaction.getPsiNoTrans());
                    publishProgress(repTransaction.getPsiDatTrans());
                    publishProgress(repTransaction.getNoLot());
                    publishProgress(repTransaction.getDatLot());

                // The QR URL is built from the transaction and the Base64 PSI public key.
                String strUrlQRCode = QRCodeUtil.createQRCodeUrl(RequestdTrans, base64RSAPublicKey);
                publishProgress("URL for the QR Code with the WEB-SRM certificate Created Successfully ! " +strUrlQRCode);

                            // The bitmap is made on the worker thread; only the display and file
                            // save are handed to the UI thread below.
                            Bitmap ImgCodeQR = QRCodeUtil.generateQRCode(strUrlQRCode, 250, 250,1);
                            publishProgress("The QR Code Image is Created Successfully ! ");
                            // The file name embeds the transaction's NoTrans, so saving the same
                            // number again overwrites the earlier image.
                            String NomFichier = "CodeQR-Transaction"+RequestdTrans.NoTrans;
                            // Views may only be touched on the UI thread
                            runOnUiThread(() -> onPostExecute(ImgCodeQR,NomFichier));
                            // runOnUiThread only queues the display and save from this thread, so
                            // this line can reach the log before the file is written.
                            publishProgress("The QR Code Image is Saved Successfully ! ");
                } catch (Exception e) {
                    Log.e(TAG, "Error in Transaction API call", e);
                    publishProgress("Error in Transaction API call: " + e.getMessage());
                }
                return null;
            }

                @Override
                protected void onProgressUpdate(String... progress) {
                    for (String msg : progress) {
                        appendLog(msg);
                    }
                }

                // This two-argument method is not AsyncTask's onPostExecute(Result) callback; it
                // runs only through the runOnUiThread call above. A null bitmap only logs an
                // error.
                protected void onPostExecute(Bitmap qrBitmap, String TransNu) {
                    if (qrBitmap != null) {
                        // Set the QR Code Image to ImageView
                        ivQRCode.setImageBitmap(qrBitmap);

                        // Save QR Code Image to External Storage
                        saveQRCodeToStorage(qrBitmap, TransNu);
                    } else {
                        Log.e(TAG, "Failed to generate QR Code");
                    }
                }

            // Writes to the public Pictures/QRCodeImages folder. For example, NoTrans 42 gives the
            // file "QRCode_CodeQR-Transaction42.PNG". The result of mkdirs is not checked, so a
            // missing folder shows up as an exception from the stream and is only logged.
            private void saveQRCodeToStorage(Bitmap bitmap, String TransNu) {
                try {
                    // Get the "Pictures" directory where users can easily access images
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCodeImages");
                    if (!directory.exists()) {
                        directory.mkdirs(); // Create directory if not exists
                    }

                    // Define file name
                    File file = new File(directory, "QRCode_" + TransNu  + ".PNG");

                    // Save bitmap to file; the stream is closed on failure too
                    try (OutputStream outputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100 ,outputStream);
                    outputStream.flush();
                    }

                    Log.d(TAG, "QR Code saved: " + file.getAbsolutePath());
                } catch (Exception e) {
                    Log.e(TAG, "Error saving QR Code", e);
                }

            }
            }.execute();
        }

    /**
     * url with its scheme and host replaced by the system property "time2sync.srm.url" (a base URL)
     * when it is set, so runs can point the three services at a stand-in; otherwise url itself.
     */
    static String srmUrl(String url) {
        // When the property is unset, every URL passes through unchanged.
        String base = System.getProperty("time2sync.srm.url");
        return base == null ? url : base.replaceAll("/+$", "") + url.substring(url.indexOf('/', 8));
    }

    /**
     * Helper method to append a line to tvLogs.
     */
    private void appendLog(String text) {
        // Must run on the UI thread. Callers reach it through onProgressUpdate or from click
        // handlers.
        String current = tvLogs.getText().toString();
        // Rebuilds the whole text on each call, so the cost grows with the log's length. The first
        // line after a reset starts with an empty line.
        tvLogs.setText(current + "\n" + text);
    }
}
