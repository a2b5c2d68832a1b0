/*
 * Builds one sample sales transaction, signs it with the key stored under the given alias, and
 * returns it. Most fields are fixed values, and each is set only if its UtilesValidation check
 * passes; amounts are made into fixed-width strings by UtilesFormatterDonnees. The method shares
 * state with CertificationActivity through static fields. It reads the user name, file number, tax
 * numbers and version identifiers from there, and writes back the transaction number, date, total,
 * signature and thumbprint. The signature covers fields set earlier in the method, so those
 * assignments must come before the signing step.
 */
package com.garrefen.time2sync.ui.activity.auth.pick_business;

import android.os.Build;
import android.util.Base64;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class TrasnsactionRequest  {

    private static final String ALGORITHM = "SHA256withECDSA";
    /**
     * Static and reassigned by every call, so all instances see the alias from the most recent
     * call.
     */
    private static String KEY_ALIAS = "myKeyAlias";

    /**
     * The signing step throws if certAlias names no private key in AndroidKeyStore. Each call
     * overwrites the CertificationActivity statics listed above.
     */
    public Transaction getTransaction1(String certAlias) throws Exception {

        Transaction transac = new Transaction();

        List<TransactionItem> lstItems = new ArrayList<>();
        List<TransactionPrecisionItem> lstPrecisionsItem = new ArrayList<>();

        transac.sectActi.Abrvt = "RBC";
        // When a validator rejects a value, the field keeps whatever Transaction gives it by
        // default, and the matching CertificationActivity static is not updated.
        if (UtilesValidation.validerNoTrans("100001")) {
          transac.NoTrans = "100001";
          CertificationActivity._NO = transac.NoTrans;
        }

        if (UtilesValidation.validerNomMandt("Entreprise ABC")) {
          transac.NomMandt = "Entreprise ABC";
        }

        if (UtilesValidation.validerDocNoCiviq("3800")) {
          transac.docAdr.DocNoCiviq = "3800";
        }

        if (UtilesValidation.validerDocCp("G1X4A5")) {
          transac.docAdr.DocCodePostal = "G1X4A5";
        }

        if (UtilesValidation.validerNomUtil(CertificationActivity._UserName)) {
          transac.NomUtil = CertificationActivity._UserName;
        }

        // Abrvt was set to "RBC" above, so this branch is always taken. It sets NoTabl to "====0"
        // and NbClint to "001".
        if (transac.sectActi.Abrvt.equals("RBC")) {
          transac.sectActi.TypServ = "LVR";
          transac.sectActi.NoTabl = UtilesFormatterDonnees.formatterNoTabl("0");
          transac.sectActi.NbClint = UtilesFormatterDonnees.formatterNbClint("1");
        }

        transac.RelaCommer = "B2C";

        transac.clint.lstAdrClients.add(new TransactionAdrClint("EXP", "2535", "Boul. Laurier", "Québec", "G1V5C6"));
        transac.clint.lstAdrClients.add(new TransactionAdrClint("EXP", "3800", "rue Marly", "Québec", "G1X4A5"));

        // Below API 26, DatTrans is not assigned here, yet it is still stored in _DF and used in
        // the signed text.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          transac.DatTrans = UtilesFormatterDonnees.getDateHeureFormatté(LocalDateTime.now());
        }
        UtilesValidation.validerDateHeure(transac.DatTrans);
        CertificationActivity._DF = transac.DatTrans;

        // The raw offset is given in whole hours, with A for daylight time and N otherwise. For
        // example, -18000000 ms gives -5, which becomes "-05:00A" during daylight time.
        if (UtilesValidation.validerUTC(Utiles.getTimeZoneDaylightStandardTime())) {
            transac.Utc = Utiles.getTimeZoneDaylightStandardTime();
        }

        // With Abrvt fixed to "RBC", the else branch runs. Its item has quantity "+00001.00" and
        // amount "+000000009.79".
        if (transac.sectActi.Abrvt.equals("TRP")) {
          // ajouter la précision
          lstPrecisionsItem.add(new TransactionPrecisionItem(UtilesFormatterDonnees.formatterQte("1.00"), "Redevance", UtilesFormatterDonnees.formatterMontant("1"), UtilesFormatterDonnees.formatterMontant("0.99"), "FP", "RES"));
          // ajouter l'item
          lstItems.add(new TransactionItem(UtilesFormatterDonnees.formatterQte("1.00"), "Tarif taxi", UtilesFormatterDonnees.formatterMontant("0"), UtilesFormatterDonnees.formatterMontant("9.79"), "FP", "RES", lstPrecisionsItem));
        } else {
          // ajouter la précision
          lstPrecisionsItem.add(new TransactionPrecisionItem(UtilesFormatterDonnees.formatterQte("1.00"), "Extra", UtilesFormatterDonnees.formatterMontant("1"), UtilesFormatterDonnees.formatterMontant("0.99"), "FP", "RES"));
          // ajouter l'item
          lstItems.add(new TransactionItem(UtilesFormatterDonnees.formatterQte("1.00"), "Poutine", UtilesFormatterDonnees.formatterMontant("0"), UtilesFormatterDonnees.formatterMontant("9.79"), "FP", "RES", lstPrecisionsItem));
        }

        lstPrecisionsItem.clear();

        transac.lstItems = lstItems;

        // The fixed totals are consistent: 5.00 + 0.25 + 0.50 = 5.75.
        transac.AvantTax = UtilesFormatterDonnees.formatterMontant("5.00");
        transac.TPS = UtilesFormatterDonnees.formatterMontant("0.25");
        transac.TVQ = UtilesFormatterDonnees.formatterMontant("0.50");
        transac.ApresTax = UtilesFormatterDonnees.formatterMontant("5.75");
        CertificationActivity._MT = transac.ApresTax;

        transac.Ajus = UtilesFormatterDonnees.formatterMontant("0");
        // Re-parsing the formatted "+000000005.75" gives 5.75, so MTDU is the same string as
        // ApresTax.
        transac.MTDU = UtilesFormatterDonnees.formatterMontant(transac.ApresTax);
        transac.VersActu = UtilesFormatterDonnees.formatterMontant("0");
        transac.VersAnt = UtilesFormatterDonnees.formatterMontant("0");
        transac.Solde = UtilesFormatterDonnees.formatterMontant("0");
        transac.Pourb = UtilesFormatterDonnees.formatterMontant("0");

        transac.NoDossFO = CertificationActivity._NoDossFO;

        if (UtilesValidation.validerNoTPS(CertificationActivity._noGSTUser)) {
            transac.NoTPS = CertificationActivity._noGSTUser;
        }

        if (UtilesValidation.validerNoTVQ(CertificationActivity._noQSTUser)) {
            transac.NoTVQ = CertificationActivity._noQSTUser;
        }

        transac.TypTrans = "RFER";

        if (UtilesValidation.validerCommerceElectronique("N")) {
            transac.CommerceElectronique = "N";
        }

        transac.ModPai = "ARG";

        transac.ModImpr = "FAC";
        transac.FormImpr = "PAP";
        transac.ModTrans = "OPE";
        // The signed text joins NoTrans, DatTrans, TPS, TVQ, ApresTax, NoTPS, NoTVQ, ModImpr,
        // ModTrans and this Preced string with no separators, so a null field appears as "null".
        // getSignature trims that text and returns 64 bytes as r||s. In Base64 without wrapping,
        // that becomes 88 characters.
        transac.signa.Preced = "========================================================================================";

      // Construct the string to be signed
      String dataToSign = transac.NoTrans + transac.DatTrans + transac.TPS + transac.TVQ + transac.ApresTax + transac.NoTPS + transac.NoTVQ + transac.ModImpr + transac.ModTrans + transac.signa.Preced;

      // Generate the ECDSA signature
      byte[] bytSignatureActu = UtilesECDSA.getSignature(dataToSign, certAlias);

      // Encode the signature in Base64 (without wrapping)
      transac.signa.Actu = Base64.encodeToString(bytSignatureActu, Base64.NO_WRAP);


        KEY_ALIAS = certAlias;

        // DatActu is taken after signing, so it is not part of the signed text and can differ from
        // DatTrans.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            transac.signa.DatActu = UtilesFormatterDonnees.getDateHeureFormatté(LocalDateTime.now());
        }

        // Conserve la signature de la transaction en cours pour la transaction suivante
        CertificationActivity._Signa_Preced = transac.signa.Actu;

        // This gives a SHA-1 thumbprint as 40 uppercase hex characters, or null if the alias has
        // no certificate.
        transac.EmprCertifSEV = Utiles.getCertificateThumbprint(certAlias);
        CertificationActivity._EmpreinteCertif = transac.EmprCertifSEV;

        // These are copied from CertificationActivity statics as they stand at call time, so they
        // must be set before this method runs.
        transac.IdSev = CertificationActivity._IDSEV;
        transac.IdVersi = CertificationActivity._IDVERSI;
        transac.CodCertif = CertificationActivity._CODCERTIF;
        transac.IdPartn = CertificationActivity._IDPARTN;
        transac.Versi = CertificationActivity._VERSI;
        transac.VersiParn = CertificationActivity._VERSIPARN;

        return transac;
    }
}
