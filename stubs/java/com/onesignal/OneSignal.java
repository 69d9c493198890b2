// Stand-in for the push-notification SDK this app uses, written for this project from how the app calls it.
// Its servers cannot register the device here, so the id is one made for this process.
package com.onesignal;

import java.util.UUID;

public class OneSignal {
    private static final String USER_ID = UUID.randomUUID().toString();

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // registrationId is always null here, and the user id changes with each process, unlike
        // the SDK, which keeps its id.
        handler.idsAvailable(USER_ID, null);
    }
}
