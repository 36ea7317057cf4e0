// Stand-in for the app's outside servers, for local runs and tests (JDK 17 only, no libraries):
//  - the app's API server: https://algo.service.example/api/photo-collage-and-video-maker/name-on-birthday-cake/
//    (category, story-cards, birthday-cards, birthday-gif, birthday-message, birthday-sticker) and
//    https://service.example/api/feedback (recorded in stubs/data/feedback-received.txt);
//  - Instagram (www/i.instagram.com): post JSON for <post path>?__a=1, the stories tray, one user's
//    stories, a plain sign-in page setting sessionid / ds_user_id / csrftoken cookies;
//  - Facebook pages (www/m/web.facebook.com, fb.watch): HTML with og:video / og:image meta tags;
//  - the media those answers point at (PNG/JPG/GIF placeholders drawn here, sticker zips, .mp4 bytes).
// Answers are computed from the request and the data files in stubs/data/. HTTP on 127.0.0.1:80 and
// HTTPS on 127.0.0.1:443 (-Dstub.http / -Dstub.https change them). On first start (or when stubs/hosts
// names a host the certificate lacks) keytool makes stubs/server/stub.jks, a self-signed key pair whose
// SAN lists every name in stubs/hosts; the app's JVM uses it as its trust store.
// Tests make answers fail: GET /stub/fail?path=<prefix>[?key=value]&code=<status, 0 drops the connection>&count=<n>
// fails the next n requests whose path starts with prefix (and whose parameter key is value); count=0 clears every order.
// Run from the repo root: java stubs/server/StubServer.java   (-Dstub.dir=<stubs folder> if elsewhere)
import com.sun.net.httpserver.*;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.net.ssl.*;

public class StubServer {
    static final String PASS = "changeit", API = "https://algo.service.example",
            BASE = "/api/photo-collage-and-video-maker/name-on-birthday-cake/",
            IG_CDN = "https://scontent.cdninstagram.com/media/", FB_VIDEO = "https://video.xx.fbcdn.net/v/",
            FB_IMAGE = "https://scontent.xx.fbcdn.net/v/";
    static final int PER_PAGE = 10;
    static Path dir, data;

    record Resp(int code, String type, byte[] body, List<String[]> headers) {}
    static final List<Object[]> FAILS = new ArrayList<>(); // {path prefix, code, int[] {requests left}}

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        dir = Path.of(System.getProperty("stub.dir", "stubs"));
        data = dir.resolve("data");
        if (!Files.isDirectory(data)) throw new IllegalStateException("no " + data.toAbsolutePath() + " (run from the repo root or set -Dstub.dir)");
        Path ks = dir.resolve("server/stub.jks");
        ensureKeystore(ks, hostNames());
        KeyStore k = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(ks)) { k.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.http", 80)), 64);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.https", 443)), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stub server: http " + http.getAddress() + ", https " + https.getAddress() + ", keystore " + ks + ", data " + data);
    }

    // ---- keystore made by the JDK's keytool, SAN = every name in stubs/hosts ----
    static List<String> hostNames() throws IOException {
        return Files.readAllLines(dir.resolve("hosts")).stream().map(l -> l.replaceAll("#.*", "").trim())
                .filter(l -> !l.isEmpty()).flatMap(l -> Arrays.stream(l.split("\\s+")).skip(1)).distinct().toList();
    }

    static void ensureKeystore(Path ks, List<String> names) throws Exception {
        if (Files.exists(ks)) {
            KeyStore k = KeyStore.getInstance("JKS");
            try (InputStream in = Files.newInputStream(ks)) { k.load(in, PASS.toCharArray()); }
            X509Certificate c = (X509Certificate) k.getCertificate("stub");
            Set<String> san = new HashSet<>();
            if (c != null && c.getSubjectAlternativeNames() != null) c.getSubjectAlternativeNames().forEach(e -> san.add(String.valueOf(e.get(1))));
            if (c != null && san.containsAll(names) && c.getNotAfter().after(new Date())) return;
            Files.delete(ks);
        }
        String san = names.stream().map(n -> "dns:" + n).collect(Collectors.joining(",")) + ",ip:127.0.0.1";
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in servers",
                "-ext", "SAN=" + san, "-keystore", ks.toString(), "-storetype", "JKS", "-storepass", PASS, "-keypass", PASS)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
        System.out.println("made " + ks + " for " + names);
    }

    // ---- request dispatch, one log line per request ----
    static void handle(HttpExchange x) {
        String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("").replaceAll(":\\d+$", "").toLowerCase();
        String path = x.getRequestURI().getRawPath(), m = x.getRequestMethod();
        Map<String, String> p = new LinkedHashMap<>();
        Resp r;
        try {
            parseForm(x.getRequestURI().getRawQuery(), p);
            parseForm(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            r = route(x, host, URLDecoder.decode(path, StandardCharsets.UTF_8), m, p);
        } catch (Exception e) {
            e.printStackTrace();
            r = text(500, "text/plain", "stub error: " + e);
        }
        if (r.code() == 0) { x.close(); System.out.println(m + " " + host + x.getRequestURI() + " -> dropped"); return; }
        try (x) {
            for (String[] h : r.headers()) x.getResponseHeaders().add(h[0], h[1]);
            x.getResponseHeaders().set("Content-Type", r.type());
            if (m.equals("HEAD")) {
                x.getResponseHeaders().set("Content-Length", "" + r.body().length);
                x.sendResponseHeaders(r.code(), -1);
            } else {
                x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
                x.getResponseBody().write(r.body());
            }
        } catch (IOException e) {
            System.out.println("write failed: " + e);
        }
        String ps = p.toString();
        System.out.println(LocalDateTime.now().withNano(0) + " " + (x instanceof HttpsExchange ? "https " : "http ") + m + " " + host
                + x.getRequestURI() + (p.isEmpty() ? "" : " " + (ps.length() > 200 ? ps.substring(0, 200) + "...}" : ps))
                + " -> " + r.code() + " " + r.body().length + "B");
    }

    static Resp route(HttpExchange x, String host, String path, String m, Map<String, String> p) throws Exception {
        synchronized (FAILS) {
            if (path.equals("/stub/fail")) {
                if (num(p.get("count"), 1) == 0) FAILS.clear();
                else FAILS.add(new Object[]{p.getOrDefault("path", "/"), num(p.get("code"), 500), new int[]{num(p.get("count"), 1)}});
                return text(200, "text/plain", "ok");
            }
            // Fail orders are checked before any routing, so they hit every host. An order's path
            // splits at ? and = into prefix, key and value: "/api/x?page=2" fails only paths that
            // start with /api/x and whose page parameter is "2". The first order that matches and
            // still has requests left wins and is counted down, and a spent order stays in the
            // list but is skipped.
            for (Object[] f : FAILS) {
                String[] w = ((String) f[0]).split("[?=]", 3);
                if (!path.startsWith(w[0]) || (w.length == 3 && !w[2].equals(p.get(w[1]))) || ((int[]) f[2])[0] == 0) continue;
                ((int[]) f[2])[0]--;
                return json((int) f[1], obj("status", false, "message", "Stand-in failure"));
            }
        }
        // Any path under /media/ on any host, and every path on the two CDN host families, gets a
        // picture, zip or video made in media() rather than a stored file.
        if (host.endsWith("cdninstagram.com") || host.endsWith("fbcdn.net") || path.startsWith("/media/")) return media(path);
        if (host.endsWith("instagram.com")) return instagram(x, host, path, m, p);
        if (host.endsWith("facebook.com") || host.equals("fb.watch")) return facebook(path, p);
        return api(path, m, p);
    }

    // ---- the app's API ----
    static Resp api(String path, String m, Map<String, String> p) throws IOException {
        if (path.equals("/api/feedback")) return m.equals("POST") ? feedback(p) : text(405, "text/plain", "POST only");
        if (!path.startsWith(BASE)) return json(404, obj("status", false, "message", "Not found"));
        String ep = path.substring(BASE.length());
        if (!m.equals(ep.equals("birthday-gif") ? "GET" : "POST")) return json(405, obj("status", false, "message", "Method not allowed"));
        int page = Math.max(1, num(p.get("page"), 1));
        List<String[]> cats = rows("api-categories.csv", ",");
        switch (ep) {
            case "category": {
                String type = p.getOrDefault("category_type", "");
                return json(200, obj("status", true, "message", "Success", "data", cats.stream().filter(c -> c[0].equals(type))
                        .map(c -> obj("id", Integer.parseInt(c[1]), "category_name", c[2], "category_icon", API + "/media/icons/cat_" + c[1] + ".png")).toList()));
            }
            case "story-cards": case "birthday-cards": case "birthday-gif": {
                String type = ep.equals("story-cards") ? "2" : ep.equals("birthday-cards") ? "1" : "gif";
                String kind = ep.equals("story-cards") ? "story" : ep.equals("birthday-cards") ? "cards" : "gif";
                String id = type.equals("gif") ? null : p.get("category_id");
                if (!type.equals("gif") && id == null) return json(200, obj("status", false, "message", "category_id is required"));
                List<Object> items = new ArrayList<>();
                for (String[] c : cats) {
                    if (!c[0].equals(type) || (id != null && !c[1].equals(id))) continue;
                    for (int i = 1; i <= Integer.parseInt(c[3]); i++) {
                        String base = API + "/media/" + kind + "/" + c[1] + "/";
                        items.add(kind.equals("gif")
                                ? obj("id", i, "thumb", base + "birthday_" + i + ".gif", "image", base + "birthday_" + i + ".gif", "count", "" + (i * 7), "message", c[2] + " " + i)
                                : obj("id", Integer.parseInt(c[1]) * 1000 + i, "thumb", base + "thumb_" + c[1] + "_" + i + ".png",
                                "image", base + (kind.equals("story") ? "frame_" : "card_") + c[1] + "_" + i + ".png", "count", "" + (i * 7), "message", c[2] + " " + i));
                    }
                }
                return json(200, obj("status", true, "message", "Success", "data", paged(items, page, API + BASE + ep)));
            }
            case "birthday-message": {
                String id = p.get("category_id");
                if (id == null) return json(200, obj("status", false, "message", "category_id is required"));
                List<String[]> all = rows("quotes.txt", "\\|");
                List<Object> q = IntStream.range(0, all.size()).filter(i -> all.get(i)[0].equals(id)).mapToObj(i -> (Object) obj("id", i + 1, "message", all.get(i)[1])).toList();
                Map<String, Object> pg = paged(q, page, API + BASE + ep);
                Map<String, Object> res = obj("status", true, "message", "Success", "data", pg.remove("data"));
                res.putAll(pg); // paging fields beside the list
                return json(200, res);
            }
            case "birthday-sticker":
                return json(200, obj("status", true, "message", "Success", "data", obj("data", cats.stream().filter(c -> c[0].equals("sticker"))
                        .map(c -> obj("id", Integer.parseInt(c[1]), "category_name", c[2],
                                "category_big_thumb", API + "/media/stickers/thumb_big_" + c[1] + ".png",
                                "category_small_thumb", API + "/media/stickers/thumb_small_" + c[1] + ".png",
                                "category_zip_url", API + "/media/stickers/pack_" + c[1] + ".zip", "is_lock", num(c[4], 0))).toList())));
            default:
                return json(404, obj("status", false, "message", "Not found"));
        }
    }

    static Map<String, Object> paged(List<Object> all, int page, String url) {
        int total = all.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE), from = (page - 1) * PER_PAGE;
        List<Object> sub = from < total ? all.subList(from, Math.min(total, from + PER_PAGE)) : List.of();
        return obj("current_page", page, "data", sub, "from", sub.isEmpty() ? null : from + 1, "to", sub.isEmpty() ? null : from + sub.size(),
                "last_page", last, "per_page", PER_PAGE, "total", total, "path", url,
                "next_page_url", page < last ? url + "?page=" + (page + 1) : null, "prev_page_url", page > 1 ? url + "?page=" + (page - 1) : null);
    }

    static synchronized Resp feedback(Map<String, String> p) throws IOException {
        if (p.getOrDefault("title", "").isBlank() || p.getOrDefault("description", "").isBlank())
            return json(200, obj("status", false, "message", "Title and description are required"));
        StringBuilder line = new StringBuilder(LocalDateTime.now().withNano(0).toString());
        for (String f : List.of("app_name", "package_name", "title", "description", "device_name", "android_version", "version"))
            line.append('\t').append(f).append('=').append(p.getOrDefault(f, "").replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n"));
        Files.writeString(data.resolve("feedback-received.txt"), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return json(200, obj("status", true, "message", "Thank you for your feedback: " + p.get("title")));
    }

    // ---- Instagram ----
    static Resp instagram(HttpExchange x, String host, String path, String m, Map<String, String> p) throws IOException {
        Map<String, String> ck = cookies(x);
        boolean secure = x instanceof HttpsExchange;
        if (path.startsWith("/accounts/login")) {
            String user = p.getOrDefault("username", "").trim();
            // Unlike Instagram, any non-empty username and password are accepted and the
            // csrfmiddlewaretoken field is never checked, and a GET, or a POST that lacks either
            // field, only returns the form.
            if (!m.equals("POST") || user.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                String csrf = ck.getOrDefault("csrftoken", UUID.randomUUID().toString().replace("-", ""));
                return new Resp(200, "text/html; charset=utf-8", loginPage(m.equals("POST") ? "Enter a username and a password." : "", csrf)
                        .getBytes(StandardCharsets.UTF_8), List.<String[]>of(cookie("csrftoken", csrf, secure, false)));
            }
            // The id is the username's hash folded into 100000000 to 999999999. The session is
            // built from it and a UUID made from the name, so the same username always gets the
            // same id and session cookie.
            long uid = 100000000L + Math.floorMod(user.hashCode(), 900000000L);
            String session = uid + "%3A" + UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            List<String[]> h = new ArrayList<>(List.of(cookie("sessionid", session, secure, true), cookie("ds_user_id", "" + uid, secure, false),
                    cookie("csrftoken", ck.getOrDefault("csrftoken", UUID.randomUUID().toString().replace("-", "")), secure, false)));
            if (path.contains("ajax")) return new Resp(200, "application/json", json(obj("authenticated", true, "user", true, "userId", "" + uid, "status", "ok")).getBytes(StandardCharsets.UTF_8), h);
            h.add(new String[]{"Location", (secure ? "https://" : "http://") + host + "/"});
            return new Resp(302, "text/html; charset=utf-8", new byte[0], h);
        }
        boolean signedIn = !ck.getOrDefault("sessionid", "").isEmpty();
        Matcher detail = Pattern.compile("/api/v1/users/(\\d+)/full_detail_info/?").matcher(path);
        if (path.startsWith("/api/v1/feed/reels_tray") || detail.matches()) {
            // Any non-empty sessionid cookie counts as signed in, and its value is never matched
            // to a user, so every session sees the same tray and details.
            if (!signedIn) return json(403, obj("message", "login_required", "status", "fail"));
            List<String[]> users = rows("instagram-stories.csv", ",");
            if (!detail.matches())
                return json(200, obj("status", "ok", "tray", users.stream().map(u -> obj("id", u[0], "latest_reel_media", 1700000000,
                        "user", user(u), "items", storyItems(u))).toList()));
            String[] u = users.stream().filter(r -> r[0].equals(detail.group(1))).findFirst().orElse(null);
            if (u == null) return json(404, obj("message", "User not found", "status", "fail"));
            return json(200, obj("status", "ok", "user_detail", obj("user", user(u)), "reel_feed", obj("id", Long.parseLong(u[0]), "user", user(u), "items", storyItems(u))));
        }
        if (p.containsKey("__a")) {
            List<String> seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList();
            int i = IntStream.range(0, seg.size() - 1).filter(j -> List.of("p", "reel", "reels", "tv").contains(seg.get(j))).findFirst().orElse(-1);
            String code = i < 0 ? "" : seg.get(i + 1);
            String[] post = rows("instagram-posts.csv", ",").stream().filter(r -> r[0].equals(code)).findFirst().orElse(null);
            if (post == null) return json(404, obj("message", "Page not found", "status", "fail"));
            String items = post[2];
            Map<String, Object> media = node(code, 1, items.charAt(0));
            if (items.length() > 1) {
                media.put("__typename", "GraphSidecar");
                media.put("is_video", false);
                media.remove("video_url");
                media.put("edge_sidecar_to_children", obj("edges", IntStream.range(0, items.length()).mapToObj(j -> obj("node", node(code, j + 1, items.charAt(j)))).toList()));
            }
            media.put("shortcode", code);
            media.put("owner", obj("username", post[1]));
            return json(200, obj("graphql", obj("shortcode_media", media)));
        }
        if (path.equals("/")) return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Instagram (stand-in)</title></head><body><h1>Instagram (stand-in)</h1><p>"
                + (signedIn ? "Signed in, user id " + esc(ck.getOrDefault("ds_user_id", "")) : "<a href=\"/accounts/login/\">Log in</a>") + "</p></body></html>");
        return text(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Sorry, this page isn't available.</h1></body></html>");
    }

    static Map<String, Object> node(String code, int n, char kind) {
        String b = IG_CDN + code + "_" + n;
        Map<String, Object> o = obj("__typename", kind == 'v' ? "GraphVideo" : "GraphImage", "id", code + "_" + n, "is_video", kind == 'v',
                "display_resources", List.of(obj("src", b + "_640.jpg", "config_width", 640, "config_height", 640),
                        obj("src", b + "_1080.jpg", "config_width", 1080, "config_height", 1080)));
        if (kind == 'v') o.put("video_url", b + ".mp4");
        return o;
    }

    static Map<String, Object> user(String[] u) {
        return obj("pk", Long.parseLong(u[0]), "username", u[1], "full_name", u[2], "profile_pic_url", IG_CDN + "profile_" + u[0] + ".jpg");
    }

    static List<Object> storyItems(String[] u) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < u[3].length(); i++) {
            String b = IG_CDN + "story_" + u[0] + "_" + (i + 1);
            Map<String, Object> it = obj("id", (Long.parseLong(u[0]) * 100 + i + 1) + "_" + u[0], "code", "S" + u[0] + "x" + (i + 1),
                    "media_type", u[3].charAt(i) == 'v' ? 2 : 1, "taken_at", 1700000000 + i,
                    "image_versions2", obj("candidates", List.of(obj("url", b + ".jpg", "width", 1080, "height", 1920))));
            if (u[3].charAt(i) == 'v') it.put("video_versions", List.of(obj("type", 101, "url", b + ".mp4", "width", 720, "height", 1280)));
            l.add(it);
        }
        return l;
    }

    static String loginPage(String error, String csrf) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Login - Instagram (stand-in)</title></head><body><h1>Instagram (stand-in sign-in)</h1>"
                + (error.isEmpty() ? "" : "<p id=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/accounts/login/\"><input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"" + csrf + "\">"
                + "<p><input name=\"username\" placeholder=\"Username\"></p><p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Log in</button></p></form></body></html>";
    }

    static String[] cookie(String name, String value, boolean secure, boolean httpOnly) {
        return new String[]{"Set-Cookie", name + "=" + value + "; Domain=.instagram.com; Path=/; Max-Age=31536000"
                + (secure ? "; Secure" : "") + (httpOnly ? "; HttpOnly" : "") + "; SameSite=Lax"};
    }

    // ---- Facebook pages: key = ?v= / ?fbid= / ?story_fbid= value, else the last path segment ----
    static Resp facebook(String path, Map<String, String> p) throws IOException {
        String key = Stream.of(p.get("v"), p.get("fbid"), p.get("story_fbid")).filter(Objects::nonNull).findFirst()
                .orElse(Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).reduce((a, b) -> b).orElse(""));
        String[] r = rows("facebook.csv", ",").stream().filter(e -> e[0].equals(key)).findFirst().orElse(null);
        if (r == null) return text(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Facebook</title></head><body><h1>This content isn't available right now</h1></body></html>");
        boolean video = r[1].equals("video");
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(r[2]) + " | Facebook</title>"
                + "<meta property=\"og:title\" content=\"" + esc(r[2]) + "\"><meta property=\"og:type\" content=\"" + (video ? "video.other" : "article") + "\">"
                + (video ? "<meta property=\"og:video\" content=\"" + FB_VIDEO + key + ".mp4\"><meta property=\"og:video:type\" content=\"video/mp4\">" : "")
                + "<meta property=\"og:image\" content=\"" + FB_IMAGE + key + ".jpg\"></head><body><h1>" + esc(r[2]) + "</h1><p>Facebook (stand-in page)</p></body></html>");
    }

    // ---- media: placeholders drawn from the file name ----
    static Resp media(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": case "jpg": case "jpeg": return new Resp(200, ext.equals("png") ? "image/png" : "image/jpeg", image(name, ext.equals("png") ? "png" : "jpg"), List.of());
            case "gif": return new Resp(200, "image/gif", image(name, "gif"), List.of());
            case "mp4": return new Resp(200, "video/mp4", mp4(name), List.of());
            case "zip": {
                // The pack id is every digit in the file name, so pack_12.zip looks up sticker row
                // 12. The zip holds as many freshly drawn stickers as that row's count.
                String id = name.replaceAll("\\D", "");
                String[] c = rows("api-categories.csv", ",").stream().filter(r -> r[0].equals("sticker") && r[1].equals(id)).findFirst().orElse(null);
                if (c == null) break;
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(b)) {
                    for (int i = 1; i <= Integer.parseInt(c[3]); i++) {
                        z.putNextEntry(new ZipEntry("pack_" + id + "/sticker_" + id + "_" + i + ".png"));
                        z.write(image("sticker_" + id + "_" + i + ".png", "png"));
                        z.closeEntry();
                    }
                }
                return new Resp(200, "application/zip", b.toByteArray(), List.of());
            }
        }
        return text(404, "text/plain", "no such file: " + name);
    }

    static byte[] image(String name, String fmt) throws IOException {
        // Unlike a real CDN, the picture depends only on the name: its hash picks the colour, so
        // one name always gives the same image. Names starting with thumb, cat_ or profile are 64
        // pixels square and others are 160, and a GIF gets two frames with the dot shifted.
        int h = name.hashCode(), s = name.matches("(thumb|cat_|profile).*") ? 64 : 160;
        Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.6f, 0.9f);
        boolean alpha = fmt.equals("png") && name.matches("(frame|sticker)_.*");
        List<BufferedImage> frames = new ArrayList<>();
        for (int f = 0; f < (fmt.equals("gif") ? 2 : 1); f++) {
            BufferedImage img = new BufferedImage(s, s, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(c);
            if (name.startsWith("frame_")) { g.setStroke(new BasicStroke(s / 8f)); g.drawRect(s / 16, s / 16, s - s / 8, s - s / 8); }
            else if (!alpha) g.fillRect(0, 0, s, s);
            g.setColor(alpha ? c : f == 0 ? c.darker() : c.brighter());
            if (!name.startsWith("frame_")) g.fillOval(s / 4 + f * s / 8, s / 4, s / 2, s / 2);
            g.dispose();
            frames.add(img);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter w = ImageIO.getImageWritersByFormatName(fmt).next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            w.setOutput(ios);
            if (frames.size() == 1) w.write(frames.get(0));
            else {
                w.prepareWriteSequence(null);
                for (BufferedImage f : frames) w.writeToSequence(new javax.imageio.IIOImage(f, null, null), null);
                w.endWriteSequence();
            }
        } finally { w.dispose(); }
        return out.toByteArray();
    }

    static byte[] mp4(String name) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        b.writeBytes(ftyp);
        byte[] pad = new byte[4096 - 8];
        byte[] n = ("placeholder video " + name).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(n, 0, pad, 0, Math.min(n.length, pad.length));
        b.writeBytes(new byte[]{0, 0, 16, 0, 'f', 'r', 'e', 'e'});
        b.writeBytes(pad);
        return b.toByteArray();
    }

    // ---- small helpers ----
    static List<String[]> rows(String file, String sep) throws IOException {
        return Files.readAllLines(data.resolve(file)).stream().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#"))
                .map(l -> Arrays.stream(l.split(sep, -1)).map(String::trim).toArray(String[]::new)).toList();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> cookies(HttpExchange x) {
        Map<String, String> m = new HashMap<>();
        for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";")) { int i = c.indexOf('='); if (i > 0) m.put(c.substring(0, i).trim(), c.substring(i + 1).trim()); }
        return m;
    }

    static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Resp json(int code, Object o) { return text(code, "application/json; charset=utf-8", json(o)); }

    static Resp text(int code, String type, String s) { return new Resp(code, type, s.getBytes(StandardCharsets.UTF_8), List.of()); }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String json(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Map<?, ?> m) return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection<?> c) return c.stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
