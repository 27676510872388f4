/*
 * Gathers the account calls: SMS and number-authentication login, registration, profile and
 * password updates, config, dictionary and area lookups, payment ordering, and the IM identity and
 * distribute requests. Most methods pass a fixed URL and their arguments straight to the UserApi
 * proxy. The two logins post a JSON body, two methods send a string map, and the IM calls join
 * their path to the ServerUrls IM base. Every call subscribes on the IO scheduler and observes on
 * the Android main thread.
 */
package app.network.request;

import com.blankj.utilcode.util.NetworkUtils;
import com.bravaro.beida.network.entity.AddressEntity;
import com.bravaro.beida.network.entity.BaseEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.DistributeEntity;
import com.bravaro.beida.network.entity.IdentityEntity;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.PayEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import app.api.UserApi;
import app.base2.BaseMarker;
import app.config.AppConfig;
import app.config.ServerUrls;
import app.support.PrefsHelper;
import app.support.RetrofitClient;

import app.support.DeviceUtils;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserRequest extends BaseMarker {

    public final UserApi service;

    public UserRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(UserApi.class);
    }

    //微信统一下单
    public void createWxOrder(String postData, Observer<OrderEntity> observer) {
        // postData is passed as one ready-made string with no encoding here, so the caller must
        // build it in the shape the order endpoint expects.
        service.postUnifiedOrder(
                "https://mall.example/api/wxPay/unifiedOrder",
                postData
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //注册 获取用户信息
    public void registerByPhone(String telephone, String token, Observer<UserEntity> observer) {
        service.postRegister(
                "https://mall.example/api/access/pay/register",
                telephone,
                token
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取通用配置
    public void getConfig(Observer<ConfigEntity> observer) {
        service.getConfig("https://mall.example/api/general/config/info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //号码认证登录
    public void loginByNumber(String accessToken, Observer<UserEntity> observer) {

        // The body holds the access token and the same emulator flag that the SMS login sends.
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        // AppConfig.isEmulator is read when this line runs, so the server sees whatever value the
        // flag holds at that moment.
        params.put("isEmulator", AppConfig.isEmulator);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.postUserInfo(
                "https://mall.example/api/access/numberAuthentication/login",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //更新用户信息
    public void updateUserInfo(String postData, Observer<UserEntity> observer) {
        service.postUserUpdate(
                "https://mall.example/api/mine/userInfo/update",
                postData
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //验证用户
    public void verifyUser(String telephone, Observer<CommonEntity> observer) {
        service.postVerifyUser(
                "https://mall.example/api/application/verify/user",
                telephone
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //登录接口
    public void loginBySms(String telephone, String smsCode, Observer<UserEntity> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("smsCode", smsCode);
        // The current epoch milliseconds are converted to a string, so the timestamp reaches the
        // JSON as text, not as a JSON number.
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // isEmulator carries AppConfig.isEmulator as a JSON boolean.
        params.put("isEmulator", AppConfig.isEmulator);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString()
        );
        service.postUser(
                "https://mall.example/api/access/user/login",
                requestBody
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询字典列表
    public void getDictionary(String values, Observer<PayEntity> observer) {
        service.getPayDictionary(
                "https://mall.example/api/dictionary/query/dictionaryList",
                values
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询身份
    public void getIdentity(int uid, Observer<IdentityEntity> observer) {
        String phone = PrefsHelper.getString2("USER_PHONE", "");
        String user = PrefsHelper.getString2("USER_INFO", null);
        UserEntity.UserBean bean = new Gson().fromJson(user, UserEntity.UserBean.class);
        // imUrl is joined directly to the path, so it must end with a slash.
        service.getIdentity(
                ServerUrls.getInstance().imUrl + "Im/getIdentity"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取用户信息
    public void getUserInfo(Observer<UserEntity> observer) {
        service.getUserInfo("https://mall.example/api/mine/user/info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //判断用户是否注册
    public void isPhoneRegistered(String postData, Observer<UserEntity> observer) {
        service.getUserByTelephone(
                "https://mall.example/Api/User/IsPhoneRegist",
                postData
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //分发
    public void distribute(int data, Observer<DistributeEntity> observer) {
        // The saved phone, device identifiers, IP, device name and CID are all read at call time,
        // so each distribute request carries the current values.
        String phone = PrefsHelper.getString2("USER_PHONE", "");
        String deviceId = DeviceUtils.getDeviceId();
        String androidId = DeviceUtils.getAndroidId();
        String serialNumber = DeviceUtils.getSerialNumber();
        // A stored USER_IP wins, and the IPv4 address from NetworkUtils is only the fallback. Java
        // still evaluates that fallback on every call, even when a stored value exists.
        String userIp = PrefsHelper.getString2("USER_IP", NetworkUtils.getIPAddress(true));
        String deviceName = PrefsHelper.getString2(AppConfig.deviceNameKey, "");
        long currentTimeMillis = System.currentTimeMillis();
        String cid = PrefsHelper.getString2("CID", "");

        // USER_INFO holds a UserBean saved as JSON, and Gson turns it back into an object so its
        // approval flag can be sent. The call below needs this value to have been saved before
        // distribute runs.
        String userInfoSaveStr = PrefsHelper.getString2("USER_INFO", null);
        UserEntity.UserBean userInfoSave = new Gson().fromJson(userInfoSaveStr, UserEntity.UserBean.class);

        // The phone fills two separate parameters of postDistributeDetail. The int data is sent as
        // its decimal string, e.g. 7 becomes "7".
        service.postDistributeDetail(
                ServerUrls.getInstance().imUrl + "Im/distribute",
                data + "",
                phone,
                phone,
                userInfoSave.getIsApprove(),
                deviceId,
                androidId,
                serialNumber,
                userIp,
                currentTimeMillis,
                cid,
                "bdd",
                deviceName
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //售后分发
    public void afterSalesDistribute(int data, Observer<DistributeEntity> observer) {
        // Sends a smaller set than distribute, with no device identifiers, IP, time or CID, to the
        // after-sales path under the same IM base. It has the same need for a saved USER_INFO.
        String phone = PrefsHelper.getString2("USER_PHONE", "");
        String userInfoSaveStr = PrefsHelper.getString2("USER_INFO", null);
        UserEntity.UserBean userInfoSave = new Gson().fromJson(userInfoSaveStr, UserEntity.UserBean.class);
        service.postDistribute(
                ServerUrls.getInstance().imUrl + "AfterSalesIm/distribute",
                data + "",
                phone,
                phone,
                userInfoSave.getIsApprove(),
                "bdd"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //更新用户密码
    public void updatePassword(String phone, String newPassword, String token, Observer<BaseEntity> observer) {
        // These fields go to postFormFields as a string map, not as JSON. The token parameter is
        // sent under the key smsCode.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", newPassword);
        params.put("smsCode", token);

        service.postFormFields(
                "https://mall.example/Api/User/UpdatePwd",
                params
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //注册
    public void register(String telephone, String newPassword, String smsCode, Observer<UserEntity> observer) {
        // Uses the same three keys as the password update but goes through postUserFields, whose
        // reply is read as a UserEntity.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", telephone);
        params.put("password", newPassword);
        params.put("smsCode", smsCode);

        service.postUserFields(
                "https://mall.example/Api/User/Regist",
                params
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询我的工具
    public void getMyMenus(Observer<MyMenusEntity> observer) {
        // The second argument is always 1, so callers cannot change it.
        service.getMyMenus(
                "https://mall.example//api/mine/tool/list",
                1
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询省市区
    public void getAreaList(Observer<AddressEntity> observer) {
        service.getAreaList("https://mall.example/Api/Area/GetAreaList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
