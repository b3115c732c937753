/*
 * Parses raw HTTP request text into request-line parts, a header map, and a target host and port.
 * parse reads the first CRLF-ended line as method, path and version, then the headers up to the
 * blank line, then derives host and port; fromHeaders fills only the header map. Both swallow any
 * parsing exception, so malformed input leaves fields partly filled or at their empty-string and
 * zero defaults. The getters expose the results, and hasBody and getContentLength read
 * Content-Length from the map.
 */
package app.ads;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpRequest {
    private String raw = "";
    private String text = "";
    private String requestLine = "";
    private String host = "";
    private int port = 0;
    private String method = "";
    private String path = "";
    private String version = "";
    /**
     * Keys keep their exact case, and a repeated header name keeps only its last value.
     */
    HashMap<String, String> headers = new HashMap<>();

    private HttpRequest(String raw) {
        this.raw = raw;
    }

    public static HttpRequest parse(String raw) {
        HttpRequest request = new HttpRequest(raw);
        request.parseRequest();
        return request;
    }
    public static HttpRequest fromHeaders(String raw) {
        HttpRequest request = new HttpRequest(raw);
        request.parseHeaders();
        return request;
    }

    private void parseRequest() {
        try {
            this.text = this.raw;
            String[] requestParts = raw.split("\r\n", 2);
            String[] requestLine = requestParts[0].split(" ");
            this.requestLine = requestParts[0];
            this.method = requestLine[0];
            this.path = requestLine[1];
            this.version = requestLine[2];
            String headersPart = requestParts[1].split("\r\n\r\n", 2)[0];
            String[] headers = headersPart.split("\r\n");
            for (int i = 0; i < headers.length; i++) {
                // A line without colon-space has no header[1]; the resulting exception ends
                // parsing, keeping only the headers read so far.
                String[] header = headers[i].split(": ");
                this.headers.put(header[0], header[1]);
            }
            // CONNECT without Host takes the host from the path, so CONNECT example.com:8443 gives
            // example.com; any other request without Host throws here, leaving host empty and port
            // 0.
            if (!this.headers.containsKey("Host") && this.method.equals("CONNECT")) {
                if (this.path.contains(":")) this.host = this.path.substring(0, this.path.indexOf(":"));
                else this.host = this.path;
            } else this.host = this.headers.get("Host").replaceAll(":([\\d]+)", "");
            // For methods other than CONNECT, the port comes from the Host header.
            // With no match, the port defaults to 443 for CONNECT and 80 otherwise.
            Matcher matcher = Pattern.compile(":([\\d]+)").matcher(this.method.equals("CONNECT") ? this.path : this.headers.get("Host"));
            // For example, Host: example.com:8080 gives port 8080, while CONNECT example.com:8443
            // gives 8443.
            this.port = matcher.find() ? Integer.parseInt(matcher.group(1)) : this.method.equals("CONNECT") ? 443 : 80;
        } catch (Exception e) {
            // ignore
        }
    }
    private void parseHeaders() {
        try {
            String[] requestParts = this.raw.split("\r\n", 2);
            // Input with no CRLF leaves the header map empty.
            if(requestParts.length <= 1) return;
            String headersPart = requestParts[1].split("\r\n\r\n", 2)[0];
            String[] headers = headersPart.split("\r\n");
            for (int i = 0; i < headers.length; i++) {
                String[] header = headers[i].split(": ");
                this.headers.put(header[0], header[1]);
            }
        } catch (Exception e) {
            // ignore
        }
    }
    public String getRequestText() {
        return text;
    }
    public String getRequestLine() {
        return requestLine;
    }
    public String getHost() {
        return host;
    }
    public int getPort() {
        return port;
    }
    public String getMethod() {
        return method;
    }
    public String getPath() {
        return path;
    }
    public String getVersion() {
        return version;
    }
    public boolean hasBody() {
        boolean hasBody = true;
        int contentLength = 0;
        try {
            // A missing header gives an empty string, which fails parseInt, so hasBody is false;
            // zero or negative lengths also give false.
            contentLength = Integer.parseInt(this.getHeader("Content-Length"));
        }catch (NumberFormatException e){
            hasBody = false;
        }
        return hasBody && contentLength > 0;
    }
    public int getContentLength() {
        if (!this.hasBody()) return 0;
        // Parsing again cannot fail here, since hasBody already parsed the same value.
        return Integer.parseInt(this.getHeader("Content-Length"));
    }
    public String getHeader(String header) {
        // Missing names give an empty string rather than null, so callers can parse or compare
        // without a null check.
        if(!headers.containsKey(header)) return "";

        String res = this.headers.get(header);
        return res == null ? "" : res;
    }
    @Override
    public String toString() {
        // Returns the unparsed input, whichever factory built the object.
        return this.raw;
    }
}
