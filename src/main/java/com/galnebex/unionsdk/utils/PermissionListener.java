/*
 * Receives the permissions a SimplePermissionUtils request found granted or denied.
 */
package com.galnebex.unionsdk.utils;

public interface PermissionListener {
    void permissionGranted(String[] permissions);
    void permissionDenied(String[] permissions);

}
