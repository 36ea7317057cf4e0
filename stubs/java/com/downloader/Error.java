// Stand-in for PRDownloader's com.downloader.Error: why a download failed.
package com.downloader;

/**
 * Lacks PRDownloader's server message and response code.
 */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
