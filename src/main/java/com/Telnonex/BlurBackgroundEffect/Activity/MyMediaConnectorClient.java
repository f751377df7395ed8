/*
 * Acts as the client for one MediaScannerConnection: it scans a single file once connected and
 * disconnects when the scan of that same path completes. setScanner must be given the connection
 * before it connects, because both callbacks use the scanner field.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MyMediaConnectorClient implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScannerConnection scanner;
    String filePath;
    public MyMediaConnectorClient(String filePath){
        this.filePath = filePath;
    }
    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath,null);
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        if(path.equals(filePath)){
            scanner.disconnect();
        }
    }
    public void setScanner(MediaScannerConnection scanner){
        this.scanner = scanner;
    }
}
