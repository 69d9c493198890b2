// Stands in for the app's own backend (the server behind BaseService's /v1 routes, not part of this
// repo), written for this project: an in-memory store seeded from backend-data.json, served on
// loopback ports that the app reaches through the JVM's HTTP and HTTPS proxy settings. Its HTTPS key
// is made for the app's host at each run, and the JVM is set to trust it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {

    private static final String API_HOST = "api.nightlife.example";
    private static final String HOST = "http://" + API_HOST;
    private static final String PASSWORD = "stand-in";
    private static SSLContext tls;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern ID = Pattern.compile("/(\\d{1,9})(?=/|$)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;
    private final JsonObject store;
    private final byte[] png;
    private int failNext;

    private BackendStandIn() throws IOException {
        InputStream data = BackendStandIn.class.getResourceAsStream("/backend-data.json");
        store = JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String list : new String[]{"users", "parties", "statements"}) {
            store.add(list, new JsonArray());
        }
        png = placeholderPng();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        };
        server.createContext("/", handler);
        secure.createContext("/", handler);
    }

    /**
     * A key for the app's host, made with the JDK's keytool when the first server of this class
     * starts; the JVM's trust store is set to it, so the app's HTTPS requests check it as they would
     * a real server's.
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try {
                File file = File.createTempFile("backend-stand-in", ".p12");
                file.delete();
                file.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=" + API_HOST, "-ext", "SAN=dns:" + API_HOST,
                        "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                        .inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    keys.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                managers.init(keys, PASSWORD.toCharArray());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(managers.getKeyManagers(), null, null);
                System.setProperty("javax.net.ssl.trustStore", file.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                tls = context;
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /**
     * Answers an HTTPS proxy request (CONNECT) for the app's host by joining the socket to the HTTPS
     * server; any other host is refused, as no other server is here.
     */
    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) {
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT " + API_HOST + ":443 ")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket target = new Socket(InetAddress.getByName("127.0.0.1"), secure.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pipe(target.getInputStream(), out, client, target);
            pipe(in, target.getOutputStream(), client, target);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(final InputStream from, final OutputStream to, final Socket... sockets) {
        daemon(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = from.read(buffer)) != -1; ) {
                    to.write(buffer, 0, n);
                    to.flush();
                }
            } catch (IOException ignored) {
                // the other side closed
            } finally {
                for (Socket socket : sockets) {
                    close(socket);
                }
            }
        });
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * Starts the servers on free loopback ports and points the JVM's HTTP and HTTPS proxies at them.
     */
    public static BackendStandIn start() {
        try {
            final BackendStandIn backend = new BackendStandIn();
            backend.server.start();
            backend.secure.start();
            daemon(() -> {
                try {
                    while (true) {
                        final Socket client = backend.tunnel.accept();
                        daemon(() -> backend.connect(client));
                    }
                } catch (IOException closed) {
                    // stopped
                }
            });
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(backend.tunnel.getLocalPort()));
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() throws IOException {
        server.stop(0);
        secure.stop(0);
        tunnel.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Stores a user with a new id, as POST /v1/user would; returns a copy.
     */
    public synchronized JsonObject addUser(String name, String email, String googleId) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("google_id", googleId);
        return storeUser(user).deepCopy();
    }

    /**
     * Stores a party with a new id and its link; id_owner comes from its "user" when it has one.
     * Returns a copy.
     */
    public synchronized JsonObject addParty(JsonObject party) {
        return storeParty(party.deepCopy()).deepCopy();
    }

    /**
     * A copy of one list of the store: "users", "parties", "statements", "gifts", "faq" or "user_terms".
     */
    public synchronized JsonArray list(String name) {
        return store.getAsJsonArray(name).deepCopy();
    }

    /**
     * Answers the next request with this status and an empty body, as a failing gateway would.
     */
    public synchronized void failNext(int status) {
        failNext = status;
    }

    /**
     * Replaces one entry of the store read from backend-data.json, e.g. the "banner".
     */
    public synchronized void put(String name, JsonElement value) {
        store.add(name, value.deepCopy());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", png);
            return;
        }
        String text = read(exchange.getRequestBody());
        int status = 200;
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            if (failNext != 0) {
                exchange.sendResponseHeaders(failNext, -1);
                failNext = 0;
                return;
            }
            try {
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                envelope.add("data", route(exchange.getRequestMethod(), path, body));
            } catch (Failure failure) {
                status = failure.status;
                envelope.add("errors", message(failure.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 400;
                envelope.add("errors", message("Requisição inválida."));
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String method, String path, JsonObject body) {
        Matcher matcher = ID.matcher(path);
        int id = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        switch (method + " " + matcher.replaceAll("/#")) {
            case "POST /v1/login":
                return login(body);
            case "POST /v1/user":
                return createUser(body);
            case "GET /v1/user-terms":
                return store.get("user_terms");
            case "GET /v1/faq":
                return store.get("faq");
            case "GET /v1/banner":
                return store.get("banner");
            case "GET /v1/gift":
                return store.get("gifts");
            case "POST /v1/party":
                return createParty(body);
            case "GET /v1/party/#":
                return party(id);
            case "POST /v1/invoice":
                return invoice(body);
            case "GET /v1/user/#/statement":
                return statements(id);
            case "GET /v1/user/#/ownstatement":
                return ownParties(id);
            case "GET /v1/user/partystatement/#":
                return guests(id);
            default:
                throw new Failure(404, "Rota não encontrada.");
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = null;
        for (String field : new String[]{"facebook_id", "google_id", "email"}) {
            if (user == null) {
                user = find("users", field, str(body, field));
            }
        }
        if (user == null) {
            throw new Failure(404, "Usuário não encontrado.");
        }
        if (!str(body, "one_signal_id").isEmpty()) {
            user.addProperty("one_signal_id", str(body, "one_signal_id"));
        }
        return withParties(user);
    }

    private JsonObject createUser(JsonObject body) {
        if (str(body, "name").isEmpty() || str(body, "email").isEmpty()) {
            throw new Failure(422, "Informe o nome e o e-mail.");
        }
        return withParties(storeUser(body));
    }

    private JsonObject createParty(JsonObject body) {
        JsonArray persons = arr(body, "birthday_persons");
        JsonObject person = persons.size() > 0 && persons.get(0).isJsonObject() ? persons.get(0).getAsJsonObject() : null;
        if (str(person, "name").isEmpty()) {
            throw new Failure(422, "Informe o nome do aniversariante.");
        }
        if (!isDate(str(person, "birthday_date"))) {
            throw new Failure(422, "Informe a data de nascimento do aniversariante.");
        }
        if (!isDate(str(body, "date"))) {
            throw new Failure(422, "Informe a data e a hora da festa.");
        }
        if (arr(body, "gifts").size() == 0) {
            throw new Failure(422, "Escolha pelo menos um presente.");
        }
        if (update(obj(body, "user")) == null) {
            throw new Failure(422, "Entre com sua conta para criar a festa.");
        }
        body.addProperty("total_gift_value", 0);
        return storeParty(body);
    }

    private JsonObject party(int id) {
        JsonObject party = find("parties", "id", String.valueOf(id));
        if (party == null) {
            throw new Failure(404, "Festa não encontrada.");
        }
        return party;
    }

    /**
     * Turns the cart into "waiting" quotas of the buyer for the party and records them as one
     * statement; the party's gift total grows by the cart's value.
     */
    private JsonObject invoice(JsonObject body) {
        JsonObject cart = obj(body, "shop_cart");
        JsonObject user = obj(body, "user");
        if (arr(cart, "items").size() == 0) {
            throw new Failure(422, "Seu carrinho está vazio.");
        }
        if (str(user, "cpf").isEmpty()) {
            throw new Failure(422, "Informe o CPF para gerar o boleto.");
        }
        JsonObject party = party(num(cart, "id_party"));
        JsonObject buyer = update(user);
        JsonArray quotas = new JsonArray();
        double total = 0;
        for (JsonElement element : arr(cart, "items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject gift = obj(item, "gift");
            JsonObject partyGift = find(arr(party, "gifts"), "id", str(gift, "id"));
            gift = partyGift != null ? partyGift : gift;
            int quantity = num(item, "counter");
            if (gift == null || quantity < 1) {
                throw new Failure(422, "Há um item inválido no carrinho.");
            }
            JsonObject quota = new JsonObject();
            quota.add("gift", gift);
            quota.add("party", party);
            quota.addProperty("quantity", quantity);
            quota.addProperty("price", gift.get("price").getAsDouble());
            quota.addProperty("status", "waiting");
            quotas.add(quota);
            total += gift.get("price").getAsDouble() * quantity;
        }
        party.addProperty("total_gift_value", party.get("total_gift_value").getAsDouble() + total);

        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", nextId("statements"));
        invoice.addProperty("email", str(body, "email"));
        invoice.add("user", stripped(buyer != null ? buyer : user));
        invoice.add("shop_cart", cart);
        invoice.addProperty("total_cents", Math.round(total * 100));
        invoice.add("quotas", quotas);
        invoice.addProperty("updated_at", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
        store.getAsJsonArray("statements").add(invoice);
        return invoice;
    }

    private JsonArray statements(int userId) {
        JsonArray result = new JsonArray();
        for (JsonElement statement : store.getAsJsonArray("statements")) {
            if (num(obj(statement.getAsJsonObject(), "user"), "id") == userId) {
                result.add(statement);
            }
        }
        return result;
    }

    private JsonArray ownParties(int userId) {
        JsonArray result = new JsonArray();
        for (JsonElement party : store.getAsJsonArray("parties")) {
            if (num(party.getAsJsonObject(), "id_owner") == userId) {
                result.add(party);
            }
        }
        return result;
    }

    /**
     * The buyers for a party, each with its quotas for that party.
     */
    private JsonArray guests(int partyId) {
        Map<Integer, JsonObject> guests = new LinkedHashMap<>();
        for (JsonElement element : store.getAsJsonArray("statements")) {
            JsonObject statement = element.getAsJsonObject();
            for (JsonElement quota : arr(statement, "quotas")) {
                if (num(obj(quota.getAsJsonObject(), "party"), "id") != partyId) {
                    continue;
                }
                JsonObject buyer = obj(statement, "user");
                JsonObject guest = guests.get(num(buyer, "id"));
                if (guest == null) {
                    JsonObject stored = find("users", "id", str(buyer, "id"));
                    guest = stripped(stored != null ? stored : buyer);
                    guest.add("quotas", new JsonArray());
                    guests.put(num(buyer, "id"), guest);
                }
                guest.getAsJsonArray("quotas").add(quota);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject guest : guests.values()) {
            result.add(guest);
        }
        return result;
    }

    private JsonObject storeUser(JsonObject user) {
        user.remove("parties");
        user.remove("quotas");
        user.addProperty("id", nextId("users"));
        store.getAsJsonArray("users").add(user);
        return user;
    }

    private JsonObject storeParty(JsonObject party) {
        int id = nextId("parties");
        JsonObject owner = obj(party, "user");
        party.remove("user");
        party.addProperty("id", id);
        if (owner != null) {
            party.addProperty("id_owner", num(owner, "id"));
        }
        party.addProperty("url", HOST + "/festa/" + id);
        if (!party.has("total_gift_value")) {
            party.addProperty("total_gift_value", 0);
        }
        store.getAsJsonArray("parties").add(party);
        return party;
    }

    /**
     * Copies the contact data a request brings (CPF, phone, address, bank account) onto the stored
     * user with the sent id; returns that stored user, or null when there is none.
     */
    private JsonObject update(JsonObject sent) {
        JsonObject user = find("users", "id", str(sent, "id"));
        if (user != null) {
            for (String field : new String[]{"name", "cpf", "phone", "address", "bank_account"}) {
                if (sent.has(field) && !sent.get(field).isJsonNull()) {
                    user.add(field, sent.get(field).deepCopy());
                }
            }
        }
        return user;
    }

    private JsonObject withParties(JsonObject user) {
        JsonObject result = user.deepCopy();
        result.add("parties", ownParties(user.get("id").getAsInt()));
        return result;
    }

    private static JsonObject stripped(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("parties");
        copy.remove("quotas");
        return copy;
    }

    private int nextId(String list) {
        int max = 0;
        for (JsonElement element : store.getAsJsonArray(list)) {
            max = Math.max(max, num(element.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    private JsonObject find(String list, String field, String value) {
        return find(store.getAsJsonArray(list), field, value);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (!value.isEmpty() && element.isJsonObject() && value.equalsIgnoreCase(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String field) {
        JsonElement element = object == null ? null : object.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static int num(JsonObject object, String field) {
        String value = str(object, field);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static JsonObject obj(JsonObject object, String field) {
        JsonElement element = object == null ? null : object.get(field);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject object, String field) {
        JsonElement element = object == null ? null : object.get(field);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static boolean isDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }

    private static JsonObject message(String text) {
        JsonObject errors = new JsonObject();
        errors.addProperty("message", text);
        return errors;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * A 64x64 pink square, served for every /img/ path.
     */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0xF48FB1);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static class Failure extends RuntimeException {
        private final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
