/*
 * Drives CertificationActivity's buttons under Robolectric. Each test checks the on-screen log and
 * what ends up in the AndroidKeyStore. Before each test the keystore is emptied and a new
 * TaxAuthority server is started; its address is published through a system property, and then the
 * activity is built. stop() shuts the server down and clears the property. Many jobs finish later,
 * so clickAndWait clicks and then runs the looper until the log gains an ending phrase, and
 * returns only the text that click added. enrol() runs the enrolment that the user, delete and
 * transaction tests need first.
 */
package com.garrefen.time2sync

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.stubs.AndroidKeyStoreProvider
import com.garrefen.time2sync.stubs.TaxAuthority
import com.garrefen.time2sync.ui.activity.auth.pick_business.CertificationActivity
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.StringReader
import java.security.KeyStore
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64

/** The certification screen's buttons, against the tax authority and keystore stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    private lateinit var authority: TaxAuthority
    private lateinit var activity: CertificationActivity

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        // Deletes every alias so no entry from earlier runs can satisfy this test's lookups.
        keyStore().run { aliases().toList().forEach(::deleteEntry) }
        authority = TaxAuthority().start()
        // The property is set before the activity is built, and stop() clears it again.
        System.setProperty(TaxAuthority.URL_PROPERTY, authority.baseUrl())
        activity = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        authority.stop()
        System.clearProperty(TaxAuthority.URL_PROPERTY)
    }

    /**
     * load(null) must run before any AndroidKeyStore read.
     */
    private fun keyStore() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Read afresh at each use, so it shows everything the activity has appended so far.
     */
    private val log get() = text(R.id.tvLogs)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /** Clicks, then runs the looper until the log gains one of [ends]; returns the new log text. */
    private fun clickAndWait(id: Int, vararg ends: String): String {
        // Only text after this offset counts, so an ending phrase left by an earlier click is not
        // taken for this one. For example, with a 120-char log, a match at index 40 is ignored.
        val from = log.length
        click(id)
        // Any one ending stops the wait, so callers list both success and failure phrases and
        // their assertions tell them apart.
        waitFor(20_000) { ends.any { log.indexOf(it, from) >= 0 } }
        return log.substring(from)
    }

    /**
     * The wait also stops on an error, and the assertion then fails with the log text.
     */
    private fun enrol() = clickAndWait(R.id.btnGCMevCode, "Stored Successfully", "Error")
        .also { assertTrue(it, it.contains("CSR Generated and Certificates Stored Successfully!")) }

    /**
     * Also ends on the failure phrases, so a missing certificate returns promptly instead of
     * waiting out the limit.
     */
    private fun addUser() = clickAndWait(R.id.btnAddUserApi, "User added successfully", "API Error", "not found", "Error in")

    private fun qrText(): String {
        // Reads back the bitmap the activity put in the QR ImageView.
        val b: Bitmap = (activity.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels)))
        // PURE_BARCODE tells the reader the image holds only the code and its margin.
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun generateCertShowsEachNewSerialThatLoadFinds() {
        var serial = ""
        repeat(2) {
            // Keeps the two clicks in different milliseconds, so the second serial must differ
            // from the first.
            Thread.sleep(2) // the serial is the time in milliseconds
            click(R.id.btnGenerateCert)
            // On the first pass this compares against "", which any shown serial differs from.
            assertNotEquals(serial, text(R.id.tvSerialNumber))
            serial = text(R.id.tvSerialNumber)
            val stored = keyStore().getCertificate("Certificat_MonAlias") as X509Certificate
            // The shown uppercase-hex serial must match the certificate stored under
            // Certificat_MonAlias. After the second click, that alias holds the newer certificate.
            assertEquals(serial, stored.serialNumber.toString(16).uppercase())
        }
        assertTrue(keyStore().isKeyEntry("Certificat_MonAlias"))

        val etSerial = activity.findViewById<EditText>(R.id.etSerialNumber)
        etSerial.setText(serial)
        click(R.id.btnLoadCertificate)
        val shown = text(R.id.tvLoadedCertificate)
        for (part in listOf("Subject: CN=DummyCertificate", "Serial Number: $serial", "Issuer: CN=DummyCA", "Valid From: ", "Valid To: ")) {
            assertTrue(shown, shown.contains(part))
        }
        // This serial is not in the store, and the not-found message shows it uppercased.
        etSerial.setText("abc123")
        click(R.id.btnLoadCertificate)
        assertEquals("Certificate with serial number ABC123 not found.", text(R.id.tvLoadedCertificate))
    }

    @Test
    fun qrCodeShowsTheCodeUrl() {
        click(R.id.btnGenerateQRCode)
        assertTrue(log.contains("QR code generated successfully."))
        // Checks the decoded content, not just the log line, so a blank or wrong image fails.
        assertEquals("https://www.example.com", qrText())
    }

    @Test
    fun callCertApiStoresTheIssuedCertificatesAndShowsServiceErrors() {
        // Waits for the second serial line, which comes last on success, or for the error line.
        val out = clickAndWait(R.id.btnCallCertApi, "Serial MEVWEB:", "Error calling")
        for (part in listOf("Response Code: 200", "No errors in API response.", "Stored Certificat_SRS.", "Stored Certificat_MEVWEB.")) {
            assertTrue(out, out.contains(part))
        }
        val srs = keyStore().getCertificate("Certificat_SRS") as X509Certificate
        val psi = keyStore().getCertificate("Certificat_MEVWEB") as X509Certificate
        // Throws, and so fails the test, unless the SRS certificate was signed with the MEVWEB
        // certificate's key.
        srs.verify(psi.publicKey)
        assertTrue(out, out.contains("Serial SRS: " + srs.serialNumber.toString(16).uppercase()))

        // _IDSEV is a mutable static. It is emptied to get the missing-header error, and finally
        // restores it so later tests send it again.
        val idSev = CertificationActivity._IDSEV
        CertificationActivity._IDSEV = ""
        try {
            val err = clickAndWait(R.id.btnCallCertApi, "Error calling")
            assertTrue(err, err.contains("Response Code: 400") && err.contains("ID: 11, Message: Missing header IDSEV"))
        } finally {
            CertificationActivity._IDSEV = idSev
        }
    }

    @Test
    fun gcMevCodeEnrolsTheKeyTheNextJobsUse() {
        val out = enrol()
        val ks = keyStore()
        assertTrue(ks.isKeyEntry("_ALIAS_CERTIFICAT.SEV"))
        val psi = ks.getCertificate("_ALIAS_CERTIFICAT.PSI") as X509Certificate
        (ks.getCertificate("_ALIAS_CERTIFICAT.SEV") as X509Certificate).verify(psi.publicKey)
        assertEquals("RSA", psi.publicKey.algorithm)
        // The enrolment saved IDAPPRL in the MySession preferences. It must be three groups of
        // four digits and must match the logged value.
        val id = activity.getSharedPreferences("MySession", 0).getString("IDAPPRL", null)!!
        assertTrue(id, id.matches(Regex("\\d{4}-\\d{4}-\\d{4}")) && out.contains("IDAPPRL NumberRetrieved. SRS: $id"))
    }

    @Test
    fun addUserOnceAfterEnrolment() {
        // Before enrolment there is no SEV entry, so the call fails on that lookup.
        assertTrue(addUser().contains("Client certificate or private key not found: _ALIAS_CERTIFICAT.SEV"))
        enrol()
        val added = addUser()
        assertTrue(added, added.contains("Received API response: Code = 200") && added.contains("User added successfully"))
        // A second add of the same user is refused with error 33.
        assertTrue(addUser().contains("API Error - ID: 33 Message: User already added: Paul Exemple"))
    }

    @Test
    fun deleteUserNeedsTheCertificateAndAKnownUser() {
        // Before enrolment the delete fails the same way addUser does.
        val before = clickAndWait(R.id.btnDeleteUser, "not found", "Error in")
        assertTrue(before, before.contains("Client certificate or private key not found: _ALIAS_CERTIFICAT.SEV"))
        enrol()
        addUser()
        val deleted = clickAndWait(R.id.btnDeleteUser, "User Delete successfully", "Error in")
        assertTrue(deleted, deleted.contains("User Delete successfully"))
        // A repeated delete gets a 400. The service's message is then awaited under the ERROR log
        // tag, where it is logged rather than shown in the view.
        clickAndWait(R.id.btnDeleteUser, "Received API response: Code = 400", "Error in")
        waitFor { ShadowLog.getLogsForTag("ERROR").any { it.msg == "ERREUR! Message : Unknown user: Paul Exemple" } }
    }

    @Test
    fun transactionIsRecordedAndItsQrShownAndSaved() {
        enrol()
        val out = clickAndWait(R.id.btnTransactionRequest, "The QR Code Image is Saved Successfully", "Error in Transaction")
        assertTrue(out, out.contains("Received API response: Code = 200"))
        // casEssai, noTrans, psiNoTrans, psiDatTrans, noLot, datLot
        val fields = out.substringAfter("API response parsed successfully.\n").lines().take(6)
        // The first three fields are casEssai, noTrans and psiNoTrans.
        assertEquals(listOf("000.000", "100001", "000000001"), fields.take(3))
        // psiDatTrans is 14 digits, noLot is 1 and datLot equals psiDatTrans.
        assertTrue(fields.toString(), fields[3].matches(Regex("\\d{14}")) && fields[4] == "1" && fields[5] == fields[3])
        assertTrue(qrText().startsWith("https://cnfr.api.rq-fo.ca/qr?no=100001&df="))
        // The file name carries transaction number 100001. A non-zero length shows the image was
        // written.
        val png = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "QRCodeImages/QRCode_CodeQR-Transaction100001.PNG")
        assertTrue(png.length() > 0)

        // signa.actu signs the transaction's fields and SIGNATRANSM signs CODAUTH + IDAPPRL + signa.actu,
        // each as r||s under the enrolled certificate's key.
        fun verifies(text: String, signature: String) = Signature.getInstance("SHA256withECDSAinP1363Format").run {
            // Uses the public key of the SEV certificate enrolled above. Both inputs are trimmed
            // before hashing.
            initVerify(keyStore().getCertificate("_ALIAS_CERTIFICAT.SEV").publicKey)
            update(text.trim().toByteArray())
            verify(Base64.getDecoder().decode(signature))
        }
        val debug = ShadowLog.getLogsForTag("DEBUG").map { it.msg }
        // First check: the signing data and the Base64 signature that were logged under DEBUG.
        assertTrue(verifies(debug.first { it.startsWith("Signing Data: ") }.substringAfter(": "),
            debug.first { it.startsWith("Computed Signature (Base64): ") }.substringAfter(": ")))
        // Parses the request JSON that follows the marker. Passing a JsonReader reads one value
        // and ignores any log text after it.
        val trans = JsonParser.parseReader(JsonReader(StringReader(out.substringAfter("JSON request built successfully."))))
            .asJsonObject["reqTrans"].asJsonObject["transActu"].asJsonObject
        val signed = listOf("noTrans", "datTrans", "TPS", "TVQ", "apresTax", "noTPS", "noTVQ", "modImpr", "modTrans")
        // Rebuilds signa.actu's input: each listed field's string in order, "null" for an absent
        // field, then signa.preced.
        assertTrue(verifies(signed.joinToString("") { trans[it]?.asString ?: "null" } + trans["signa"].asJsonObject["preced"].asString,
            trans["signa"].asJsonObject["actu"].asString))
    }

    @Test
    fun resetLogsClearsTheLog() {
        // Any button that logs makes the log non-empty before the reset.
        click(R.id.btnGenerateQRCode)
        assertTrue(log.isNotEmpty())
        click(R.id.btnResetLogs)
        assertEquals("", log)
    }
}
