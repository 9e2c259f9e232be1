package com.lanterel.kiit_is.Common;

/**
 * Keys shared by the messaging service and its broadcast receivers. Both sides must use the same
 * values.
 */
public class Config {
    /**
     * Broadcast action name for push notifications
     */
    public static final String STR_PUSH = "pushNotification";

    /**
     * Key of the web URL in the FCM message data
     */
    public static final String STR_KEY = "webURL";

    /**
     * Intent extra name holding the message
     */
    public static final String STR_MESSAGE = "message";
}
