/*
 * Contract for sending one request to a URL with a POST string, a request tag and an MD5-check
 * flag; it returns an int and reports back through an INetListener.
 */
package com.galnebex.unionsdk.platform.net;

public interface IHttpInterface {
    public abstract int sendRequest(String url, int requestTag, String szPostString, boolean bBMD5Check, INetListener listener);
}
