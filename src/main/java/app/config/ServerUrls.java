/*
 * Holds the IM and resource base addresses in one lazily created shared instance. fetchConfig
 * overwrites the defaults set in the constructor.
 */
package app.config;

import com.blankj.utilcode.util.AppUtils;

public class ServerUrls {
    public String imUrl;
    public String resourceUrl;

    public static ServerUrls instance;
    public ServerUrls() {
        imUrl = "https://img.shop.example/";
        resourceUrl = "http://res.shop.example/app/";

        AppUtils.getAppVersionName();
    }

    /**
     * The lock is taken only while no instance exists, and the second check stops two threads from
     * both creating one.
     */
    public static ServerUrls getInstance() {
        if (instance == null) {
            synchronized (ServerUrls.class) {
                if (instance == null) {
                    instance = new ServerUrls();
                }
            }
        }
        return instance;
    }
}
