package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

/**
 * One error from a WEB-SRM answer (an element of its "listErr" array). Read through the getters;
 * filled by UtilesJSON from the JSON keys named below.
 */
public class ErrorWEBSRM {

    // Error identifier
    @SerializedName("id")
    private String id;

    // Message text
    @SerializedName("mess")
    private String mess;

    // Return code. The callers test its last digit (0, 1 or 5: the transaction was not recorded
    // and must be sent again).
    @SerializedName("codRetour")
    private String codRetour;

    // Number of the transaction the error is about, when there is one
    @SerializedName("noTrans")
    private String noTrans;

    public String getId() {
        return id;
    }

    public String getMess() {
        return mess;
    }

    public String getCodRetour() {
        return codRetour;
    }

    public String getNoTrans() {
        return noTrans;
    }
}
