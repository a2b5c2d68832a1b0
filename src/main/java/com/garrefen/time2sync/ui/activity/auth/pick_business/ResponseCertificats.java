package com.garrefen.time2sync.ui.activity.auth.pick_business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the enrolment service ("retourCertif"), read by UtilesJSON.parseResponseCertificates.
 * A field the answer lacks stays null, except lstErreurs, which is never null (empty when there is
 * no error), because the enrolment code loops over it without a null check.
 */
public class ResponseCertificats {

    // Device identifier assigned by the service (saved as IDAPPRL for the later calls)
    @SerializedName("idApprl")
    public String idApprl;

    // Certificate issued for the CSR, PEM text
    @SerializedName("certif")
    public String certif;

    // Certificate of the service itself (its public key is used for the QR code), PEM text
    @SerializedName("certifPSI")
    public String certifPSI;

    // Version of the answer's JSON format
    @SerializedName("jsonVersi")
    public String jsonVersi;

    @SerializedName(value = "listErr", alternate = {"lstErreurs"})
    public List<ErrorWEBSRM> lstErreurs = new ArrayList<>();
}
