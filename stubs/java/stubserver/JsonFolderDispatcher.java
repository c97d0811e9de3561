// Stand-in for the app's company server (not rebuilt): a dispatcher for OkHttp's MockWebServer. The app posts
// forms to MyApplication.URL + an endpoint name; this answers `POST /<any path>/<Endpoint>` (and a GET of the same)
// with the text of `<folder>/<Endpoint>.json`, where the caller names the folder, or with {"Status":true} when
// there is no such file. Every request is kept (method, path, endpoint, decoded form fields) for the caller to read.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public class JsonFolderDispatcher extends Dispatcher {
    /** The answer to an endpoint that has no file in the folder. */
    public static final String DEFAULT_ANSWER = "{\"Status\":true}";

    private final File folder;
    private final List<ReceivedRequest> requests = Collections.synchronizedList(new ArrayList<ReceivedRequest>());

    /**
     * @param folder where the answers are: one `<Endpoint>.json` file per endpoint
     */
    public JsonFolderDispatcher(File folder) {
        this.folder = folder;
    }

    /** One request the server received. */
    public static final class ReceivedRequest {
        /** "POST" or "GET". */
        public final String method;
        /** The request path, with its query if any. */
        public final String path;
        /** The last segment of the path: the endpoint name. */
        public final String endpoint;
        /** The form fields (url-encoded or multipart text parts) and query parameters, decoded, in order. */
        public final Map<String, String> form;
        /** For each multipart file part: its field name and the file name it was sent with. */
        public final Map<String, List<String>> files;
        /** The body as text (for JSON posts). */
        public final String body;

        ReceivedRequest(String method, String path, String endpoint, Map<String, String> form,
                        Map<String, List<String>> files, String body) {
            this.method = method;
            this.path = path;
            this.endpoint = endpoint;
            this.form = Collections.unmodifiableMap(form);
            this.files = Collections.unmodifiableMap(files);
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + form;
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String method = request.getMethod();
        String path = request.getPath() == null ? "/" : request.getPath();
        String endpoint = endpointOf(path);

        Map<String, String> form = new LinkedHashMap<>();
        Map<String, List<String>> files = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) {
                form.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        ByteString bodyBytes = request.getBody().snapshot();
        String body = bodyBytes.utf8();
        String contentType = request.getHeader("Content-Type");
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        if (mediaType != null && "x-www-form-urlencoded".equals(mediaType.subtype())) {
            readUrlEncoded(body, form);
        } else if (mediaType != null && "multipart".equals(mediaType.type()) && mediaType.parameter("boundary") != null) {
            readMultipart(bodyBytes, mediaType.parameter("boundary"), form, files);
        }
        requests.add(new ReceivedRequest(method, path, endpoint, form, files, body));

        if (!"POST".equals(method) && !"GET".equals(method)) {
            return new MockResponse().setResponseCode(405);
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(answerFor(endpoint));
    }

    /**
     * The text of `<folder>/<endpoint>.json`, or {"Status":true} when there is none.
     */
    public String answerFor(String endpoint) {
        if (endpoint.isEmpty()) {
            return DEFAULT_ANSWER;
        }
        File file = new File(folder, endpoint + ".json");
        if (!file.isFile()) {
            return DEFAULT_ANSWER;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** All requests received so far, oldest first. */
    public List<ReceivedRequest> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received so far for this endpoint, oldest first. */
    public List<ReceivedRequest> getRequests(String endpoint) {
        List<ReceivedRequest> result = new ArrayList<>();
        for (ReceivedRequest received : getRequests()) {
            if (received.endpoint.equals(endpoint)) {
                result.add(received);
            }
        }
        return result;
    }

    private static String endpointOf(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (endpoint.equals(".") || endpoint.equals("..")) {
            return "";
        }
        return endpoint;
    }

    private static void readUrlEncoded(String body, Map<String, String> form) {
        if (body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readMultipart(ByteString bodyBytes, String boundary, Map<String, String> form,
                                      Map<String, List<String>> files) {
        try (MultipartReader reader = new MultipartReader(new Buffer().write(bodyBytes), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Headers headers = part.headers();
                String disposition = headers.get("Content-Disposition");
                String name = dispositionParameter(disposition, "name");
                String fileName = dispositionParameter(disposition, "filename");
                if (name == null) {
                    part.close();
                    continue;
                }
                if (fileName == null) {
                    form.put(name, part.body().readUtf8());
                } else {
                    List<String> names = files.get(name);
                    if (names == null) {
                        names = new ArrayList<>();
                        files.put(name, names);
                    }
                    names.add(fileName);
                }
                part.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read multipart body", e);
        }
    }

    /**
     * A parameter of a Content-Disposition header: form-data; name="a"; filename="b.jpg".
     */
    private static String dispositionParameter(String disposition, String parameter) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String trimmed = piece.trim();
            int eq = trimmed.indexOf('=');
            if (eq < 0 || !trimmed.substring(0, eq).trim().equalsIgnoreCase(parameter)) {
                continue;
            }
            String value = trimmed.substring(eq + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            return value;
        }
        return null;
    }
}
