package app.config;

public class AppConfig {
    public static boolean isEmulator;
    public static String ipInfoKey = "";
    public static String configTextC = "";
    // preference key of the device name sent with dispatch requests
    public static String deviceNameKey = "DEVICE_NAME";
    // WeChat app id of the current order, set before the pay screen opens
    public static String payAppId = "";

    /**
     * fetchConfig replaces this with the server amount divided by 100.
     */
    public static String rechargeAmount = "1";

    //标记词，以“\n”分隔
    public static String markedWords = "";
}
