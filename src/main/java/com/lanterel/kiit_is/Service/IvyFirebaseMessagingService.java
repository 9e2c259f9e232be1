package com.lanterel.kiit_is.Service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanterel.kiit_is.Common.Config;

import java.util.Map;

/**
 * Receives Firebase push messages and broadcasts the web URL they carry
 * through the {@code handleMessage} method.
 */
public class IvyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A message without the webURL key gives null here, and null is still broadcast as the
        // extra.
        String requestURL = data.get(Config.STR_KEY);
        handleMessage(requestURL);
    }

    private void handleMessage(String requestURL) {
        /*Creates an intent to broadcast through the LocalBroadcast Manager
         * It broadcasts an push of action of "pushNotification" and String message of requestURL*/
        Intent pushNotification = new Intent(Config.STR_PUSH);
        pushNotification.putExtra(Config.STR_MESSAGE, requestURL);
        // Local broadcasts reach only receivers registered in this app's process for the
        // pushNotification action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
