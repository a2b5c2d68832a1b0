package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the transaction service ("retourTrans"). Fields the answer lacks stay null; the error
 * list is never null.
 */
public class ResponseTransaction {

    // Next test case the service asks for
    @SerializedName("casEssai")
    private String casEssai;

    // Transaction number as sent by the SEV
    @SerializedName("noTrans")
    private String noTrans;

    // Number and date the service gave the transaction when it recorded it
    @SerializedName("psiNoTrans")
    private String psiNoTrans;

    @SerializedName("psiDatTrans")
    private String psiDatTrans;

    // Batch the transaction was recorded in
    @SerializedName("noLot")
    private String noLot;

    @SerializedName("datLot")
    private String datLot;

    @SerializedName(value = "listErr", alternate = {"lstErreurs"})
    private List<ErrorWEBSRM> lstErreurs = new ArrayList<>();

    /** Never null: empty when the answer carries no error. */
    public List<ErrorWEBSRM> getLstErreurs() {
        // An explicit "listErr": null in the answer leaves the field null.
        if (lstErreurs == null) lstErreurs = new ArrayList<>();
        return lstErreurs;
    }

    public String getCasEssai() {
        return casEssai;
    }

    public String getNoTrans() {
        return noTrans;
    }

    public String getPsiNoTrans() {
        return psiNoTrans;
    }

    public String getPsiDatTrans() {
        return psiDatTrans;
    }

    public String getNoLot() {
        return noLot;
    }

    public String getDatLot() {
        return datLot;
    }
}
