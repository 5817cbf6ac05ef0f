// Stand-in for the vivo account service: there is no account server here, so sign-in is only
// recorded as asked.
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {

    public static int loginRequests;

    public static void login(Activity activity) {
        loginRequests++;
    }
}
