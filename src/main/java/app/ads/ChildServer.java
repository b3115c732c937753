/*
 * Serves one accepted proxy connection on its own thread. run reads the request head byte by byte,
 * parses it with HttpRequest, and either refuses it or opens the far socket, then hands both
 * streams to a ClientHandler. From that handoff on, the handler's two pump threads own both
 * sockets and close them. Before it, reply closes the client on a refusal, and run's catch closes
 * it on an IOException.
 */
package app.ads;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * One ProxyTunnel client. It reads the request head, and for a CONNECT opens the requested
 * host:port, answers 200 and lets a ClientHandler pump bytes both ways. When a sniHost or
 * reverseHttps header is sent, the far side is TLS with that header's name as SNI. Any other
 * request gets 400, a failed connect 502, and the client socket is closed.
 */
public class ChildServer implements Runnable {
    /**
     * Example: a head of exactly 8192 bytes that ends on the blank line is accepted, because the
     * size check runs before each write; the next byte past that limit makes readHead return null.
     */
    private static final int MAX_HEAD = 8192;

    private final Socket client;

    ChildServer(Socket client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            // Buffered because readHead reads single bytes. The same buffered stream goes to
            // ClientHandler, so bytes the client sent right after the head are not lost.
            InputStream clientIn = new BufferedInputStream(client.getInputStream());
            OutputStream clientOut = client.getOutputStream();
            String head = readHead(clientIn);
            // A null head, from a client that stopped early or a head that was too long, skips
            // parsing and falls into the 400 branch.
            HttpRequest request = head == null ? null : HttpRequest.parse(head);
            // Only CONNECT with a non-empty host and a positive port goes on; a GET or unparsable
            // text gets 400.
            if (request == null || !request.getMethod().equals("CONNECT")
                    || request.getHost().isEmpty() || request.getPort() <= 0) {
                reply(clientOut, "HTTP/1.1 400 Bad Request\r\n\r\n");
                return;
            }
            // sniHost is tried first, and reverseHttps only when it comes back empty. If both are
            // empty, openRemote makes a plain TCP socket.
            String sni = request.getHeader("sniHost");
            if (sni.isEmpty()) sni = request.getHeader("reverseHttps");
            Socket remote;
            // Any failure to resolve, connect or handshake, checked or runtime, becomes 502.
            try {
                remote = openRemote(request.getHost(), request.getPort(), sni);
            } catch (Exception e) {
                reply(clientOut, "HTTP/1.1 502 Bad Gateway\r\n\r\n");
                return;
            }
            // The 200 is sent only after the far side is connected and any handshake is done, so
            // the client never writes tunnel data before the link exists.
            clientOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            clientOut.flush();
            // This thread ends here; the handler's threads carry the traffic from now on.
            new ClientHandler(clientIn, clientOut, remote).start();
        } catch (IOException e) {
            close(client);
        }
    }

    // Reads up to and including the blank line that ends the head; null when the client stops
    // early or the head is too long.
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        // matched counts how much of CR LF CR LF has been seen in a row. A byte that breaks the
        // run restarts it at 1 if it is CR, since that CR may begin a new terminator. Example: for
        // CR LF CR CR LF CR LF, matched goes 1, 2, 3, 1, 2, 3, 4.
        while (matched < 4) {
            int b = in.read();
            if (b == -1 || head.size() >= MAX_HEAD) return null;
            head.write(b);
            if (b == "\r\n\r\n".charAt(matched)) matched++;
            else matched = b == '\r' ? 1 : 0;
        }
        // ISO-8859-1 maps each byte to one char, so every byte value survives the conversion.
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Used only for refusals. It closes the client whether or not the write worked, so no
     * ClientHandler follows it.
     */
    private void reply(OutputStream out, String status) {
        try {
            out.write(status.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        } catch (IOException e) {
            // the client is gone
        }
        close(client);
    }

    /**
     * Returns a plain socket when sni is empty. Otherwise it returns a TLS socket whose handshake
     * has already finished.
     */
    private static Socket openRemote(String host, int port, String sni) throws IOException, GeneralSecurityException {
        if (sni.isEmpty()) return new Socket(host, port);
        // The SNI name is a front name, not the server's identity (the VPN authenticates inside the tunnel), so the certificate is not verified.
        TrustManager[] trustAll = { new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        } };
        // Built per connection with the trust manager above; the null key managers and random
        // source leave those to the provider's defaults.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustAll, null);
        // The TCP connection goes to host:port, while the name sent in the handshake is set
        // separately below, so the two can differ.
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, port);
        try {
            SSLParameters parameters = socket.getSSLParameters();
            // Replaces the server names the socket would take from host with the single sni name.
            // SNIHostName throws IllegalArgumentException for a name it rejects, which the catch
            // below also handles.
            parameters.setServerNames(Collections.singletonList(new SNIHostName(sni)));
            socket.setSSLParameters(parameters);
            // Handshaking here, instead of on the first write, turns a TLS failure into a 502
            // reply.
            socket.startHandshake();
        } catch (IOException | RuntimeException e) {
            // Closes the half-built socket before rethrowing, so a failed handshake leaves nothing
            // open.
            close(socket);
            throw e;
        }
        return socket;
    }

    /**
     * Called from several threads, where the same socket may be closed twice; a second close is
     * harmless.
     */
    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * Pumps one established connection: client to remote and remote to client, each on its own
     * StreamPumpTask thread. When both directions have ended, both sockets are closed.
     */
    class ClientHandler {
        private final InputStream clientIn;
        private final OutputStream clientOut;
        private final Socket remote;
        /**
         * Counts the pipe calls that have ended and is guarded by this handler's monitor;
         * whichever call makes it 2 closes both sockets.
         */
        private int finished;

        ClientHandler(InputStream clientIn, OutputStream clientOut, Socket remote) {
            this.clientIn = clientIn;
            this.clientOut = clientOut;
            this.remote = remote;
        }

        /**
         * The first pump copies client to remote, the second remote to client. The remote streams
         * are fetched on the caller's thread, so an IOException here reaches run's catch.
         */
        void start() throws IOException {
            startPump(new StreamPumpTask(this, clientIn, remote.getOutputStream()));
            startPump(new StreamPumpTask(this, remote.getInputStream(), clientOut));
        }

        private void startPump(StreamPumpTask task) {
            // Daemon threads, so open tunnels do not keep the JVM running at exit.
            Thread thread = new Thread(task, "StreamPumpTask");
            thread.setDaemon(true);
            thread.start();
        }

        // Copies until end of stream, then shuts down the output's socket for writing. A broken
        // connection ends both directions.
        void pipe(InputStream in, OutputStream out) {
            // Picks the socket to half-close by which stream out is: clientOut means the client
            // socket, any other stream the remote one.
            Socket target = out == clientOut ? client : remote;
            byte[] buffer = new byte[8192];
            try {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    // Flushing after each read keeps small interactive writes from waiting in a
                    // buffer.
                    out.flush();
                }
                // The half-close passes end of stream to the reader on that side, while the other
                // direction keeps flowing.
                target.shutdownOutput();
            } catch (IOException | UnsupportedOperationException e) {
                // an SSLSocket may not support half-close; closing ends both directions
                close(client);
                close(remote);
            }
            // Both pipes count under the lock, so exactly one caller sees 2 and closes. A pipe
            // that failed and already closed everything still counts.
            synchronized (this) {
                finished++;
                if (finished < 2) return;
            }
            close(client);
            close(remote);
        }
    }
}
