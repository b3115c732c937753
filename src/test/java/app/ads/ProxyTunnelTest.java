/*
 * Exercises the proxy end to end on loopback. Setup starts it the way the app does, through
 * ReflectiveLoader and the starter's method, and each test then dials the shared port. tunnelHead
 * uses the JDK's own HTTP proxy client to produce a real CONNECT head, so its format is never
 * written out here. echoOnce and roundTrip form a five-byte upper-casing echo that shows bytes
 * crossing both ways. Because ProxyTunnel is a process singleton, the port found in setup holds
 * for every test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.BeforeClass;
import org.junit.Test;

/** The local proxy that MainActivity's starter runs, and the HttpRequest rules it rests on. */
public class ProxyTunnelTest {
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    /**
     * Set once in setup and dialed by every test.
     */
    private static int port;

    @BeforeClass
    public static void startAsTheApp() throws Exception {
        // Offset 0 yields the starter class; loadClass ignores the other two arguments.
        Class<?> starter = (Class<?>) ReflectiveLoader.loadClass(0, 38, '\0');
        // Builds the starter with two nulls, which its constructor ignores, and invokes its method
        // by name. getConstructors()[0] relies on the class having one public constructor.
        starter.getMethod("\u02cf").invoke(starter.getConstructors()[0].newInstance(null, null));
        port = ProxyTunnel.instance.getPort();
        // A positive port shows that start bound the listener; before start it reads 0.
        assertTrue(port > 0);
    }

    /** The head the platform's HTTP client sends to open a tunnel to 127.0.0.1:target (recorded by a fake proxy). */
    private static String tunnelHead(int target) throws Exception {
        // The fake proxy accepts one client and never replies, so the head is all that arrives.
        try (ServerSocket fake = new ServerSocket(0, 1, LOOPBACK)) {
            CompletableFuture.runAsync(() -> {
                // A Socket given an HTTP Proxy sends a CONNECT head to that proxy when connect is
                // called.
                try (Socket s = new Socket(new Proxy(Proxy.Type.HTTP, fake.getLocalSocketAddress()))) {
                    // This waits for an answer that never comes, until the 5 s timeout or until
                    // the fake closes; either way the exception is swallowed.
                    s.connect(new InetSocketAddress(LOOPBACK, target), 5000);
                } catch (Exception e) {
                    // the fake proxy never answers
                }
            });
            try (Socket in = fake.accept()) {
                // Returns once the blank line arrives; closing the accepted socket then ends the
                // waiting connect.
                return readHead(in.getInputStream());
            }
        }
    }

    private static String readHead(InputStream in) throws Exception {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // Checks the whole buffer after each byte. End of stream stops it early and returns what
        // arrived, which may lack the blank line.
        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) break;
            head.write(b);
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    /** Accepts one client on the given server and echoes its first bytes back upper-cased; returns what it ran on. */
    private static CompletableFuture<Socket> echoOnce(ServerSocket server) {
        // Runs on the common pool and returns the server-side socket, so the caller can inspect it
        // (for TLS, its session) and close it.
        return CompletableFuture.supplyAsync(() -> {
            try {
                Socket s = server.accept();
                byte[] buf = new byte[5];
                // readNBytes waits for five bytes or end of stream; when fewer arrive, only those
                // n are echoed.
                int n = s.getInputStream().readNBytes(buf, 0, 5);
                // Upper-casing makes the reply differ from what was sent, so a match shows it came
                // back through the tunnel.
                s.getOutputStream().write(new String(buf, 0, n, StandardCharsets.US_ASCII).toUpperCase().getBytes());
                s.getOutputStream().flush();
                return s;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static String roundTrip(Socket s) throws Exception {
        // The timeout keeps a stuck tunnel from hanging the test.
        s.setSoTimeout(5000);
        s.getOutputStream().write("hello".getBytes());
        // readNBytes returns fewer than five bytes only at end of stream, which the equality check
        // would catch.
        return new String(s.getInputStream().readNBytes(5), StandardCharsets.US_ASCII);
    }

    @Test
    public void tunnelReachesLocalHostBothWays() throws Exception {
        // The client reaches the proxy through the JDK's HTTP proxy support, so the CONNECT it
        // sends is a real one.
        try (ServerSocket echo = new ServerSocket(0, 1, LOOPBACK);
                Socket client = new Socket(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(LOOPBACK, port)))) {
            CompletableFuture<Socket> served = echoOnce(echo);
            // connect returns after the proxy's 200, which ChildServer sends only once the echo
            // socket is open.
            client.connect(new InetSocketAddress(LOOPBACK, echo.getLocalPort()), 5000);
            assertEquals("HELLO", roundTrip(client));
            // Closing the served socket ends the far side, which lets both pump threads finish.
            served.get(5, TimeUnit.SECONDS).close();
        }
    }

    @Test
    public void sniHostHeaderMakesTheFarSideTlsWithThatName() throws Exception {
        // The key store on the test classpath gives the TLS echo server its key pair.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/tls-test.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // The client here is a plain socket to the proxy, because the test writes its own head
        // with an extra header.
        try (SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 1, LOOPBACK);
                Socket client = new Socket(LOOPBACK, port)) {
            CompletableFuture<Socket> served = echoOnce(server);
            String head = tunnelHead(server.getLocalPort());
            // Drops the final CRLF and appends the header and a new blank line. Example: a head
            // ending "...\r\n\r\n" becomes "...\r\nsniHost: front.test.example\r\n\r\n".
            head = head.substring(0, head.length() - 2) + "sniHost: front.test.example\r\n\r\n";
            client.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            // readHead stops at the blank line, leaving the tunnel's bytes unread on the same
            // stream.
            assertTrue(readHead(client.getInputStream()).startsWith("HTTP/1.1 200"));
            assertEquals("HELLO", roundTrip(client));
            // The server session's requested names show what the proxy sent in its handshake: the
            // header's name, not the connect host.
            List<SNIServerName> names = ((ExtendedSSLSession) ((SSLSocket) served.get(5, TimeUnit.SECONDS)).getSession())
                    .getRequestedServerNames();
            assertEquals(List.of(new SNIHostName("front.test.example")), names);
        }
    }

    @Test
    public void badRequestsAreRefusedAndClosed() throws Exception {
        // Binding and then closing a socket gives a port that is very likely free, so connecting
        // there fails and ChildServer answers 502.
        int closed;
        try (ServerSocket gone = new ServerSocket(0, 1, LOOPBACK)) {
            closed = gone.getLocalPort();
        }
        // Each case pairs the bytes sent with the status prefix expected back.
        String[][] cases = {
                { "GET / HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n", "HTTP/1.1 400" },
                { "garbage\r\n\r\n", "HTTP/1.1 400" },
                { tunnelHead(closed), "HTTP/1.1 502" },
        };
        for (String[] c : cases) {
            try (Socket client = new Socket(LOOPBACK, port)) {
                client.setSoTimeout(5000);
                client.getOutputStream().write(c[0].getBytes(StandardCharsets.ISO_8859_1));
                assertTrue(c[0], readHead(client.getInputStream()).startsWith(c[1]));
                // Reading -1 after the reply shows that ChildServer also closed the client.
                assertEquals(-1, client.getInputStream().read());
            }
        }
    }

    @Test
    public void httpRequestRules() throws Exception {
        // The method word comes from the JDK's own head, so the parse checks use whatever it
        // sends.
        String method = tunnelHead(1).split(" ")[0];
        // An explicit port after the colon splits host and port there.
        HttpRequest withPort = HttpRequest.parse(method + " h.example:8443 HTTP/1.1\r\nX: 1\r\n\r\n");
        assertEquals("h.example", withPort.getHost());
        assertEquals(8443, withPort.getPort());
        // Without a port, this request form defaults to 443.
        assertEquals(443, HttpRequest.parse(method + " h.example HTTP/1.1\r\nX: 1\r\n\r\n").getPort());
        HttpRequest get = HttpRequest.parse("GET / HTTP/1.1\r\nHost: h.example\r\n\r\n");
        assertEquals("h.example", get.getHost());
        assertEquals(80, get.getPort());
        // The colon in a later header value does not change the port taken from Host.
        assertEquals(80, HttpRequest.parse("GET / HTTP/1.1\r\nHost: h.example\r\nX-Time: 12:30\r\n\r\n").getPort());
        // For a non-tunnel request the Host header's port is used, and Content-Length is read as a
        // number.
        HttpRequest post = HttpRequest.parse("POST / HTTP/1.1\r\nHost: h.example:8080\r\nContent-Length: 4\r\n\r\nbody");
        assertEquals(8080, post.getPort());
        assertEquals(4, post.getContentLength());
        // Headers after a line without a colon are not read: the one before it is kept, and the
        // one after comes back empty.
        HttpRequest broken = HttpRequest.parse(method + " a:1 HTTP/1.1\r\nsniHost: x\r\nbroken\r\nreverseHttps: y\r\n\r\n");
        assertEquals("x", broken.getHeader("sniHost"));
        assertEquals("", broken.getHeader("reverseHttps"));
    }
}
