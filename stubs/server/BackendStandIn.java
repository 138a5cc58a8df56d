/*
 * STAND-IN for the app's REST backend (the real one, at https://backend.example/v1/, can't be had
 * here). A small working server on 127.0.0.1 built on the JDK's HttpServer and Gson. It serves
 * every endpoint of src/main/java/api/*Service.java under /v1/ in the JSON shapes of the app's
 * model classes, wrapped as ApiResponse {input, result, links} / ApiResponseIncluded (+included),
 * and answers failures as Errors {errors: [{code, message}]}. Its state is loaded from
 * stubs/server/backend-data.json on each start and kept in memory; every answer is computed from
 * that state (credentials, tokens, balances, budgets, dates, paging, stored files).
 * Fields whose name starts with "_" are the server's own (password, QR code, branch, stored
 * file) and are never sent. Uploaded bytes live in a temp dir, served at /files/storage/{name}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One lock on the instance serialises every routed request, so the four pool threads never change
 * the JSON state at once; serving stored files runs outside that lock.
 */
public final class BackendStandIn {

    /** Where the seed data lives when no path is given (relative to the project root). */
    public static final String DEFAULT_DATA = "stubs/server/backend-data.json";
    private static final java.nio.charset.Charset LATIN1 = StandardCharsets.ISO_8859_1;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);

    /** A failure answered as Errors. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    // Error codes, as the app maps them to messages.
    static final String UNAUTHENTICATED = "E0001", NOT_FOUND = "E0002", INVALID = "E0003", QR_NOT_FOUND = "E0004", QR_MALFORMED = "E0007";
    static final String BAD_CREDENTIALS = "E0012", CANCELED_ACCOUNT = "E0013", INACTIVE = "E0014", CONFIRM_ACCOUNT = "E0020";
    static final String EXPIRED_CARD = "E0015", CARD_DOESNT_APPLY = "E0016", NOT_ENOUGH_FUNDS = "E0017", MIN_AMOUNT = "E0018",
            MERCHANT_LIMIT = "E0019", MERCHANT_BUDGET_CONSUMED = "E0021", CAMPAIGN_FINISHED = "E0026", DOCUMENT_MISMATCH = "E0029";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Path storage;
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();       // access_token -> OAuth (+ _expires)
    private final Map<String, String> temps = new HashMap<>();            // storageId -> originalName

    private BackendStandIn(int port, JsonObject data) throws IOException {
        db = data;
        storage = Files.createTempDirectory("backend-standin-");
        for (Map.Entry<String, JsonElement> e : obj(db, "storage").entrySet())
            Files.write(storage.resolve(e.getKey()), Base64.getDecoder().decode(e.getValue().getAsString()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendStandIn start(int port) throws IOException { return start(port, null); }

    /** Starts on 127.0.0.1:port (0 = any free port) with state from dataFile (null = the default). */
    public static BackendStandIn start(int port, Path dataFile) throws IOException {
        Path path = dataFile != null ? dataFile : Paths.get(DEFAULT_DATA);
        JsonObject data;
        if (Files.exists(path)) {
            data = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } else {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("backend-data.json")) {
                if (in == null) throw new IOException("seed data not found: " + path.toAbsolutePath());
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return new BackendStandIn(port, data);
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v1/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (var files = Files.list(storage)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(storage);
        } catch (IOException ignored) { }
    }

    /** java server.BackendStandIn PORT [DATA_FILE] — runs until killed. */
    public static void main(String[] args) throws IOException {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Paths.get(args[1]) : null);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath();
            // Stored files are served to any GET without a token.
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/storage/")) { serveFile(ex, path.substring(15)); return; }
            if (!path.startsWith("/v1/")) throw new ApiError(404, NOT_FOUND, "No such endpoint");
            String[] seg = path.substring(4).replaceAll("/+$", "").split("/");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Object answer;
            synchronized (this) { answer = route(ex, ex.getRequestMethod(), seg, query, body); }
            if (answer == null) { ex.sendResponseHeaders(204, -1); ex.close(); return; }
            send(ex, 200, (JsonObject) answer);
        } catch (ApiError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            JsonArray list = new JsonArray();
            list.add(err);
            JsonObject errors = new JsonObject();
            errors.add("errors", list);
            send(ex, e.status, errors);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JsonParser.parseString("{\"errors\":[{\"code\":\"E0000\",\"message\":\"Internal error\"}]}").getAsJsonObject());
        }
    }

    private void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = storage.resolve(URLDecoder.decode(name, StandardCharsets.UTF_8)).normalize();
        // Normalising and then checking the parent keeps a decoded name such as "../x" from
        // leaving the storage dir, so it gets 404.
        if (!p.getParent().equals(storage) || !Files.isRegularFile(p)) throw new ApiError(404, NOT_FOUND, "No such file");
        String type = Files.probeContentType(p);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] bytes = Files.readAllBytes(p);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        // A key that repeats keeps its last value, so "page=1&page=3" reads as page 3.
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object route(HttpExchange ex, String method, String[] s, Map<String, String> q, byte[] body) throws IOException {
        String input = q.isEmpty() ? "" : ex.getRequestURI().getRawQuery();
        // Numeric segments become "#", e.g. "GET merchants/12/transactions/5" becomes "GET
        // merchants/#/transactions/#"; a non-numeric id therefore matches no case.
        String route = method + " " + String.join("/", s).replaceAll("/\\d+(?=/|$)", "/#");
        switch (route) {
            case "POST logins": return ok(input, login(json(body)));
            case "GET posters/android": return ok(input, posters(q));
            case "POST files/temps/storages": auth(ex, null); return ok(input, uploadTemp(ex, body));
        }
        if (s.length < 2 || !s[0].equals("merchants") || !s[1].matches("\\d+")) throw new ApiError(404, NOT_FOUND, "No such endpoint");
        int m = Integer.parseInt(s[1]);
        auth(ex, m);
        JsonObject merchant = find(arr(db, "merchants"), "merchantId", m, "Merchant");
        switch (route) {
            case "GET merchants/#": return ok(input, merchantOut(merchant));
            case "POST merchants/#/files": return ok(input, addFile(merchant, json(body)));
            case "DELETE merchants/#/files/#": deleteFile(merchant, Integer.parseInt(s[3])); return null;
            case "POST merchants/#/cards/validates": return ok(input, validation(merchant, json(body)));
            case "POST merchants/#/cards/payments": return ok(input, payment(merchant, json(body)));
            case "GET merchants/#/transactions": return listTransactions(merchant, q, input);
            case "GET merchants/#/transactions/#": return ok(input, transactionOut(transaction(m, Integer.parseInt(s[3]))));
            case "POST merchants/#/transactions/#/images": return ok(input, attachImage(transaction(m, Integer.parseInt(s[3])), json(body)));
            case "DELETE merchants/#/transactions/#/images": deleteImage(transaction(m, Integer.parseInt(s[3]))); return null;
            default: throw new ApiError(404, NOT_FOUND, "No such endpoint");
        }
    }

    private JsonObject ok(String input, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("input", input);
        if (!result.isJsonArray()) { JsonArray a = new JsonArray(); a.add(result); result = a; }
        r.add("result", result);
        r.add("links", links(null, null, null, null));
        return r;
    }

    private JsonObject links(String first, String last, String next, String prev) {
        JsonObject l = new JsonObject();
        l.addProperty("first", first); l.addProperty("last", last); l.addProperty("next", next); l.addProperty("prev", prev);
        return l;
    }

    /** Any token the server issued and that has not expired; with a merchant id, it must be that merchant's. */
    private void auth(HttpExchange ex, Integer merchantId) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        // The scheme must be exactly "Bearer " with that case, though HTTP auth schemes are
        // case-insensitive, so "bearer abc" gets 401 here.
        JsonObject t = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7).trim()) : null;
        // Expired tokens are refused but stay in the map until stop.
        if (t == null || Instant.now().isAfter(Instant.parse(t.get("expires_at").getAsString())))
            throw new ApiError(401, UNAUTHENTICATED, "Unauthenticated");
        if (merchantId != null && t.get("merchantId").getAsInt() != merchantId)
            throw new ApiError(401, UNAUTHENTICATED, "The token does not belong to this merchant");
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject login(JsonObject req) {
        String email = str(req, "username").trim(), password = str(req, "password"), role = str(req, "role");
        JsonObject user = null;
        for (JsonElement e : arr(db, "users"))
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) user = e.getAsJsonObject();
        if (user == null || !str(user, "_password").equals(password) || !str(user, "role").equals(role))
            throw new ApiError(422, BAD_CREDENTIALS, "Invalid credentials");
        switch (str(user, "status")) {
            case "CANCELLED": throw new ApiError(422, CANCELED_ACCOUNT, "The account has been cancelled");
            case "INACTIVE": throw new ApiError(422, INACTIVE, "The account is inactive");
            case "CREATED": throw new ApiError(422, CONFIRM_ACCOUNT, "The account has not been confirmed");
        }
        JsonObject merchant = null;
        for (JsonElement e : arr(db, "merchants"))
            if (e.getAsJsonObject().get("userId").getAsInt() == user.get("userId").getAsInt()) merchant = e.getAsJsonObject();
        if (merchant == null) throw new ApiError(422, BAD_CREDENTIALS, "No merchant for this user");
        byte[] raw = new byte[20];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        Instant now = Instant.now();
        JsonObject oauth = new JsonObject();
        oauth.addProperty("access_token", token.toString());
        oauth.add("clientId", JsonNull.INSTANCE);
        oauth.addProperty("created_at", ISO.format(now));
        oauth.addProperty("expires_at", ISO.format(now.plus(30, ChronoUnit.DAYS)));
        oauth.add("merchantId", merchant.get("merchantId"));
        oauth.addProperty("role", role);
        oauth.add("userId", user.get("userId"));
        tokens.put(token.toString(), oauth);
        return oauth;
    }

    private JsonArray posters(Map<String, String> q) {
        String lang = q.get("language"), comp = q.get("component");
        if (lang != null && !lang.matches("(?i)es|gl")) throw new ApiError(400, INVALID, "Unknown language");
        if (comp != null && !comp.matches("LOGIN|PAYMENT|TRANSACTION")) throw new ApiError(400, INVALID, "Unknown component");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(db, "posters")) {
            JsonObject p = e.getAsJsonObject();
            if ((lang == null || str(p, "language").equalsIgnoreCase(lang)) && (comp == null || str(p, "_component").equals(comp)))
                out.add(strip(p));
        }
        return out;
    }

    private static boolean isMultipart(HttpExchange ex) {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        return ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data");
    }

    /** Stores the first file part of a multipart/form-data body and describes it as a TempFile. */
    private JsonObject uploadTemp(HttpExchange ex, byte[] body) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        java.util.regex.Matcher bm = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (!isMultipart(ex) || !bm.find()) throw new ApiError(400, INVALID, "Expected multipart/form-data");
        // ISO-8859-1 maps every byte to one char, so content.getBytes(LATIN1) gives back the
        // uploaded bytes unchanged.
        String all = new String(body, LATIN1), delim = "--" + bm.group(1);
        for (String part : all.split(java.util.regex.Pattern.quote(delim))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = new String(part.substring(0, split).getBytes(LATIN1), StandardCharsets.UTF_8);
            // Only a quoted filename= value is taken: an unquoted filename or a filename*
            // parameter, both allowed in Content-Disposition, leaves the part skipped; only the
            // first file part is ever stored.
            java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!fm.find() || fm.group(1).isBlank()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String original = fm.group(1).replaceAll(".*[/\\\\]", "");
            String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
            String id = "tmp_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
            Files.write(storage.resolve(id), content.getBytes(LATIN1));
            temps.put(id, original);
            JsonObject t = new JsonObject();
            t.addProperty("originalName", original);
            t.addProperty("storageId", id);
            t.addProperty("fileUrl", fileUrl(id));
            return t;
        }
        throw new ApiError(400, INVALID, "No file part in the upload");
    }

    private JsonObject addFile(JsonObject merchant, JsonObject req) {
        String description = str(req, "description").trim(), storageId = takeTemp(req);
        if (description.isEmpty()) description = temps.getOrDefault(storageId, storageId);
        JsonArray files = arr(merchant, "files");
        JsonObject f = new JsonObject();
        String now = ISO.format(Instant.now());
        f.addProperty("fileId", nextId(files, "fileId"));
        f.addProperty("description", description);
        f.addProperty("_storageId", storageId);
        f.addProperty("creationDate", now);
        f.addProperty("lastUpdateDate", now);
        files.add(f);
        temps.remove(storageId);
        return merchantOut(merchant);
    }

    private void deleteFile(JsonObject merchant, int fileId) throws IOException {
        JsonArray files = arr(merchant, "files");
        JsonObject f = find(files, "fileId", fileId, "File");
        files.remove(f);
        if (f.has("_storageId")) Files.deleteIfExists(storage.resolve(str(f, "_storageId")));
    }

    /** The storageId of the request, which must name an uploaded temp file. */
    private String takeTemp(JsonObject req) {
        String id = str(req, "storageId");
        if (!temps.containsKey(id)) throw new ApiError(404, NOT_FOUND, "No temp file with storageId " + id);
        return id;
    }

    /** Checks a sale against the card, the campaign and the merchant; answers the bonus that applies. */
    private JsonObject validation(JsonObject merchant, JsonObject req) {
        int amount = integer(req, "amount");
        JsonObject card = cardByQr(req);
        if (!str(card, "status").equals("ACTIVE")) throw new ApiError(422, INACTIVE, "The card is not active");
        if (Instant.now().isAfter(Instant.parse(str(card, "expirationDate")))) throw new ApiError(422, EXPIRED_CARD, "The card has expired");
        if (!str(card, "type").equals(str(merchant, "type"))) throw new ApiError(422, CARD_DOESNT_APPLY, "The card does not apply to this merchant's type");
        if (amount <= 0 || amount < merchant.get("minimumPurchase").getAsInt())
            throw new ApiError(422, MIN_AMOUNT, "The sale does not reach the merchant's minimum purchase");
        int balance = card.get("balance").getAsInt();
        if (balance <= 0) throw new ApiError(422, NOT_ENOUGH_FUNDS, "The card has no funds");
        JsonObject campaign = find(arr(db, "campaigns"), "type", str(card, "type"), "Campaign");
        // The long cast keeps a large amount times percent from overflowing; e.g. amount 2000,
        // bonusPercent 10 and balance 150 give min(150, 200) = 150.
        int bonus = Math.min(balance, (int) ((long) amount * campaign.get("bonusPercent").getAsInt() / 100));
        if (campaign.get("budget").getAsInt() < bonus) throw new ApiError(422, CAMPAIGN_FINISHED, "The campaign's budget is finished");
        int merchantBudget = merchant.get("budget").getAsInt();
        if (merchantBudget <= 0) throw new ApiError(422, MERCHANT_BUDGET_CONSUMED, "The merchant's whole budget has been consumed");
        if (!merchant.get("canReceivePayment").getAsBoolean() || merchantBudget < bonus)
            throw new ApiError(422, MERCHANT_LIMIT, "This merchant cannot process more bonus");
        JsonObject v = new JsonObject();
        v.addProperty("amount", amount);
        v.addProperty("bonusToApply", bonus);
        return v;
    }

    private JsonObject payment(JsonObject merchant, JsonObject req) {
        // Validation runs first, so a broken rule throws before any balance or budget changes.
        JsonObject v = validation(merchant, req);
        JsonObject card = cardByQr(req);
        JsonObject holder = find(arr(db, "users"), "userId", card.get("userId").getAsInt(), "User");
        String nif = req.has("nif") && !req.get("nif").isJsonNull() ? req.get("nif").getAsString().trim() : null;
        if (nif != null && !nif.equalsIgnoreCase(str(holder, "nif"))) throw new ApiError(422, DOCUMENT_MISMATCH, "The document does not match the card's holder");
        JsonArray branches = arr(merchant, "branches");
        Integer branchId = req.has("branchId") && !req.get("branchId").isJsonNull() ? req.get("branchId").getAsInt()
                : branches.size() == 1 ? branches.get(0).getAsJsonObject().get("branchId").getAsInt() : null;
        if (branchId != null) find(branches, "branchId", branchId, "Branch");
        int bonus = v.get("bonusToApply").getAsInt(), amount = v.get("amount").getAsInt();
        String now = ISO.format(Instant.now());
        card.addProperty("balance", card.get("balance").getAsInt() - bonus);
        card.addProperty("lastUpdateDate", now);
        JsonObject campaign = find(arr(db, "campaigns"), "type", str(card, "type"), "Campaign");
        campaign.addProperty("budget", campaign.get("budget").getAsInt() - bonus);
        merchant.addProperty("budget", merchant.get("budget").getAsInt() - bonus);
        JsonArray txs = arr(db, "transactions");
        int number = nextId(txs, "number");
        JsonObject t = new JsonObject();
        t.addProperty("transactionId", nextId(txs, "transactionId"));
        t.add("merchantId", merchant.get("merchantId"));
        if (branchId != null) t.addProperty("_branchId", branchId);
        t.add("cardId", card.get("cardId"));
        t.addProperty("type", "SALE");
        t.addProperty("amount", bonus);
        t.addProperty("fullAmount", amount);
        t.add("description", req.has("description") ? req.get("description") : JsonNull.INSTANCE);
        t.addProperty("code", String.format("V-%06d", number));
        t.addProperty("authorizationCode", String.format("%06d", random.nextInt(1_000_000)));
        t.addProperty("currency", "EUR");
        t.addProperty("number", number);
        t.addProperty("result", "APPROVED");
        t.addProperty("creationDate", now);
        t.addProperty("lastUpdateDate", now);
        txs.add(t);
        return cardOut(card);
    }

    /** Filters by dateFrom/dateTo (yyyy-MM-dd, inclusive, UTC) and branchId, newest first; pages; totals in included. */
    private JsonObject listTransactions(JsonObject merchant, Map<String, String> q, String input) {
        int m = merchant.get("merchantId").getAsInt();
        String from = q.getOrDefault("dateFrom", ""), to = q.getOrDefault("dateTo", ""), branch = q.getOrDefault("branchId", "");
        for (String d : new String[]{from, to})
            if (!d.isEmpty() && !d.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError(400, INVALID, "Dates must be yyyy-MM-dd");
        if (!branch.isEmpty() && !branch.matches("\\d+")) throw new ApiError(400, INVALID, "branchId must be a number");
        int page = positive(q.get("page"), 1), size = positive(q.get("pagination"), 10);
        List<JsonObject> matched = new ArrayList<>();
        int add = 0, sale = 0, full = 0;
        for (JsonElement e : arr(db, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            String day = str(t, "creationDate").substring(0, 10);
            if (t.get("merchantId").getAsInt() != m || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
                    || (!branch.isEmpty() && !(t.has("_branchId") && t.get("_branchId").getAsString().equals(branch)))) continue;
            matched.add(t);
            // Every type other than ADD counts towards saleTotals.
            if (str(t, "type").equals("ADD")) add += t.get("amount").getAsInt(); else sale += t.get("amount").getAsInt();
            if (t.has("fullAmount") && !t.get("fullAmount").isJsonNull()) full += t.get("fullAmount").getAsInt();
        }
        matched.sort(Comparator.comparing((JsonObject t) -> str(t, "creationDate")).thenComparing(t -> t.get("transactionId").getAsInt()).reversed());
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) result.add(transactionOut(matched.get(i)));
        // For example, 23 matches with pagination 10 give last = 3; page 5 then returns an empty
        // result, no next link and a prev link to page 3.
        int last = Math.max(1, (matched.size() + size - 1) / size);
        String base = baseUrl() + "merchants/" + m + "/transactions?pagination=" + size + (from.isEmpty() ? "" : "&dateFrom=" + from)
                + (to.isEmpty() ? "" : "&dateTo=" + to) + (branch.isEmpty() ? "" : "&branchId=" + branch) + "&page=";
        JsonObject totals = new JsonObject();
        totals.addProperty("addTotals", add);
        totals.addProperty("saleTotals", sale);
        totals.addProperty("fullAmountTotals", full);
        JsonObject r = new JsonObject();
        r.add("included", totals);
        r.addProperty("input", input);
        r.add("result", result);
        r.add("links", links(base + 1, base + last, page < last ? base + (page + 1) : null, page > 1 ? base + Math.min(page - 1, last) : null));
        return r;
    }

    private JsonObject attachImage(JsonObject t, JsonObject req) throws IOException {
        String id = takeTemp(req);
        if (t.has("_storageId")) Files.deleteIfExists(storage.resolve(str(t, "_storageId")));
        t.addProperty("_storageId", id);
        t.addProperty("lastUpdateDate", ISO.format(Instant.now()));
        temps.remove(id);
        return transactionOut(t);
    }

    private void deleteImage(JsonObject t) throws IOException {
        if (!t.has("_storageId")) throw new ApiError(404, NOT_FOUND, "The transaction has no image");
        Files.deleteIfExists(storage.resolve(str(t, "_storageId")));
        t.remove("_storageId");
        t.addProperty("lastUpdateDate", ISO.format(Instant.now()));
    }

    // ---------------------------------------------------------------- model shapes

    private JsonObject merchantOut(JsonObject merchant) {
        JsonObject out = strip(merchant);
        out.add("user", userOut(merchant.get("userId").getAsInt()));
        JsonArray files = new JsonArray();
        for (JsonElement e : arr(merchant, "files")) {
            JsonObject f = strip(e.getAsJsonObject());
            f.addProperty("merchantId", merchant.get("merchantId").getAsString());
            f.addProperty("fileUrl", e.getAsJsonObject().has("_storageId") ? fileUrl(str(e.getAsJsonObject(), "_storageId")) : null);
            files.add(f);
        }
        out.add("files", files);
        for (JsonElement b : out.getAsJsonArray("branches")) b.getAsJsonObject().add("merchantId", merchant.get("merchantId"));
        return out;
    }

    private JsonObject cardOut(JsonObject card) {
        JsonObject out = strip(card);
        out.add("user", userOut(card.get("userId").getAsInt()));
        return out;
    }

    private JsonObject transactionOut(JsonObject t) {
        JsonObject out = strip(t);
        JsonObject card = find(arr(db, "cards"), "cardId", t.get("cardId").getAsInt(), "Card");
        out.add("userId", card.get("userId"));
        out.add("user", userOut(card.get("userId").getAsInt()));
        out.addProperty("imageUrl", t.has("_storageId") ? fileUrl(str(t, "_storageId")) : null);
        return out;
    }

    private JsonObject userOut(int userId) { return strip(find(arr(db, "users"), "userId", userId, "User")); }

    private String fileUrl(String storageId) {
        return "http://127.0.0.1:" + port() + "/files/storage/" + URLEncoder.encode(storageId, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject cardByQr(JsonObject req) {
        String qr = req.has("qrCode") && req.get("qrCode").isJsonPrimitive() ? req.get("qrCode").getAsString() : null;
        if (qr == null || !qr.trim().matches("QB-[A-Z]{4}-\\d{4}")) throw new ApiError(422, QR_MALFORMED, "Malformed QR code");
        for (JsonElement e : arr(db, "cards"))
            if (str(e.getAsJsonObject(), "_qrCode").equals(qr.trim())) return e.getAsJsonObject();
        throw new ApiError(404, QR_NOT_FOUND, "No card with this QR code");
    }

    private JsonObject transaction(int merchantId, int id) {
        JsonObject t = find(arr(db, "transactions"), "transactionId", id, "Transaction");
        if (t.get("merchantId").getAsInt() != merchantId) throw new ApiError(404, NOT_FOUND, "Transaction not found");
        return t;
    }

    private static JsonObject find(JsonArray list, String key, Object value, String what) {
        for (JsonElement e : list)
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        throw new ApiError(404, NOT_FOUND, what + " not found");
    }

    /**
     * Ids are one past the current highest, so deleting the highest entry lets its id be issued
     * again.
     */
    private static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    /** A deep copy without the server's own "_" fields. */
    private static JsonObject strip(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonObject()) v = strip(v.getAsJsonObject());
            else if (v.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : v.getAsJsonArray()) a.add(x.isJsonObject() ? strip(x.getAsJsonObject()) : x); v = a; }
            c.add(e.getKey(), v);
        }
        return c;
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) { }
        throw new ApiError(400, INVALID, "Expected a JSON object body");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) throw new ApiError(400, INVALID, "Missing field " + key);
        return e.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        try { return o.get(key).getAsInt(); } catch (RuntimeException e) { throw new ApiError(400, INVALID, "Missing number " + key); }
    }

    private static int positive(String s, int dflt) {
        if (s == null || s.isEmpty()) return dflt;
        if (!s.matches("\\d{1,6}")) throw new ApiError(400, INVALID, "Paging values must be numbers");
        return Math.max(1, Integer.parseInt(s));
    }

    private static JsonObject obj(JsonObject o, String key) { return o.has(key) ? o.getAsJsonObject(key) : new JsonObject(); }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }
}
