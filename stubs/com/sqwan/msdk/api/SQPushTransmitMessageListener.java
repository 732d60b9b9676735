// Stand-in for the 37 SDK's push transmit-message listener (outside code).
package com.sqwan.msdk.api;

public interface SQPushTransmitMessageListener {
    void onReceiveTransmitMessage(String message);
}
