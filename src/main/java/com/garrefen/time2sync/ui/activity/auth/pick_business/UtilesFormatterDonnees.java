/*
 * Turns raw strings, doubles and BigDecimals into the fixed-width text used in transaction fields:
 * table numbers padded with '=', client counts with three digits, signed quantities and amounts,
 * and compact timestamps. Bad numeric text is rethrown as IllegalArgumentException.
 */
package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.os.Build;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class UtilesFormatterDonnees {
  // Formatte noTabl (pad left and replace space to =)
  public static String formatterNoTabl(String noTabl) {
    if (noTabl.length() > 5)
      throw new IllegalArgumentException("noTabl doit avoir 5 caractères max");
    // "0" is padded to "    0", and the spaces then become "====0".
    return String.format("%5s", noTabl).replace(' ', '=');
  }

  //Formatte nbClint (pad left)
  public static String formatterNbClint(String nbClint) {
      try {
        int value = Integer.parseInt(nbClint.trim());
          // "1" gives "001". Values above 999 keep all their digits.
          return String.format("%03d", value); // 3 digits (pad left)
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("Format invalide pour NbClint: " + e.getMessage());
      }
  }

  // Formatte quantité
  public static String formatterQte(String qte) {
      try {
        qte = qte.trim().replace(",", ".");
        double quantite = Double.parseDouble(qte);
        // Commas become dots first, so "1,5" gives "+00001.50". Locale.US keeps the dot in the
        // output.
        return String.format(Locale.US, "%+09.2f", quantite);
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("Invalid quantity format: " + qte, e);
      }
  }

  public static String formatterQte(double quantite) {
      try {
        // Negative input is made positive, so -2.5 gives "+00002.50" and the sign shown is always
        // '+'.
        return quantite < 0.0
              ? String.format(Locale.US, "%+09.2f", Math.abs(quantite))
              : String.format(Locale.US, "%+09.2f", quantite);
      } catch (Exception e) {
      throw new IllegalArgumentException("Error formatting quantity: " + quantite, e);
      }
  }

  public static String formatterMontant(String montant) {
      try {
        BigDecimal valeur = new BigDecimal(montant.trim());
        // Positive and zero amounts get a '+' prefix, as in "+000000005.75". Negative amounts use
        // their own '-' within 12 characters, as in "-00000003.00". Any comma from the default
        // locale is swapped for a dot.
        return valeur.compareTo(BigDecimal.ZERO) < 0
            ? String.format("%012.2f", valeur).replace(',', '.')
            : String.format("+%012.2f", valeur).replace(',', '.');
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("Format invalide pour Montant: " + e.getMessage());
      }
  }

  public static String formatterMontant(BigDecimal montant) {
    return montant.compareTo(BigDecimal.ZERO) < 0
        ? String.format("%012.2f", montant).replace(',', '.')
        : String.format("+%012.2f", montant).replace(',', '.');
  }

  // Helper Method for Consistent Date-Time Handling
  public static String getDateHeureFormatté(LocalDateTime dateTime) {
    DateTimeFormatter formatter = null;
    // Below API 26 the result is null.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"); }
    return (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) ? dateTime.format(formatter) : null;
  }
}
