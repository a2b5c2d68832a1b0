package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the user service ("retourUtil") to an add (AJO) or delete (SUP) request. An empty
 * error list means the request was accepted.
 */
public class ResponseUtilisateur {

    // Next test case the service asks for (certification runs only)
    @SerializedName("casEssai")
    private String casEssai;

    @SerializedName(value = "listErr", alternate = {"lstErreurs"})
    private List<ErrorWEBSRM> lstErreurs = new ArrayList<>();

    /** Never null: empty when the answer carries no error. */
    public List<ErrorWEBSRM> getLstErreurs() {
        // An explicit "listErr": null in the answer leaves the field null.
        if (lstErreurs == null) lstErreurs = new ArrayList<>();
        return lstErreurs;
    }

    @Override
    public String toString() {
        return "ResponseUtilisateur{casEssai=" + casEssai
                + ", erreurs=" + (lstErreurs == null ? 0 : lstErreurs.size()) + "}";
    }
}
