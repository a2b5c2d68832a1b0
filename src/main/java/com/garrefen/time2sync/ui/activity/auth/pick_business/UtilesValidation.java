package com.garrefen.time2sync.ui.activity.auth.pick_business;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format checks for the values put into a Transaction. Each returns true when the value may be
 * sent as it is, false otherwise (null included); none of them throws.
 */
public class UtilesValidation {

    // Transaction number: 1 to 10 letters, digits or dashes
    private static final Pattern NO_TRANS = Pattern.compile("[A-Za-z0-9-]{1,10}");
    // Civic number: starts with a digit, up to 10 chars (e.g. 3800, 12A, 150-B)
    private static final Pattern NO_CIVIQ = Pattern.compile("[0-9][A-Za-z0-9-]{0,9}");
    // Canadian postal code, written without a space, uppercase (G1X4A5)
    private static final Pattern CODE_POSTAL = Pattern.compile("[ABCEGHJ-NPRSTVXY][0-9][ABCEGHJ-NPRSTV-Z][0-9][ABCEGHJ-NPRSTV-Z][0-9]");
    // Offset from Utiles.getTimeZoneDaylightStandardTime: sign, hours, minutes, A or N
    private static final Pattern UTC = Pattern.compile("[+-](0[0-9]|1[0-4]):[0-5][0-9][AN]");
    // GST number: 9 digits, RT, 4 digits (567891234RT0001)
    private static final Pattern NO_TPS = Pattern.compile("[0-9]{9}RT[0-9]{4}");
    // QST number: 10 digits, TQ, 4 digits (5678912340TQ0001)
    private static final Pattern NO_TVQ = Pattern.compile("[0-9]{10}TQ[0-9]{4}");

    private static final int NOM_MAX = 50;

    public static boolean validerNoTrans(String noTrans) {
        return matches(NO_TRANS, noTrans);
    }

    /** Name of the business (mandatary): not blank, at most 50 chars, no surrounding spaces. */
    public static boolean validerNomMandt(String nomMandt) {
        return validerNom(nomMandt);
    }

    /** Name of the user (employee): same rule as validerNomMandt. */
    public static boolean validerNomUtil(String nomUtil) {
        return validerNom(nomUtil);
    }

    public static boolean validerDocNoCiviq(String docNoCiviq) {
        return matches(NO_CIVIQ, docNoCiviq);
    }

    public static boolean validerDocCp(String docCp) {
        return matches(CODE_POSTAL, docCp);
    }

    /** yyyyMMddHHmmss, and a real date and time (20250230120000 is refused). */
    public static boolean validerDateHeure(String dateHeure) {
        if (dateHeure == null || !dateHeure.matches("[0-9]{14}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setLenient(false);
        try {
            format.parse(dateHeure);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean validerUTC(String utc) {
        return matches(UTC, utc);
    }

    public static boolean validerNoTPS(String noTPS) {
        return matches(NO_TPS, noTPS);
    }

    public static boolean validerNoTVQ(String noTVQ) {
        return matches(NO_TVQ, noTVQ);
    }

    /** O (oui) or N (non). */
    public static boolean validerCommerceElectronique(String commerceElectronique) {
        return "O".equals(commerceElectronique) || "N".equals(commerceElectronique);
    }

    private static boolean validerNom(String nom) {
        return nom != null && !nom.trim().isEmpty() && nom.length() <= NOM_MAX && nom.equals(nom.trim());
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
