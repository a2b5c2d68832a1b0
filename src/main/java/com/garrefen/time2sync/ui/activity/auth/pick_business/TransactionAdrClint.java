/*
 * Holds one customer address of a Transaction, set once in the constructor and written by Gson
 * under the JSON keys shown.
 */
package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

/**
 * One customer address of a Transaction (element of clint.lstAdrClients).
 */
public class TransactionAdrClint {

    // Address type, e.g. EXP
    @SerializedName("typAdr")  private final String typAdr;
    @SerializedName("noCiviq") private final String noCiviq;
    @SerializedName("rue")     private final String rue;
    @SerializedName("ville")   private final String ville;
    @SerializedName("cp")      private final String cp;

    /**
     * Any argument may be null; Transaction.getJson then leaves that key out, since its Gson omits
     * null fields.
     */
    public TransactionAdrClint(String typAdr, String noCiviq, String rue, String ville, String cp) {
        this.typAdr = typAdr;
        this.noCiviq = noCiviq;
        this.rue = rue;
        this.ville = ville;
        this.cp = cp;
    }
}
