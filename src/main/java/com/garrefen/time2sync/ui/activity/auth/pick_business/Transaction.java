package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One sales transaction as sent to the WEB-SRM transaction service (the "transActu" object).
 * TrasnsactionRequest fills the public fields; the text values are already in their fixed-width
 * forms (see UtilesFormatterDonnees). A field left null is not written to the JSON. The nested
 * parts (sectActi, docAdr, clint, signa) and the lists start empty, never null.
 */
public class Transaction {

    /** Sector of activity: abbreviation (RBC restaurant, TRP transport) and its details. */
    public static class SectActi {
        @SerializedName("abrvt")   public String Abrvt;
        // Service type, e.g. LVR
        @SerializedName("typServ") public String TypServ;
        // Table number, 5 chars padded with '='
        @SerializedName("noTabl")  public String NoTabl;
        // Number of customers, 3 digits
        @SerializedName("nbClint") public String NbClint;
    }

    /** Address of the business on the document. */
    public static class DocAdr {
        @SerializedName("docNoCiviq") public String DocNoCiviq;
        @SerializedName("docCp")      public String DocCodePostal;
    }

    /** Customer: its addresses. */
    public static class Clint {
        @SerializedName("lstAdrClients") public List<TransactionAdrClint> lstAdrClients = new ArrayList<>();
    }

    /** Signature chain: the previous transaction's signature, this one's, and when it was made. */
    public static class Signa {
        @SerializedName("preced")  public String Preced;
        @SerializedName("actu")    public String Actu;
        @SerializedName("datActu") public String DatActu;
    }

    @SerializedName("noTrans")   public String NoTrans;
    // yyyyMMddHHmmss
    @SerializedName("datTrans")  public String DatTrans;
    // Standard offset plus A (daylight) or N, e.g. -05:00N
    @SerializedName("utc")       public String Utc;
    @SerializedName("nomMandt")  public String NomMandt;
    @SerializedName("nomUtil")   public String NomUtil;
    @SerializedName("relaCommer") public String RelaCommer;
    @SerializedName("docAdr")    public DocAdr docAdr = new DocAdr();
    @SerializedName("sectActi")  public SectActi sectActi = new SectActi();
    @SerializedName("clint")     public Clint clint = new Clint();
    @SerializedName("items")     public List<TransactionItem> lstItems = new ArrayList<>();

    // Amounts, each as UtilesFormatterDonnees.formatterMontant gives it
    @SerializedName("avantTax")  public String AvantTax;
    @SerializedName("TPS")       public String TPS;
    @SerializedName("TVQ")       public String TVQ;
    @SerializedName("apresTax")  public String ApresTax;
    @SerializedName("ajus")      public String Ajus;
    @SerializedName("mtdu")      public String MTDU;
    @SerializedName("versActu")  public String VersActu;
    @SerializedName("versAnt")   public String VersAnt;
    @SerializedName("solde")     public String Solde;
    @SerializedName("pourb")     public String Pourb;

    @SerializedName("noDossFO")  public String NoDossFO;
    @SerializedName("noTPS")     public String NoTPS;
    @SerializedName("noTVQ")     public String NoTVQ;
    @SerializedName("typTrans")  public String TypTrans;
    @SerializedName("commerceElectronique") public String CommerceElectronique;
    @SerializedName("modPai")    public String ModPai;
    @SerializedName("modImpr")   public String ModImpr;
    @SerializedName("formImpr")  public String FormImpr;
    @SerializedName("modTrans")  public String ModTrans;
    @SerializedName("signa")     public Signa signa = new Signa();
    // SHA-1 thumbprint of the SEV certificate, 40 uppercase hex chars
    @SerializedName("emprCertifSEV") public String EmprCertifSEV;

    // Identification of the SEV software
    @SerializedName("idSEV")     public String IdSev;
    @SerializedName("idVersi")   public String IdVersi;
    @SerializedName("codCertif") public String CodCertif;
    @SerializedName("idPartn")   public String IdPartn;
    @SerializedName("versi")     public String Versi;
    @SerializedName("versiParn") public String VersiParn;

    /**
     * The transaction as one compact JSON object. HTML escaping is off so that '=' padding (noTabl,
     * signa.preced) and accented letters are written as they are.
     */
    public String getJson() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
