// Stand-in for the Kiwi protection SDK, a native library that maps a remote game
// server to a local address. It is not rebuilt: this keeps the base URL from Init
// and builds the two addresses from it and the account. 0 is success.
package com.draviria.sdk;

public class Kiwi {

    private static String baseUrl;
    private static String deviceInfo;

    public static int Init(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        baseUrl = url;
        // the SDK reports the device when it starts
        deviceInfo = new DeviceInfo().GetInfo(ContextHelp.getContext());
        return 0;
    }

    public static int ServerToLocal(String accountName, StringBuffer outReqUrl, StringBuffer outReqPop3Url) {
        if (baseUrl == null) {
            return -2;
        }
        if (accountName == null || accountName.isEmpty()) {
            return -3;
        }
        outReqUrl.append(baseUrl).append("/req/").append(accountName);
        outReqPop3Url.append(baseUrl).append("/pop3/").append(accountName);
        return 0;
    }
}
