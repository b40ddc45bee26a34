/*
 * Reads the Play install referrer and only writes it to the log. Each call to start builds a new
 * InstallReferrerClient. When setup finishes, the listener logs the referrer on OK and the
 * response code otherwise, then closes the connection in both cases. A disconnect is only logged,
 * and nothing reconnects.
 */
package com.galtetec.appsflyersdk.referre;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class GoogleReferrerHelper {

    private static final String TAG = "GoogleReferrerHelper";

    private static GoogleReferrerHelper googleReferrerHelper;

    public static GoogleReferrerHelper getInstance() {
        if (googleReferrerHelper == null) {
            googleReferrerHelper = new GoogleReferrerHelper();
        }
        return googleReferrerHelper;
    }

    public void start(Context context) {
        // A new client per call; it is final so the anonymous listener can read and close it.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        // getInstallReferrer is a remote call that can throw RemoteException; even
                        // then the code below still ends the connection.
                        Log.i(TAG, "install referrer: " + referrerClient.getInstallReferrer().getInstallReferrer());
                    } catch (RemoteException e) {
                        Log.e(TAG, "install referrer not read", e);
                    }
                } else {
                    Log.w(TAG, "install referrer unavailable: " + responseCode);
                }
                // Reached on every setup result, so no connection made here stays open after its
                // answer.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.w(TAG, "install referrer service disconnected");
            }
        });
    }
}
