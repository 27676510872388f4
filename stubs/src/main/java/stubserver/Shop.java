/*
 * A working replacement for the app's server, for this project's tests and runs: its state (users,
 * SMS codes, tokens, orders, read notices, uploads) and the answer to every path the app calls.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import stubserver.ReplacementServer.Request;
import stubserver.ReplacementServer.Upload;

class Shop {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<Integer, Set<Integer>> readNotices = new HashMap<>();
    /** Uploaded files by their path under the resource base, e.g. "avatar/1_1700000000000.jpg". */
    private final Map<String, byte[]> resources = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();

    Shop() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Shop.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(e, User.class);
            // Seeded users count as having signed in before.
            user.logins = 1;
            users.put(user.id, user);
        }
    }

    static class User {
        int id;
        String token;
        String telephone;
        int isOldUser;
        int isApprove;
        int versionStatus;
        String avatar = "";
        String userName;
        String regiAddre = "";
        transient String password;
        transient int logins;
    }

    static class Order {
        String orderNo;
        String phone;
        boolean paid;
        boolean used;
    }

    boolean markOrderPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order != null) order.paid = true;
        return order != null;
    }

    boolean setConfig(String code, String value) {
        for (JsonElement e : seed.getAsJsonArray("dictionary")) {
            JsonObject entry = e.getAsJsonObject();
            if (text(entry, "dictionaryType").equals("config") && text(entry, "dictionaryCode").equals(code)) {
                entry.addProperty("dictionaryValue", value);
                return true;
            }
        }
        return false;
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * The answer for one request: a JSON object, the bytes of an uploaded file, or null for an
     * unknown path.
     */
    Object answer(Request r) {
        String path = r.path;
        User user = tokens.get(r.token);
        boolean im = path.startsWith("/Im/") || path.startsWith("/AfterSalesIm/") || path.startsWith("/historyMsg/");
        if (user == null && (im || path.startsWith("/api/mine/") || path.startsWith("/api/notification/"))) {
            return result(999, "登录已失效，请重新登录");
        }
        JsonArray imServices = seed.getAsJsonObject("im").getAsJsonArray("services");
        switch (path) {
            case "/api/access/sms/sendSms":
                return sendSms(r.get("telephone", ""));
            case "/api/access/user/login":
                return login(r.get("telephone", ""), r.get("smsCode", ""));
            case "/api/access/numberAuthentication/login":
                // No carrier number service is known here, so no access token can be verified.
                return result(400, "号码认证失败，请使用验证码登录");
            case "/api/access/pay/register":
                return payRegister(r.get("telephone", ""), r.get("token", ""));
            case "/Api/User/Regist":
                return register(r.get("telephone", ""), r.get("password", ""), r.get("smsCode", ""));
            case "/Api/User/Login":
                return passwordLogin(r.get("telephone", ""), r.get("password", ""));
            case "/Api/User/UpdatePwd":
                return updatePassword(r.get("telephone", ""), r.get("password", ""), r.get("smsCode", ""));
            case "/Api/User/IsPhoneRegist": {
                User found = findUser(r.get("postData", ""));
                if (found == null) return result(400, "该手机号未注册");
                JsonObject bean = gson.toJsonTree(found).getAsJsonObject();
                bean.remove("token");
                return ok(bean);
            }
            case "/api/application/verify/user": {
                boolean exists = findUser(r.get("telephone", "")) != null;
                return ok(obj("count", exists ? 1 : 0, "is_exist", exists));
            }
            case "/api/wxPay/unifiedOrder":
                return unifiedOrder(r.get("postData", ""));
            case "/api/general/config/info": {
                JsonObject config = new JsonObject();
                for (JsonObject entry : seedList("dictionary", e -> text(e, "dictionaryType").equals("config"))) {
                    config.add(text(entry, "dictionaryCode"), entry);
                }
                return ok(config);
            }
            case "/api/dictionary/query/dictionaryList": {
                Set<String> types = new HashSet<>(List.of(r.get("values", "").split(",")));
                return ok(seedList("dictionary", e -> types.contains(text(e, "dictionaryType"))));
            }
            case "/api/general/version/info": {
                String appId = r.get("appId", "");
                List<JsonObject> versions = seedList("versions", e -> appId.isEmpty() || text(e, "appId").equals(appId));
                versions.sort(Comparator.comparingInt(e -> -number(e, "versionCode")));
                return ok(versions.isEmpty() ? null : versions.get(0));
            }
            case "/api/mine/user/info":
                return ok(user);
            case "/api/mine/userInfo/update":
                return updateUser(user, r.get("postData", "").trim());
            case "/api/mine/userAvatar/upload":
                return uploadAvatar(user, r.files.get("file"));
            case "/api/mine/tool/list":
                return ok(seedList("menus", e -> number(e, "flag") == r.getInt("flag", 1)));
            case "/api/mine/keyword/list": {
                String keyword = r.get("keyword", "");
                List<JsonObject> words = seedList("keywords", e -> text(e, "name").contains(keyword));
                words.sort(Comparator.comparingInt(e -> -number(e, "num")));
                return ok(listBody(words, r));
            }
            case "/api/home/banner/list":
                return ok(seedList("banners", e -> true));
            case "/api/home/goodsCategory/list": {
                List<JsonObject> top = seedList("categories", e -> e.get("isTop").getAsBoolean());
                int count = r.getInt("queryCount", 0);
                return ok(count > 0 && count < top.size() ? top.subList(0, count) : top);
            }
            case "/api/home/goodsRecommend/list": {
                int type = r.getInt("type", 0);
                return ok(listBody(goods(r, e -> e.getAsJsonArray("types").contains(new JsonPrimitive(type))), r));
            }
            case "/api/goodsSupply/info/list":
                return ok(listBody(supplyGoods(r), r));
            case "/api/home/goods/details": {
                List<JsonObject> found = seedList("goods", e -> number(e, "id") == r.getInt("id", 0));
                return found.isEmpty() ? result(400, "货品不存在") : ok(found.get(0));
            }
            case "/api/home/goodsColor/list":
                return ok(seedList("colors", e -> number(e, "goodsId") == r.getInt("uid", 0)));
            case "/api/home/goodsComment/list":
                return ok(listBody(seedList("comments", e -> number(e, "goodsId") == r.getInt("goodsId", 0)), r));
            case "/api/goodsSupply/category/list":
                return ok(categoryTree(r.getInt("type", 0)));
            case "/api/goodsSupply/filterConfig/list":
                return ok(seedList("orderTypes", e -> number(e, "type") == r.getInt("type", 0)));
            case "/api/course/type/list":
                return ok(seedList("courseTypes", e -> true));
            case "/api/course/info/list":
                return ok(seedList("courses", e -> number(e, "courseTypeId") == r.getInt("id", 0)));
            case "/api/application/query/list":
                return ok(obj("list", seedList("applications", e -> true)));
            case "/Api/Tools/GetTools":
                return ok(seedList("tools", e -> true));
            case "/Api/Tools/GetPayment":
                return ok(seedList("payTools", e -> true));
            case "/Api/Area/GetAreaList": {
                // The "/Api/" host answers in Body, with capitals.
                JsonObject o = result(200, "成功");
                o.add("Body", gson.toJsonTree(areaTree("0")));
                return o;
            }
            case "/api/notification/query/operation": {
                long unread = notices(user, 0).stream().filter(e -> number(e, "status") == 0).count();
                return ok(obj("count", unread, "is_exist", unread > 0));
            }
            case "/api/notification/query/getNotification":
                return ok(page(notices(user, r.getInt("type", 0)), r));
            case "/api/notification/query/addNotificationRecord":
                return markRead(user, r.getInt("notificationId", 0), r.getInt("type", 0));
            case "/Api/toutiao/AndroidcheckMethod":
            case "/Api/kuaishou/AndroidcheckMethod":
            case "/Api/storage/userDeciveSave":
                return ok(device(r));
            case "/Im/getIdentity":
                return imOk(identity(user, imServices.get(user.id % imServices.size()).getAsString()));
            case "/Im/distribute":
                return imOk(identity(user, imServices.get(Math.abs(r.getInt("data", 0)) % imServices.size()).getAsString()));
            case "/AfterSalesIm/distribute":
                return imOk(identity(user, text(seed.getAsJsonObject("im"), "afterSales")));
            case "/historyMsg/openApi/customerSee/list": {
                String content = r.get("content", "");
                String type = r.get("type");
                List<JsonObject> messages = seedList("messages", e -> number(e, "appUserId") == user.id
                        && text(e, "content").contains(content) && (type == null || text(e, "type").equals(type)));
                return imOk(listBody(messages, r));
            }
            default:
                byte[] apk = apkAt(path);
                if (apk != null) return apk;
                return path.startsWith("/app/") ? resources.get(path.substring("/app/".length())) : null;
        }
    }

    private JsonObject sendSms(String phone) {
        if (!PHONE.matcher(phone).matches()) return result(400, "手机号格式不正确");
        int length = 4 + random.nextInt(3);
        String code = String.format("%0" + length + "d", random.nextInt((int) Math.pow(10, length)));
        smsCodes.put(phone, code);
        System.out.println("[replacement-server] SMS code for " + phone + ": " + code);
        return result(200, "发送成功");
    }

    /**
     * True when code is the last one sent to the phone; a matching code is used up.
     */
    private boolean useSmsCode(String phone, String code) {
        boolean matches = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (matches) smsCodes.remove(phone);
        return matches;
    }

    private JsonObject login(String phone, String code) {
        if (!PHONE.matcher(phone).matches()) return result(400, "手机号格式不正确");
        if (!useSmsCode(phone, code)) return result(400, "验证码错误");
        User user = findUser(phone);
        if (user == null) return result(400, "该手机号未注册");
        return ok(signIn(user));
    }

    private JsonObject register(String phone, String password, String code) {
        if (!PHONE.matcher(phone).matches()) return result(400, "手机号格式不正确");
        if (findUser(phone) != null) return result(400, "该手机号已注册");
        if (password.isEmpty()) return result(400, "请输入密码");
        if (!useSmsCode(phone, code)) return result(400, "验证码错误");
        User user = createUser(phone);
        user.password = password;
        return ok(signIn(user));
    }

    /**
     * Only a password set through registration or a reset signs in; a user who has none gets the
     * same answer as a wrong one.
     */
    private JsonObject passwordLogin(String phone, String password) {
        User user = findUser(phone);
        if (user == null) return result(400, "该手机号未注册");
        if (password.isEmpty() || !password.equals(user.password)) return result(400, "手机号或密码错误");
        return ok(signIn(user));
    }

    private JsonObject updatePassword(String phone, String password, String code) {
        User user = findUser(phone);
        if (user == null) return result(400, "该手机号未注册");
        if (password.isEmpty()) return result(400, "请输入密码");
        if (!useSmsCode(phone, code)) return result(400, "验证码错误");
        user.password = password;
        return result(200, "修改成功");
    }

    private JsonObject unifiedOrder(String phone) {
        if (!PHONE.matcher(phone).matches()) return result(400, "手机号格式不正确");
        if (findUser(phone) != null) return result(400, "该手机号已注册，请直接登录");
        JsonObject wx = seed.getAsJsonObject("wxPay");
        Order order = new Order();
        order.orderNo = "BD" + System.currentTimeMillis() + (orders.size() + 1);
        order.phone = phone;
        orders.put(order.orderNo, order);
        String amount = "0";
        for (JsonObject e : seedList("dictionary", e -> text(e, "dictionaryCode").equals("amount"))) {
            amount = text(e, "dictionaryValue");
        }
        String prepayId = "wx" + randomHex(28);
        String nonce = randomHex(32);
        String sign = md5("appid=" + text(wx, "appid") + "&noncestr=" + nonce + "&partnerid=" + text(wx, "partnerid")
                + "&prepayid=" + prepayId + "&key=" + text(wx, "key")).toUpperCase();
        return ok(obj("appid", text(wx, "appid"), "orderNo", order.orderNo, "amount", amount,
                "partnerid", text(wx, "partnerid"), "prepayid", prepayId, "noncestr", nonce, "sign", sign));
    }

    private JsonObject payRegister(String phone, String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || !order.phone.equals(phone)) return result(400, "订单不存在");
        if (!order.paid) return result(400, "订单未支付");
        if (order.used) return result(400, "订单已使用");
        order.used = true;
        User user = findUser(phone);
        return ok(signIn(user == null ? createUser(phone) : user));
    }

    /**
     * postData is a JSON object with userName and/or regiAddre, or plain text taken as the name.
     */
    private JsonObject updateUser(User user, String postData) {
        if (postData.isEmpty()) return result(400, "没有要修改的内容");
        if (postData.startsWith("{")) {
            JsonObject changes = JsonParser.parseString(postData).getAsJsonObject();
            if (changes.has("userName")) user.userName = text(changes, "userName");
            if (changes.has("regiAddre")) user.regiAddre = text(changes, "regiAddre");
        } else {
            user.userName = postData;
        }
        return ok(user);
    }

    private JsonObject uploadAvatar(User user, Upload file) {
        if (file == null || file.bytes.length == 0) return result(400, "未收到文件");
        int dot = file.fileName.lastIndexOf('.');
        String suffix = "avatar/" + user.id + "_" + System.currentTimeMillis() + (dot < 0 ? "" : file.fileName.substring(dot));
        resources.put(suffix, file.bytes);
        user.avatar = suffix;
        return ok(obj("uploadResult", true, "avatarUrlSuffix", suffix));
    }

    private JsonObject markRead(User user, int notificationId, int type) {
        Set<Integer> read = readNotices.computeIfAbsent(user.id, k -> new HashSet<>());
        List<JsonObject> visible = notices(user, 0);
        // Type 1 is "clear unread": every notice the user can see becomes read.
        for (JsonObject notice : visible) {
            if (type == 1 || number(notice, "id") == notificationId) read.add(number(notice, "id"));
        }
        if (type != 1 && !read.contains(notificationId)) return result(400, "通知不存在");
        return result(200, "操作成功");
    }

    /**
     * Notices for everyone (userId 0) and for this user, newest first, each with the user's status.
     */
    private List<JsonObject> notices(User user, int type) {
        Set<Integer> read = readNotices.getOrDefault(user.id, new HashSet<>());
        List<JsonObject> list = seedList("notices", e -> (number(e, "userId") == 0 || number(e, "userId") == user.id)
                && (type == 0 || number(e, "type") == type));
        list.sort(Comparator.comparingInt(e -> -number(e, "id")));
        for (JsonObject notice : list) notice.addProperty("status", read.contains(number(notice, "id")) ? 1 : 0);
        return list;
    }

    private List<JsonObject> goods(Request r, Predicate<JsonObject> filter) {
        String keyWords = r.get("keyWords", "");
        return seedList("goods", e -> filter.test(e) && text(e, "goodsName").contains(keyWords));
    }

    /**
     * Supply goods in a category or its sub-categories, sorted by orderFieldValue when that is a
     * numeric goods field (orderType 1 sorts descending).
     */
    private List<JsonObject> supplyGoods(Request r) {
        int categoryId = r.getInt("categoryId", 0);
        Map<Integer, Integer> parents = new HashMap<>();
        for (JsonObject c : seedList("categories", e -> true)) parents.put(number(c, "id"), number(c, "parentId"));
        List<JsonObject> list = goods(r, e -> categoryId == 0 || number(e, "categoryId") == categoryId
                || parents.getOrDefault(number(e, "categoryId"), 0) == categoryId);
        String field = r.get("orderFieldValue", "");
        if (!list.isEmpty() && list.get(0).has(field) && list.get(0).get(field).getAsJsonPrimitive().isNumber()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(e -> e.get(field).getAsDouble());
            list.sort(r.getInt("orderType", 0) == 1 ? order.reversed() : order);
        }
        return list;
    }

    private List<JsonObject> categoryTree(int parentId) {
        List<JsonObject> list = seedList("categories", e -> number(e, "parentId") == parentId);
        for (JsonObject category : list) category.add("sonList", gson.toJsonTree(categoryTree(number(category, "id"))));
        return list;
    }

    /**
     * The areas under parentCode, each with its sub-areas in AreaSonList (an empty list at the
     * last level).
     */
    private List<JsonObject> areaTree(String parentCode) {
        List<JsonObject> list = seedList("areas", e -> text(e, "ParentCode").equals(parentCode));
        for (JsonObject area : list) area.add("AreaSonList", gson.toJsonTree(areaTree(text(area, "AreaCode"))));
        return list;
    }

    /**
     * The install file of the seeded version whose downloadUrl has this path, or null: a zip
     * computed from the version record (its JSON as assets/version.json), so each version's file
     * differs and carries what it is.
     */
    byte[] apkAt(String path) {
        for (JsonObject version : seedList("versions", e -> true)) {
            String url = text(version, "downloadUrl");
            int host = url.indexOf("://");
            int slash = host < 0 ? -1 : url.indexOf('/', host + 3);
            if (slash < 0 || !url.substring(slash).replaceAll("/+", "/").equals(path)) continue;
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("assets/version.json");
                // A fixed entry time keeps the file the same on every download.
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(version.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }
        return null;
    }

    private JsonObject device(Request r) {
        String cid = "cid" + md5(r.get("imei", "") + "|" + r.get("androidid", "")).substring(0, 16);
        JsonObject device = obj("mac", r.get("mac", ""), "cid", cid, "androidid", r.get("androidid", ""),
                "imei", r.get("imei", ""), "userId", r.get("userId", ""));
        devices.put(cid, device);
        return device;
    }

    private JsonObject identity(User user, String serviceId) {
        return obj("ImName", user.userName, "ImAccid", String.valueOf(user.id),
                "ImToken", md5("im:" + user.id + ":" + user.telephone), "serviceId", serviceId);
    }

    private User findUser(String phone) {
        for (User user : users.values()) if (user.telephone.equals(phone)) return user;
        return null;
    }

    private User createUser(String phone) {
        User user = new User();
        user.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        user.telephone = phone;
        user.userName = "用户" + phone.substring(phone.length() - 4);
        users.put(user.id, user);
        return user;
    }

    /**
     * A new token replaces the user's old one. isOldUser is 0 only on the user's first sign-in.
     */
    private User signIn(User user) {
        tokens.remove(user.token);
        user.token = randomHex(32);
        tokens.put(user.token, user);
        user.isOldUser = user.logins++ > 0 ? 1 : 0;
        return user;
    }

    /**
     * Copies of the seed array's objects that pass the filter, so answers can be changed freely.
     */
    private List<JsonObject> seedList(String key, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (filter.test(e.getAsJsonObject())) list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> list, Request r) {
        int pageIndex = Math.max(1, r.getInt("pageIndex", 1));
        int pageSize = Math.max(1, r.getInt("pageSize", 10));
        int from = Math.min(list.size(), (pageIndex - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private JsonObject listBody(List<JsonObject> list, Request r) {
        return obj("list", page(list, r), "total", list.size());
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private JsonObject ok(Object body) {
        JsonObject o = result(200, "成功");
        o.add("body", gson.toJsonTree(body));
        return o;
    }

    /**
     * The IM host's envelope: a success flag and the payload in data.
     */
    private JsonObject imOk(Object data) {
        JsonObject o = result(200, "成功");
        o.addProperty("success", true);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private String randomHex(int length) {
        return String.format("%0" + length + "x", new BigInteger(length * 4, random));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
