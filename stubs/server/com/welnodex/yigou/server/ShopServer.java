/*
 * Stand-in for the shop's server, for the tests and the start: the JDK's HTTP server on a free
 * loopback port, data from shop-data.json beside this file, state kept in memory. Every answer
 * goes in one envelope: {"code":"0","status":"SUCCESSS","msg":"","data":...} on success, code "1"
 * and status "fail" with a msg on failure. The endpoints are registered by the *Api classes.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    /** Paths under these prefixes in answers are made absolute URLs of this server. */
    private static final String IMAGE_PREFIX = "/img/";
    private static final String FILE_PREFIX = "/files/";

    public interface Handler {
        /** @return the envelope's data */
        Object handle(Request request);
    }

    /** A refusal: its message goes to the client with status "fail". */
    public static class ApiError extends RuntimeException {
        public ApiError(String message) {
            super(message);
        }
    }

    /** One call: its form or query fields (repeated keys kept in order) and uploaded files. */
    public class Request {
        public final String path;
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** The first value of a field, or null. */
        public String param(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            return Integer.parseInt(param(name, String.valueOf(fallback)));
        }

        /** The user whose token came along, or null. */
        public JSONObject user() {
            String token = param("token");
            if (token == null || token.isEmpty()) return null;
            for (JSONObject user : list("users")) {
                if (token.equals(user.getString("token"))) return user;
            }
            return null;
        }

        public JSONObject requireUser() {
            JSONObject user = user();
            if (user == null) throw new ApiError("请先登录");
            return user;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JSONObject data;
    private HttpServer http;
    private int nextId = 1000;

    public ShopServer() {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        UserApi.register(this);
        MomentApi.register(this);
        MineApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        AdApi.register(this);
    }

    public ShopServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The scheme, host and port of this server, for the app's API setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The state: the data file's section of that name, changed by the calls. */
    public JSONObject data() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public List<JSONObject> list(String section) {
        JSONArray array = data.getJSONArray(section);
        if (array == null) {
            array = new JSONArray();
            data.put(section, array);
        }
        return (List<JSONObject>) (List<?>) array;
    }

    /** The first item of a section whose field equals value, or null. */
    public JSONObject find(String section, String field, Object value) {
        for (JSONObject item : list(section)) {
            if (String.valueOf(value).equals(item.getString(field))) return item;
        }
        return null;
    }

    /** The items of one page (page counts from 1), empty past the end. */
    public static <T> List<T> page(List<T> items, int page, int limit) {
        return items.subList(Math.min(items.size(), (page - 1) * limit), Math.min(items.size(), page * limit));
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps an uploaded file and returns its path, served at /files/. */
    public synchronized String store(byte[] content) {
        String path = FILE_PREFIX + newId() + ".png";
        uploads.put(path, content);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(IMAGE_PREFIX)) {
                send(exchange, 200, "image/png", png(path));
            } else if (uploads.containsKey(path)) {
                send(exchange, 200, "image/png", uploads.get(path));
            } else if (routes.containsKey(path)) {
                Request request = parse(exchange, path);
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Object result;
                    synchronized (this) {
                        result = routes.get(path).handle(request);
                    }
                    envelope.put("code", "0");
                    envelope.put("status", "SUCCESSS");
                    envelope.put("msg", "");
                    envelope.put("data", result);
                } catch (ApiError e) {
                    envelope.put("code", "1");
                    envelope.put("status", "fail");
                    envelope.put("msg", e.getMessage());
                    envelope.put("data", null);
                }
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                java.util.function.UnaryOperator<Object> url = value -> value instanceof String
                        && (((String) value).startsWith(IMAGE_PREFIX) || ((String) value).startsWith(FILE_PREFIX))
                        ? base + value : value;
                // fastjson filters no list items: the strings of a list (pictures) are mapped here
                ValueFilter absolute = (object, name, value) -> value instanceof List
                        ? ((List<?>) value).stream().map(url).collect(java.util.stream.Collectors.toList())
                        : url.apply(value);
                send(exchange, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(envelope, absolute, SerializerFeature.WriteMapNullValue,
                                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Request parse(HttpExchange exchange, String path) throws IOException {
        Request request = new Request(path);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(request, query);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(request, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            parseForm(request, new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static void parseForm(Request request, String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields, parts with a filename become files. */
    private static void parseMultipart(Request request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                request.add(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour, taken from the image's name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        writeInt(out, content.length);
        out.writeBytes(name);
        out.writeBytes(content);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value & 0xFF);
    }
}
