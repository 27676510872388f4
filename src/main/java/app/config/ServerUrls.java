package app.config;

import d.d.a.a.b_2;

public class ServerUrls {
    /**
     * These are defaults until fetchConfig overwrites them from the server config.
     */
    public String imageUrl;
    public String resourceUrl;

    public static ServerUrls instance;
    public ServerUrls() {
        imageUrl = "https://img.shop.example/";
        resourceUrl = "http://res.shop.example/app/";

        b_2.b();
    }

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
