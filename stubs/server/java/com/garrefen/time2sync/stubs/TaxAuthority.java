/*
 * Stand-in for the tax authority's sales-recording services that CertificationActivity calls at
 * literal https URLs: enrolment (certificates), users and transactions. A small working HTTP server
 * on a loopback port (plain http); runs point the app at it with the system property
 * URL_PROPERTY = baseUrl(). At start it makes its own test certificate authority (RSA, self-signed):
 * it signs the public key of each CSR and is answered as certifPSI.
 *
 *   POST /enrolement   {"reqCertif":{"modif":"AJO","csr":PEM}} -> {"retourCertif":{"idApprl",
 *                      "certif","certifPSI","jsonVersi","listErr"}}, a new IDAPPRL per enrolment.
 *   POST /utilisateur  {"reqUtil":{"modif":"AJO"|"SUP","nomUtil","noTPS","noTVQ"}} ->
 *                      {"retourUtil":{"casEssai","listErr"}}; adding a user twice or deleting an
 *                      unknown one is an error.
 *   POST /transaction  {"reqTrans":{"transActu":{...}}}, header EMPRCERTIFTRANSM the SHA-1
 *                      thumbprint of a certificate issued here, IDAPPRL the one enrolled with it
 *                      -> {"retourTrans":{"casEssai","noTrans","psiNoTrans","psiDatTrans","noLot",
 *                      "datLot","listErr"}}; each accepted transaction is numbered and recorded,
 *                      one batch per request.
 * Every request needs the identification headers (HEADERS). Bad input is answered HTTP 400 with
 * its errors in listErr: {"id","mess","codRetour","noTrans"}.
 */
package com.garrefen.time2sync.stubs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaxAuthority {

    /** The app's setting: base URL that replaces the services' scheme and host. */
    public static final String URL_PROPERTY = "time2sync.srm.url";
    static final String[] HEADERS = {"ENVIRN", "CASESSAI", "APPRLINIT", "IDSEV", "IDVERSI", "CODCERTIF",
            "IDPARTN", "VERSI", "VERSIPARN"};
    private static final long YEAR_MS = 365L * 24 * 60 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    /** SHA-1 thumbprint of each certificate issued -> the IDAPPRL given with it. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Set<String> users = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> transactions = new ArrayList<>();
    private int batches;
    private KeyPair caKeys;
    private X509Certificate caCert;
    private HttpServer server;

    public synchronized TaxAuthority start() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        caKeys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Tax authority test CA, O=time2sync stand-in");
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, serial(), new Date(now),
                new Date(now + YEAR_MS), name, caKeys.getPublic())
                .addExtension(Extension.basicConstraints, true, new BasicConstraints(true))
                .addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.keyEncipherment));
        caCert = sign(builder);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String wrapper = switch (path) {
            case "/enrolement" -> "retourCertif";
            case "/utilisateur" -> "retourUtil";
            case "/transaction" -> "retourTrans";
            default -> null;
        };
        Headers headers = ex.getRequestHeaders();
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        if (wrapper == null || !"POST".equals(ex.getRequestMethod())) {
            errors.add(error("10", "No service at " + ex.getRequestMethod() + " " + path, null));
        } else {
            for (String header : HEADERS) {
                if (blank(headers.getFirst(header))) errors.add(error("11", "Missing header " + header, null));
            }
            if (errors.isEmpty()) {
                try {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                    switch (wrapper) {
                        case "retourCertif" -> enrol(member(request, "reqCertif"), answer, errors);
                        case "retourUtil" -> user(member(request, "reqUtil"), headers, answer, errors);
                        default -> transaction(member(member(request, "reqTrans"), "transActu"), headers, answer, errors);
                    }
                } catch (RuntimeException e) {
                    errors.add(error("12", "Request is not the expected JSON: " + e.getMessage(), null));
                }
            }
        }
        answer.add("listErr", errors);
        JsonObject root = new JsonObject();
        root.add(wrapper == null ? "retour" : wrapper, answer);
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(root).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(errors.isEmpty() ? 200 : wrapper == null ? 404 : 400, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Issues a certificate for the CSR's subject and public key, signed by the test authority. */
    private void enrol(JsonObject req, JsonObject answer, JsonArray errors) {
        String modif = text(req, "modif"), csrPem = text(req, "csr");
        if (!"AJO".equals(modif)) {
            errors.add(error("21", "Unknown modif: " + modif + " (AJO expected)", null));
        } else if (blank(csrPem)) {
            errors.add(error("22", "Missing csr", null));
        } else {
            try {
                byte[] der = Base64.getMimeDecoder().decode(csrPem.replaceAll("-----[^-]+-----", ""));
                PKCS10CertificationRequest csr = new PKCS10CertificationRequest(der);
                if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()))) {
                    throw new GeneralSecurityException("its signature does not match its key");
                }
                long now = System.currentTimeMillis();
                X509Certificate cert = sign(new X509v3CertificateBuilder(
                        X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()), serial(),
                        new Date(now), new Date(now + YEAR_MS), csr.getSubject(), csr.getSubjectPublicKeyInfo())
                        .addExtension(Extension.basicConstraints, true, new BasicConstraints(false)));
                String idApprl = String.format("%04d-%04d-%04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000));
                devices.put(thumbprint(cert), idApprl);
                answer.addProperty("idApprl", idApprl);
                answer.addProperty("certif", pem(cert));
                answer.addProperty("certifPSI", pem(caCert));
                answer.addProperty("jsonVersi", "1.0");
            } catch (Exception e) {
                errors.add(error("23", "Invalid csr: " + e.getMessage(), null));
            }
        }
    }

    private void user(JsonObject req, Headers headers, JsonObject answer, JsonArray errors) {
        String modif = text(req, "modif");
        for (String field : new String[]{"nomUtil", "noTPS", "noTVQ"}) {
            if (blank(text(req, field))) errors.add(error("32", "Missing " + field, null));
        }
        if (!"AJO".equals(modif) && !"SUP".equals(modif)) {
            errors.add(error("31", "Unknown modif: " + modif + " (AJO or SUP expected)", null));
        }
        String user = text(req, "noTPS") + "/" + text(req, "noTVQ") + "/" + text(req, "nomUtil");
        if (errors.isEmpty() && ("AJO".equals(modif) ? !users.add(user) : !users.remove(user))) {
            errors.add(error("33", ("AJO".equals(modif) ? "User already added: " : "Unknown user: ") + text(req, "nomUtil"), null));
        }
        answer.addProperty("casEssai", headers.getFirst("CASESSAI"));
    }

    private void transaction(JsonObject trans, Headers headers, JsonObject answer, JsonArray errors) {
        String noTrans = text(trans, "noTrans");
        for (String field : new String[]{"noTrans", "datTrans", "apresTax", "noTPS", "noTVQ"}) {
            if (blank(text(trans, field))) errors.add(error("41", "Missing " + field, noTrans));
        }
        JsonElement signa = trans.get("signa");
        if (signa == null || !signa.isJsonObject() || blank(text(signa.getAsJsonObject(), "actu"))) {
            errors.add(error("41", "Missing signa.actu", noTrans));
        }
        String thumbprint = headers.getFirst("EMPRCERTIFTRANSM");
        if (blank(headers.getFirst("SIGNATRANSM")) || thumbprint == null || !devices.containsKey(thumbprint.toUpperCase())) {
            errors.add(error("43", "Not signed with a certificate issued here: " + thumbprint, noTrans));
        } else if (!devices.get(thumbprint.toUpperCase()).equals(headers.getFirst("IDAPPRL"))) {
            errors.add(error("44", "IDAPPRL is not the one enrolled with this certificate", noTrans));
        }
        answer.addProperty("casEssai", headers.getFirst("CASESSAI"));
        answer.addProperty("noTrans", noTrans);
        if (errors.isEmpty()) {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            synchronized (transactions) {
                transactions.add(trans);
                answer.addProperty("psiNoTrans", String.format("%09d", transactions.size()));
                answer.addProperty("noLot", String.valueOf(++batches));
            }
            answer.addProperty("psiDatTrans", now);
            answer.addProperty("datLot", now);
        }
    }

    private X509Certificate sign(X509v3CertificateBuilder builder) throws Exception {
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
    }

    private BigInteger serial() {
        return new BigInteger(64, random).setBit(63);
    }

    private static String thumbprint(X509Certificate cert) throws Exception {
        return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-1").digest(cert.getEncoded()));
    }

    private static String pem(X509Certificate cert) throws Exception {
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }

    private static JsonObject member(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        if (element == null || !element.isJsonObject()) throw new IllegalArgumentException("no object " + name);
        return element.getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static JsonObject error(String id, String message, String noTrans) {
        JsonObject error = new JsonObject();
        error.addProperty("id", id);
        error.addProperty("mess", message);
        error.addProperty("codRetour", id);
        if (noTrans != null) error.addProperty("noTrans", noTrans);
        return error;
    }
}
