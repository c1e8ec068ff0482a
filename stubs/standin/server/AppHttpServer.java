// Stand-in for the maker's app server (REST "api/app/...") and the web APIs the app calls (AMap
// weather, QQ music and Kugou search, Baidu holidays), with a file host for downloads. Runs on
// 127.0.0.1 only; the app reaches it when the system property carlauncher.server.url names it
// (HttpManager). Every answer comes from this server's own state, which tests fill through the
// public methods. Membership orders, channel activation and the realtime service are refused /
// unpaid unless a test's own call allows them (allowNio).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AppHttpServer {

    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, Object>> releases = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> themes = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> stars = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> weather = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> songs = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> trips = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> apps = new CopyOnWriteArrayList<>();
    private final List<String> appTypes = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> memberPackages = new CopyOnWriteArrayList<>();
    private final Map<String, String> carNames = new ConcurrentHashMap<>();
    private final Map<String, String> mailCodes = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> holidays = new CopyOnWriteArrayList<>();
    private String nioHost;
    private int nioPort;
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A user who can log in with this token; returns the user's record. */
    public Map<String, Object> addUser(String token, String nickName) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("id", ids.incrementAndGet());
        user.put("token", token);
        user.put("nickName", nickName);
        user.put("email", "");
        user.put("canUseNio", 0);
        users.put(token, user);
        return user;
    }

    /** Lets this user use the realtime service at the given socket server. */
    public void allowNio(String token, String host, int port) {
        users.get(token).put("canUseNio", 1);
        nioHost = host;
        nioPort = port;
    }

    /** A file served at the returned url; Range requests get the rest of it. */
    public String putFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl() + "files/" + name;
    }

    /** The newest version of app type; getUpdate answers it with a download url. */
    public void release(int type, int version, String fileName, byte[] apk) {
        Map<String, Object> r = new HashMap<>();
        r.put("version", version);
        r.put("url", putFile(fileName, apk));
        releases.put(type, r);
    }

    public Map<String, Object> addTheme(String name, String author, String apkPackage, byte[] apk) {
        Map<String, Object> theme = new ConcurrentHashMap<>();
        theme.put("id", ids.incrementAndGet());
        theme.put("themeName", name);
        theme.put("nickName", author);
        theme.put("apkPackage", apkPackage);
        theme.put("version", 1);
        theme.put("versionName", "v1");
        theme.put("downTime", 0);
        theme.put("totalScore", 0);
        theme.put("scoringCount", 0);
        theme.put("url", putFile(apkPackage + ".apk", apk));
        themes.add(theme);
        return theme;
    }

    /**
     * An app in the store under a category (numbered in the order categories first appear). The
     * first app added is the maker's own launcher, which dudu2 answers.
     */
    public Map<String, Object> addApp(String name, String apkPackage, String category, int version, byte[] apk) {
        if (!appTypes.contains(category)) {
            appTypes.add(category);
        }
        Map<String, Object> app = new ConcurrentHashMap<>();
        app.put("id", ids.incrementAndGet());
        app.put("sname", name);
        app.put("apkPackage", apkPackage);
        app.put("typeId", appTypes.indexOf(category) + 1);
        app.put("type", category);
        app.put("version", version);
        app.put("versionName", "v" + version);
        app.put("updateType", 2);
        app.put("downTime", 0);
        app.put("apkSize", apk.length);
        app.put("minSdk", 19);
        app.put("about", name);
        app.put("updateMessage", "");
        app.put("createTime", java.time.LocalDate.now() + " 00:00:00");
        app.put("url", putFile(apkPackage + ".apk", apk));
        apps.add(app);
        return app;
    }

    /** A membership package on sale (prices in cents); buying it still leaves the order unpaid. */
    public void addMemberPackage(int days, long amount, long realAmount) {
        memberPackages.add(new HashMap<>(Map.of("id", ids.incrementAndGet(), "addMemberDay", days, "amount", amount, "realAmount", realAmount)));
    }

    /** The car name the device ranking shows for this device model. */
    public void nameCar(String model, String carName) {
        carNames.put(model, carName);
    }

    /** The code last mailed to this address by sendBindMailCode, as its mailbox would show it. */
    public String mailCode(String email) {
        return mailCodes.get(email);
    }

    /** A holiday whose days ("yyyy-M-d") are rest days (status "1") or working days (status "2"). */
    public void addHoliday(String name, Map<String, String> dayStatus) {
        List<Map<String, Object>> list = new ArrayList<>();
        dayStatus.forEach((date, status) -> list.add(Map.of("date", date, "status", status)));
        holidays.add(Map.of("name", name, "festival", list.get(0).get("date"), "list", list));
    }

    public void setWeather(String city, String text, int temperature) {
        Map<String, Object> live = new HashMap<>();
        live.put("city", city);
        // The adcode repeats the city name here, while AMap's weather API gives a numeric
        // six-digit area code in this field.
        live.put("adcode", city);
        live.put("weather", text);
        live.put("temperature", String.valueOf(temperature));
        live.put("humidity", "50");
        live.put("winddirection", "东");
        live.put("windpower", "3");
        weather.put(city, live);
    }

    public void addSong(String name, long albumId) {
        Map<String, Object> song = new HashMap<>();
        song.put("songname", name);
        song.put("albumid", albumId);
        songs.add(song);
    }

    /** The next count requests to this path answer HTTP 500. */
    public void failNext(String path, int count) {
        failures.put(path, count);
    }

    public List<Map<String, Object>> trips() {
        return trips;
    }

    public List<Map<String, Object>> reports() {
        return reports;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (failures.merge(path, -1, Integer::sum) >= 0) {
                send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
                return;
            }
            failures.remove(path);
            if (path.startsWith("files/")) {
                file(ex, path.substring(6));
            } else if (path.startsWith("api/app/")) {
                Map<String, Object> params = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() {}.getType());
                Object[] result = api(path.substring(8), params == null ? new HashMap<>() : params, ex.getRequestHeaders().getFirst("token"));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", result[0]);
                body.put("msg", result[1]);
                body.put("data", result[2]);
                json(ex, gson.toJson(body));
            } else {
                web(ex, path, query(ex.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object[] api(String api, Map<String, Object> p, String token) {
        Map<String, Object> user = token == null ? null : users.get(token);
        switch (api) {
            case "user/loginByToken":
                user = users.get(String.valueOf(p.get("token")));
                return user == null ? err("登录已失效") : ok(user);
            case "user/loginByQQ":
            case "user/loginByWx": {
                String key = api + ":" + (p.containsKey("code") ? p.get("code") : p.get("accessToken"));
                String t = accounts.computeIfAbsent(key, k -> "token-" + ids.incrementAndGet());
                user = users.containsKey(t) ? users.get(t) : addUser(t, String.valueOf(p.getOrDefault("nickname", "微信用户")));
                return ok(user);
            }
            case "user/loginDuduId":
                // Only a user record that a test gave a "password" can log in this way.
                for (Map<String, Object> u : users.values()) {
                    if (((Number) u.get("id")).longValue() == ((Number) p.get("id")).longValue() && p.get("password").equals(u.get("password"))) {
                        Map<String, Object> reply = new HashMap<>(u);
                        reply.remove("password");
                        return ok(reply);
                    }
                }
                return err("账号或密码错误");
            case "user/wxOpenBindInfo": {
                Map<String, Object> sign = new HashMap<>();
                sign.put("noncestr", Long.toHexString(ids.incrementAndGet()));
                sign.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                sign.put("sha", Integer.toHexString((sign.get("noncestr") + "" + sign.get("timeStamp")).hashCode()));
                return ok(sign);
            }
            case "app_update/getUpdate": {
                Map<String, Object> r = releases.get(((Number) p.get("type")).intValue());
                return r == null ? err("没有可用的版本") : ok(r);
            }
            case "device/action":
            case "car/reportCarInfo":
            case "car/reportLocation":
                p.put("api", api);
                reports.add(p);
                return ok(null);
            case "user_theme/page": {
                String keyword = (String) p.get("keyWord");
                int type = ((Number) p.get("searchType")).intValue();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : themes) {
                    Object field = type == 2 ? t.get("nickName") : t.get("themeName");
                    if (type == 0 || keyword == null || String.valueOf(field).contains(keyword)) {
                        rows.add(t);
                    }
                }
                return ok(page(rows, p));
            }
            case "user_theme/getInfo":
            case "user_theme/getUrl":
            case "user_theme/getStar":
            case "user_theme/postStar":
            case "user_theme/getThemeStar":
                return theme(api.substring(11), p, token);
            case "member/getMemberPackage": {
                Map<String, Object> res = new HashMap<>();
                res.put("memberPackages", memberPackages);
                return ok(res);
            }
            case "member/createMemberOrder": {
                // Orders are made but never paid: their state stays 0.
                long orderId = ids.incrementAndGet();
                orders.put(orderId, new HashMap<>(Map.of("orderState", 0)));
                Map<String, Object> res = new HashMap<>();
                res.put("orderId", orderId);
                res.put("qcode", baseUrl() + "pay?orderId=" + orderId + "&pid=" + ((Number) p.get("pid")).longValue());
                return ok(res);
            }
            case "member/checkOrderPayState": {
                Map<String, Object> order = orders.get(((Number) p.get("orderId")).longValue());
                return order == null ? err("订单不存在") : ok(order);
            }
            case "app_channel/activate":
                return err("渠道未开通");
            case "nio/getServerInfo":
                if (user == null || !Integer.valueOf(1).equals(user.get("canUseNio")) || nioHost == null) {
                    return err("不允许使用");
                }
                return ok(new HashMap<>(Map.of("sip", nioHost, "sport", nioPort)));
            case "trip/tripUpload":
                if (user == null) {
                    return err("未登录");
                }
                p.put("user", token);
                trips.add(p);
                return ok(null);
            case "trip/getThisMonthTrip":
                return user == null ? err("未登录") : ok(monthTrips(token));
            case "pic_ad/getAppPicAd":
                return err("没有广告");
            case "app_entity/types": {
                List<Map<String, Object>> types = new ArrayList<>();
                for (String name : appTypes) {
                    types.add(Map.of("type", appTypes.indexOf(name) + 1, "name", name));
                }
                return ok(types);
            }
            case "app_entity/page": {
                String keyword = (String) p.get("keyWord");
                int type = ((Number) p.get("type")).intValue();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> a : apps) {
                    if ((type == 0 || type == (Integer) a.get("typeId"))
                            && (keyword == null || String.valueOf(a.get("sname")).contains(keyword))) {
                        rows.add(a);
                    }
                }
                return ok(page(rows, p));
            }
            case "app_entity/getAppInfo": {
                Map<String, Object> a = app(((Number) p.get("id")).longValue());
                return a == null ? err("应用不存在") : ok(a);
            }
            case "app_entity/dudu2":
                return apps.isEmpty() ? err("应用不存在") : ok(apps.get(0));
            case "device/getDeviceRanking":
                return ok(deviceRanking(String.valueOf(p.get("model"))));
        }
        if (api.startsWith("app_entity/addDownCount/")) {
            Map<String, Object> a = app(Long.parseLong(api.substring(api.lastIndexOf('/') + 1)));
            if (a == null) {
                return err("应用不存在");
            }
            a.merge("downTime", 1, (x, y) -> ((Number) x).intValue() + 1);
            return ok(null);
        }
        if (user == null) {
            return err("未登录");
        }
        switch (api) {
            case "user/getCarSet":
                return ok(user.get("carSet"));
            case "user/updateCarSet":
                user.put("carSet", p.get("carSet"));
                return ok(null);
            case "user/getUserSet":
                return ok(user);
            case "user/updateUserSet": {
                String key = (String) p.get("key");
                int value = ((Number) p.get("value")).intValue();
                if ("canUseNio".equals(key) && value == 1 && !Integer.valueOf(1).equals(user.get("canUseNio"))) {
                    return err("当前账号不支持实时服务");
                }
                user.put(key, value);
                return ok(null);
            }
            case "user/checkBindWx":
                return ok(user.getOrDefault("bindWx", 0));
            case "user/wxOpenBind":
                user.put("bindWx", 1);
                return ok(null);
            case "user/unbindMail":
                user.put("email", "");
                return ok(null);
            case "user/sendBindMailCode": {
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                mailCodes.put(String.valueOf(p.get("email")), code);
                return ok(null);
            }
            case "user/bindMail":
                if (!String.valueOf(p.get("code")).equals(mailCodes.get(String.valueOf(p.get("email"))))) {
                    return err("验证码错误");
                }
                mailCodes.remove(String.valueOf(p.get("email")));
                user.put("email", p.get("email"));
                user.put("password", p.get("password"));
                return ok(null);
        }
        return err("未知接口:" + api);
    }

    private Object[] theme(String api, Map<String, Object> p, String token) {
        long id = ((Number) p.get("id")).longValue();
        Map<String, Object> theme = null;
        for (Map<String, Object> t : themes) {
            if (((Number) t.get("id")).longValue() == id) {
                theme = t;
            }
        }
        if (theme == null) {
            return err("主题不存在");
        }
        switch (api) {
            case "getInfo":
                return ok(theme);
            case "getUrl":
                theme.merge("downTime", 1, (a, b) -> ((Number) a).intValue() + 1);
                return ok(theme.get("url"));
            case "getStar":
                return ok(stars.getOrDefault(token + ":" + id, 0));
            case "postStar": {
                if (token == null) {
                    return err("未登录");
                }
                int star = ((Number) p.get("star")).intValue();
                Integer old = stars.put(token + ":" + id, star);
                theme.put("totalScore", ((Number) theme.get("totalScore")).intValue() + star - (old == null ? 0 : old));
                if (old == null) {
                    theme.put("scoringCount", ((Number) theme.get("scoringCount")).intValue() + 1);
                }
                return ok(null);
            }
            default:
                return ok(new HashMap<>(Map.of("totalScore", theme.get("totalScore"), "scoringCount", theme.get("scoringCount"))));
        }
    }

    /** The store's app with this id, or null. */
    private Map<String, Object> app(long id) {
        for (Map<String, Object> a : apps) {
            if (((Number) a.get("id")).longValue() == id) {
                return a;
            }
        }
        return null;
    }

    /** The page p asks for ("page" from 1, "rows" a page) of these rows, with their total. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> p) {
        int page = ((Number) p.get("page")).intValue();
        int size = ((Number) p.get("rows")).intValue();
        Map<String, Object> res = new HashMap<>();
        res.put("total", rows.size());
        res.put("rows", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        return res;
    }

    /** Models ranked by the devices that reported opening the app (device/action), this model's count and car. */
    private Map<String, Object> deviceRanking(String model) {
        Map<String, java.util.Set<Object>> devices = new HashMap<>();
        for (Map<String, Object> report : reports) {
            if ("device/action".equals(report.get("api"))) {
                devices.computeIfAbsent(String.valueOf(report.get("model")), m -> new java.util.HashSet<>()).add(report.get("deviceId"));
            }
        }
        List<Map<String, Object>> infos = new ArrayList<>();
        devices.forEach((m, seen) -> {
            Map<String, Object> info = new HashMap<>();
            info.put("deviceName", m);
            info.put("openCount", seen.size());
            info.put("carName", carNames.get(m));
            infos.add(info);
        });
        infos.sort((a, b) -> Integer.compare((Integer) b.get("openCount"), (Integer) a.get("openCount")));
        Map<String, Object> res = new HashMap<>();
        res.put("deviceInfos", infos);
        res.put("openCount", devices.containsKey(model) ? devices.get(model).size() : 0);
        res.put("carName", carNames.get(model));
        return res;
    }

    /** Count, driving seconds and metres of this user's uploaded trips (points "lat:lon:speed:sec|"). */
    private Map<String, Object> monthTrips(String token) {
        long seconds = 0;
        double metres = 0;
        int count = 0;
        for (Map<String, Object> trip : trips) {
            if (!token.equals(trip.get("user"))) {
                continue;
            }
            count++;
            seconds += (((Number) trip.get("modifyTime")).longValue() - ((Number) trip.get("createTime")).longValue()) / 1000;
            double[] last = null;
            for (String point : String.valueOf(trip.get("content")).split("\\|")) {
                String[] f = point.split(":");
                if (f.length < 2) {
                    continue;
                }
                double[] here = {Double.parseDouble(f[0]), Double.parseDouble(f[1])};
                if (last != null) {
                    metres += distance(last, here);
                }
                last = here;
            }
        }
        int days = java.time.LocalDate.now().getDayOfMonth();
        Map<String, Object> res = new HashMap<>();
        res.put("tripCount", count);
        res.put("dtime", seconds);
        res.put("avgDtime", seconds / days);
        res.put("distance", (long) metres);
        res.put("avgDistance", (long) metres / days);
        return res;
    }

    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private void web(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Map<String, Object> body = new HashMap<>();
        // The request's key parameter is never checked, whereas AMap's weather service refuses a
        // request without a valid key with status "0". This answer also lacks the province,
        // reporttime, count and infocode fields the real service sends.
        if (path.equals("v3/weather/weatherInfo")) {
            Map<String, Object> live = weather.get(q.get("city"));
            body.put("status", live == null ? "0" : "1");
            body.put("info", live == null ? "INVALID_PARAMS" : "OK");
            body.put("lives", live == null ? new ArrayList<>() : List.of(live));
        } else if (path.equals("soso/fcgi-bin/client_search_cp")) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> song : songs) {
                if (String.valueOf(q.get("w")).contains(String.valueOf(song.get("songname")))) {
                    found.add(song);
                }
            }
            body.put("code", 0);
            body.put("data", Map.of("song", Map.of("list", found)));
        } else if (path.equals("api/v3/search/song")) {
            List<Map<String, Object>> info = new ArrayList<>();
            for (Map<String, Object> song : songs) {
                if (String.valueOf(q.get("keyword")).contains(String.valueOf(song.get("songname")))) {
                    // Kugou's song search puts each song's file hash in this field, while this
                    // server puts the album id there.
                    info.add(Map.of("hash", String.valueOf(song.get("albumid"))));
                }
            }
            body.put("status", 1);
            body.put("data", Map.of("info", info));
        } else if (path.equals("app/i/getSongInfo.php")) {
            body.put("album_img", baseUrl() + "files/album-" + q.get("hash") + "-{size}.jpg");
        } else if (path.endsWith("api.php")) {
            // Holidays with a day in the queried month ("2019年3月" asks for 2019-3).
            String month = String.valueOf(q.get("query")).replace("年", "-").replace("月", "-");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> holiday : holidays) {
                for (Object day : (List<?>) holiday.get("list")) {
                    if (String.valueOf(((Map<?, ?>) day).get("date")).startsWith(month) && !found.contains(holiday)) {
                        found.add(holiday);
                    }
                }
            }
            body.put("status", 0);
            body.put("t", System.currentTimeMillis());
            body.put("data", List.of(Map.of("holiday", found)));
            json(ex, "jQuery(" + gson.toJson(body) + ");");
            return;
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        json(ex, gson.toJson(body));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] content = files.get(name);
        if (content == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the start of a Range header is read, and the rest of the file is always sent.
        // Standard HTTP servers answer a closed range "bytes=a-b" with bytes a to b only.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
        }
        byte[] part = new byte[content.length - from];
        System.arraycopy(content, from, part, 0, part.length);
        send(ex, from > 0 ? 206 : 200, "application/octet-stream", part);
    }

    private static Object[] ok(Object data) {
        return new Object[]{0, "success", data};
    }

    private static Object[] err(String msg) {
        return new Object[]{1, msg, null};
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private void json(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
