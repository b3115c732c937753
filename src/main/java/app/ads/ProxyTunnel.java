/*
 * Runs one process-wide loopback listener. start binds it and spawns an accept thread, and that
 * thread spawns a ChildServer thread for each connection. Callers read getPort after start.
 */
package app.ads;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The local HTTP proxy that a profile's "http-proxy 127.0.0.1 <port>" line points at. It listens
 * on an ephemeral port of 127.0.0.1 and hands each client to a ChildServer thread.
 */
public class ProxyTunnel {
    /**
     * The only instance, since the constructor is private, so every caller sees the same listener
     * and port.
     */
    public static final ProxyTunnel instance = new ProxyTunnel();

    /**
     * Set once by start and never cleared; null means not started.
     */
    private ServerSocket serverSocket;

    private ProxyTunnel() {
    }

    // Binds and starts accepting. Once started, later calls do nothing.
    public synchronized void start() throws IOException {
        if (serverSocket != null) return;
        // Port 0 lets the system pick a free port. The backlog is 50, and binding to loopback
        // means only this device can connect.
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptClients, "ProxyTunnel");
        thread.setDaemon(true);
        thread.start();
    }

    // The listening port, or 0 before start().
    public synchronized int getPort() {
        return serverSocket == null ? 0 : serverSocket.getLocalPort();
    }

    private void acceptClients() {
        while (true) {
            Socket client;
            try {
                // An accept failure ends the accept thread for good. serverSocket stays set, so
                // start returns at once after that.
                client = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread thread = new Thread(new ChildServer(client), "ChildServer");
            thread.setDaemon(true);
            thread.start();
        }
    }
}
