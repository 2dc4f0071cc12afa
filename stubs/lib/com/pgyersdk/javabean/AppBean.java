/*
 * Stand-in for the Pgyer SDK (com.pgyersdk), which no registry serves. Written from this
 * project's callers (welcome/WelcomeActivity), not from the library's source.
 */
package com.pgyersdk.javabean;

/**
 * A release offered by the update check. The app reads only its download address.
 */
public class AppBean {

    private String mDownloadURL;

    public String getDownloadURL() {
        return mDownloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        mDownloadURL = downloadURL;
    }
}
