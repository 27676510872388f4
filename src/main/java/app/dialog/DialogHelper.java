/*
 * Builds and shows the app's alert dialogs, each one new and on the given context. Texts come from
 * configText, which reads the cached CONFIG_INFO JSON from preferences on every call and falls
 * back to a built-in string. The main button of most dialogs goes to the customer-service
 * conversation through ContactUtil. The class keeps no state between calls.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bravaro.beida.network.entity.ConfigEntity;
import com.google.gson.Gson;

import app.support.PrefsHelper;
import common.util.ContactUtil;
import lib.common.util.toast.ToastUtils;

import java.util.List;

/**
 * The app's prompts, as plain dialogs whose texts come from the cached config where it has them.
 */
public class DialogHelper {

    /** A config entry's value from the cached CONFIG_INFO, or fallback. */
    public static String configText(String code, String fallback) {
        // Read fresh each time, so a config saved after one dialog is already used by the next.
        String json = PrefsHelper.getString2("CONFIG_INFO", "");
        // An empty stored value leaves config null, which sends every code to the fallback.
        ConfigEntity.ConfigListBean config = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConfigEntity.ConfigListBean.class);
        ConfigEntity.ConfigListBean.ConfigBean bean = null;
        if (config != null) {
            // Only these six codes map to entries, and any other code leaves bean null and returns
            // the fallback. A null code throws here, because a switch on a String calls its
            // hashCode.
            switch (code) {
                case "vip": bean = config.getVipMarkedWords(); break;
                case "vipBtn": bean = config.getVipBtnWords(); break;
                case "common": bean = config.getCommonMarkedWords(); break;
                case "commonBtn": bean = config.getCommonBtnWords(); break;
                case "tools": bean = config.getToolsMarkedWords(); break;
                case "wechat": bean = config.getWeChatCode(); break;
            }
        }
        // An entry that is present but has an empty value also counts as missing. For example,
        // code vip with an empty dictionary value returns the built-in prompt.
        return bean != null && !TextUtils.isEmpty(bean.getDictionaryValue()) ? bean.getDictionaryValue() : fallback;
    }

    /**
     * Type 1 asks an unapproved user to upgrade, type 2 tells others to ask for the price; the
     * button opens the customer-service conversation. cancelable adds a cancel button.
     */
    public static void showAlert(Context context, int type, boolean cancelable) {
        // Every type other than 1 takes the common texts, not just type 2.
        String message = type == 1 ? configText("vip", "您的账号尚未认证，请联系客服开通") : configText("common", "请联系客服获取拿货价");
        String button = type == 1 ? configText("vipBtn", "联系客服") : configText("commonBtn", "联系客服");
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> {
                    // With a context that is not an Activity, the button only closes the dialog.
                    if (context instanceof Activity) {
                        ContactUtil.openCustomService((Activity) context);
                    }
                });
        if (cancelable) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public static void showUnreadMessages(Activity activity, List<String> messages) {
        // Messages are joined one per line, and an empty list gives an empty message.
        new AlertDialog.Builder(activity).setTitle("客服消息").setMessage(TextUtils.join("\n", messages))
                .setPositiveButton("去回复", (dialog, which) -> ContactUtil.openCustomService(activity))
                .setNegativeButton("关闭", null).show();
    }

    /** The WeChat service account from the config, with a button that copies it. */
    public static void showWechatDialog(Activity activity) {
        String wechat = configText("wechat", "");
        new AlertDialog.Builder(activity).setTitle("微信客服").setMessage(TextUtils.isEmpty(wechat) ? "未获取到数据" : "微信号：" + wechat)
                .setPositiveButton("复制", (dialog, which) -> {
                    // Copies the value read when the dialog was built, not a fresh config read.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
                    ToastUtils.show("复制成功");
                })
                .setNegativeButton("关闭", null).show();
    }

    public static void showCustomerService(Activity activity) {
        showCustomerService(activity, configText("tools", "请联系客服开通"));
    }

    public static void showCustomerService(Activity activity, String message) {
        showConfirmAlert(activity, message, "联系客服");
    }

    /**
     * The customer-service prompts share this method: buttonText opens the conversation, and the
     * cancel button has a null listener, so it only dismisses.
     */
    public static void showConfirmAlert(Activity activity, String message, String buttonText) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> ContactUtil.openCustomService(activity))
                .setNegativeButton("取消", null).show();
    }
}
