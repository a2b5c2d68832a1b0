package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * QR codes for receipts: the verification URL of a transaction and its image.
 */
public class QRCodeUtil {

    // Page of the tax authority's service that a scanned receipt code opens
    private static final String URL_VERIFICATION = "https://cnfr.api.rq-fo.ca/qr";

    private static final int DEFAULT_MARGIN = 4;

    /** Square QR code of text, size by size pixels, standard 4-module quiet zone. */
    public static Bitmap getQRCode(String text, int size) throws WriterException {
        return generateQRCode(text, size, size, DEFAULT_MARGIN);
    }

    /**
     * QR code of text as a black-on-white ARGB_8888 bitmap of width by height pixels; margin is the
     * quiet zone in modules. Error correction M, text encoded as UTF-8.
     */
    public static Bitmap generateQRCode(String text, int width, int height, int margin) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);

        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * The URL printed as a QR code on the receipt of transaction:
     * URL_VERIFICATION?no=NoTrans&df=DatTrans&mt=ApresTax&sig=S, the values URL-encoded. S is the
     * transaction signature (signa.Actu) encrypted for the service with its RSA public key
     * (base64PublicKey: Base64 of the key's X.509 SubjectPublicKeyInfo, as taken from the PSI
     * certificate), RSA/ECB/PKCS1Padding, in URL-safe Base64 without padding. Throws when the key
     * is not an RSA key.
     */
    public static String createQRCodeUrl(Transaction transaction, String base64PublicKey) throws Exception {
        byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        String signature = transaction.signa.Actu == null ? "" : transaction.signa.Actu;
        byte[] encrypted = cipher.doFinal(signature.getBytes(StandardCharsets.UTF_8));
        String sig = Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        return URL_VERIFICATION
                + "?no=" + encode(transaction.NoTrans)
                + "&df=" + encode(transaction.DatTrans)
                + "&mt=" + encode(transaction.ApresTax)
                + "&sig=" + sig;
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
