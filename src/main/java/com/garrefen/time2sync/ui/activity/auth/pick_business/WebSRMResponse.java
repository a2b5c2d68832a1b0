package com.garrefen.time2sync.ui.activity.auth.pick_business;

/**
 * Raw HTTP answer of a WEB-SRM call, as UtilesJSON.sendJson returns it: the status line and the
 * body text, unparsed. A status other than 2xx is returned here too, not thrown, because the
 * service sends its error list in the body.
 */
public class WebSRMResponse {

    // HTTP status code, e.g. 200 or 400
    public int StatusCode;

    // HTTP reason phrase ("OK"); empty over HTTP/2, which has none
    public String StatusDescription;

    // Response body as text ("" when the body is empty)
    public String ResponseJsonWEBSRM;
}
