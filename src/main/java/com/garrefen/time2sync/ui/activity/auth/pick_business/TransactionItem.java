package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One sold item of a Transaction ("items" element), with its extras ("preci").
 */
public class TransactionItem {

    @SerializedName("qte")   private final String qte;
    @SerializedName("descr") private final String descr;
    @SerializedName("unitr") private final String unitr;
    @SerializedName("prix")  private final String prix;
    // Taxes that apply, e.g. FP (federal and provincial)
    @SerializedName("tax")   private final String tax;
    // Activity, e.g. RES
    @SerializedName("acti")  private final String acti;
    @SerializedName("preci") private final List<TransactionPrecisionItem> preci;

    /**
     * The precision list is copied: the caller clears and reuses its own list after building the
     * item, and the item must keep what it was given.
     */
    public TransactionItem(String qte, String descr, String unitr, String prix, String tax, String acti,
                           List<TransactionPrecisionItem> preci) {
        this.qte = qte;
        this.descr = descr;
        this.unitr = unitr;
        this.prix = prix;
        this.tax = tax;
        this.acti = acti;
        this.preci = (preci == null) ? new ArrayList<>() : new ArrayList<>(preci);
    }
}
