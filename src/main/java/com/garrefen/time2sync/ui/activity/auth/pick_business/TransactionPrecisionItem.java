package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

/**
 * A detail line under a TransactionItem (an extra, a fee), same fields as the item itself.
 */
public class TransactionPrecisionItem {

    @SerializedName("qte")   private final String qte;
    @SerializedName("descr") private final String descr;
    @SerializedName("unitr") private final String unitr;
    @SerializedName("prix")  private final String prix;
    @SerializedName("tax")   private final String tax;
    @SerializedName("acti")  private final String acti;

    public TransactionPrecisionItem(String qte, String descr, String unitr, String prix, String tax, String acti) {
        this.qte = qte;
        this.descr = descr;
        this.unitr = unitr;
        this.prix = prix;
        this.tax = tax;
        this.acti = acti;
    }
}
