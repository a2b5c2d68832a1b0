package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON requests to and answers from the WEB-SRM services (certificates, users, transactions), their
 * HTTP headers, and the HTTP call itself.
 *
 * Requests: {"reqCertif":{...}}, {"reqUtil":{...}}; the transaction request is built by the caller
 * as {"reqTrans":{"transActu":...}}. Answers are read from {"retourCertif":{...}},
 * {"retourUtil":{...}} and {"retourTrans":{...}}, or from the bare inner object; errors come in a
 * "listErr" array of {"id","mess","codRetour","noTrans"}.
 */
public class UtilesJSON {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // No HTML escaping: '=' padding and PEM text must go out as they are.
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Enrolment request: {"reqCertif":{"modif":modif,"csr":csr,"noSerie":noSerie}}. modif is AJO
     * (add), REM (replace) or SUP (delete); noSerie, the serial of the certificate to replace or
     * delete, is left out when null, as are the other members.
     */
    public static String getJsonCertificate(String modif, String csr, String noSerie) {
        JsonObject reqCertif = new JsonObject();
        addIfNotNull(reqCertif, "modif", modif);
        addIfNotNull(reqCertif, "csr", csr);
        addIfNotNull(reqCertif, "noSerie", noSerie);
        JsonObject root = new JsonObject();
        root.add("reqCertif", reqCertif);
        return GSON.toJson(root);
    }

    /**
     * User request: {"reqUtil":{"modif":modif,"nomUtil":nomUtil,"noTPS":noTPS,"noTVQ":noTVQ}}, modif
     * AJO (add) or SUP (delete).
     */
    public static String getJsonUser(String modif, String nomUtil, String noTPS, String noTVQ) {
        JsonObject reqUtil = new JsonObject();
        addIfNotNull(reqUtil, "modif", modif);
        addIfNotNull(reqUtil, "nomUtil", nomUtil);
        addIfNotNull(reqUtil, "noTPS", noTPS);
        addIfNotNull(reqUtil, "noTVQ", noTVQ);
        JsonObject root = new JsonObject();
        root.add("reqUtil", reqUtil);
        return GSON.toJson(root);
    }

    /**
     * Headers identifying the device and the SEV software, in this order: ENVIRN, CASESSAI,
     * APPRLINIT, IDAPPRL, IDSEV, IDVERSI, CODCERTIF, IDPARTN, VERSI, VERSIPARN. A null value leaves
     * its header out. The map may be changed by the caller.
     */
    public static Map<String, String> getHTTPHeaders(String environnement, String casEssai, String apprlInit,
                                                     String idApprl, String idSev, String idVersi,
                                                     String codCertif, String idPartn, String versi,
                                                     String versiParn) {
        Map<String, String> headers = new LinkedHashMap<>();
        putIfNotNull(headers, "ENVIRN", environnement);
        putIfNotNull(headers, "CASESSAI", casEssai);
        putIfNotNull(headers, "APPRLINIT", apprlInit);
        putIfNotNull(headers, "IDAPPRL", idApprl);
        putIfNotNull(headers, "IDSEV", idSev);
        putIfNotNull(headers, "IDVERSI", idVersi);
        putIfNotNull(headers, "CODCERTIF", codCertif);
        putIfNotNull(headers, "IDPARTN", idPartn);
        putIfNotNull(headers, "VERSI", versi);
        putIfNotNull(headers, "VERSIPARN", versiParn);
        return headers;
    }

    /**
     * getHTTPHeaders plus, for a transaction: NOTPS, NOTVQ, SIGNATRANSM (signature of the
     * transmission, Base64) and EMPRCERTIFTRANSM (SHA-1 thumbprint of the certificate that signed
     * it, 40 hex chars).
     */
    public static Map<String, String> getTransactionHTTPHeaders(String environnement, String casEssai,
                                                                String apprlInit, String idApprl,
                                                                String idSev, String idVersi,
                                                                String codCertif, String idPartn,
                                                                String versi, String versiParn,
                                                                String noTPS, String noTVQ,
                                                                String signaTransm, String emprCertifTransm) {
        Map<String, String> headers = getHTTPHeaders(environnement, casEssai, apprlInit, idApprl, idSev,
                idVersi, codCertif, idPartn, versi, versiParn);
        putIfNotNull(headers, "NOTPS", noTPS);
        putIfNotNull(headers, "NOTVQ", noTVQ);
        putIfNotNull(headers, "SIGNATRANSM", signaTransm);
        putIfNotNull(headers, "EMPRCERTIFTRANSM", emprCertifTransm);
        return headers;
    }

    /**
     * POSTs json to endpointUrl with the headers and returns the status and the body, whatever the
     * status. clientCertAlias names the AndroidKeyStore key entry presented as TLS client
     * certificate; null sends none (enrolment, before there is a certificate). Server certificates
     * are checked against the system trust anchors. Network errors are thrown.
     */
    public static WebSRMResponse sendJson(String endpointUrl, Map<String, String> headers, String json,
                                          String clientCertAlias) throws Exception {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (clientCertAlias != null) {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(new KeyManager[]{keyManagerFor(clientCertAlias)}, trustManagers, null);
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        }
        OkHttpClient client = clientBuilder.build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(endpointUrl)
                .post(RequestBody.create(json == null ? "" : json, JSON));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    requestBuilder.header(header.getKey(), header.getValue());
                }
            }
        }

        try (Response response = client.newCall(requestBuilder.build()).execute()) {
            WebSRMResponse result = new WebSRMResponse();
            result.StatusCode = response.code();
            result.StatusDescription = response.message();
            ResponseBody body = response.body();
            result.ResponseJsonWEBSRM = (body == null) ? "" : body.string();
            return result;
        }
    }

    /**
     * Reads an enrolment answer. An empty or null text gives an answer with every field null and no
     * error; text that is not a JSON object throws JsonParseException.
     */
    public static ResponseCertificats parseResponseCertificates(String json) {
        ResponseCertificats response = GSON.fromJson(unwrap(json, "retourCertif"), ResponseCertificats.class);
        if (response.lstErreurs == null) {
            response.lstErreurs = new ArrayList<>();
        }
        return response;
    }

    /** Reads a user answer; same rules as parseResponseCertificates. */
    public static ResponseUtilisateur parseResponseUtilisateur(String json) {
        return GSON.fromJson(unwrap(json, "retourUtil"), ResponseUtilisateur.class);
    }

    /** Reads a transaction answer; same rules as parseResponseCertificates. */
    public static ResponseTransaction parseResponseTransaction(String json) {
        return GSON.fromJson(unwrap(json, "retourTrans"), ResponseTransaction.class);
    }

    /**
     * X.509 certificate from its PEM text (header lines optional: bare Base64 of the DER is read
     * too). Throws CertificateException when the text is null, empty or not a certificate.
     */
    public static X509Certificate loadCertificate(String pem) throws CertificateException {
        if (pem == null || pem.trim().isEmpty()) {
            throw new CertificateException("No certificate given");
        }
        String b64 = pem.replaceAll("-----(BEGIN|END) [A-Z0-9 ]+-----", "").replaceAll("\\s", "");
        byte[] der;
        try {
            der = Base64.decode(b64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new CertificateException("Certificate is not Base64/PEM text", e);
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
    }

    /** json pretty-printed with 2-space indents, or returned unchanged when it does not parse. */
    public static String indentJson(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element);
        } catch (RuntimeException e) {
            return json;
        }
    }

    // The object under wrapperKey, or the root object itself when it has no such member.
    private static JsonObject unwrap(String json, String wrapperKey) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            throw new JsonParseException("WEB-SRM answer is not a JSON object: " + json);
        }
        JsonElement inner = root.getAsJsonObject().get(wrapperKey);
        return (inner != null && inner.isJsonObject()) ? inner.getAsJsonObject() : root.getAsJsonObject();
    }

    // Key manager that always presents the key entry stored under alias.
    private static X509ExtendedKeyManager keyManagerFor(final String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        final PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
        Certificate[] chain = keyStore.getCertificateChain(alias);
        if (privateKey == null || chain == null) {
            throw new Exception("No client key and certificate for alias: " + alias);
        }
        final X509Certificate[] x509Chain = new X509Certificate[chain.length];
        for (int i = 0; i < chain.length; i++) {
            x509Chain[i] = (X509Certificate) chain[i];
        }
        return new X509ExtendedKeyManager() {
            @Override
            public String[] getClientAliases(String keyType, Principal[] issuers) {
                return new String[]{alias};
            }

            @Override
            public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
                return alias;
            }

            @Override
            public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine) {
                return alias;
            }

            @Override
            public String[] getServerAliases(String keyType, Principal[] issuers) {
                return null;
            }

            @Override
            public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
                return null;
            }

            @Override
            public X509Certificate[] getCertificateChain(String requested) {
                return alias.equals(requested) ? x509Chain.clone() : null;
            }

            @Override
            public PrivateKey getPrivateKey(String requested) {
                return alias.equals(requested) ? privateKey : null;
            }
        };
    }

    private static void addIfNotNull(JsonObject object, String name, String value) {
        if (value != null) {
            object.addProperty(name, value);
        }
    }

    private static void putIfNotNull(Map<String, String> headers, String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }
}
