/*
 * Runnable that stores a ChildServer.ClientHandler with one input and one output stream, and on
 * run calls that handler's pipe with both streams in that order.
 */
package app.ads;

import java.io.InputStream;
import java.io.OutputStream;

class StreamPumpTask implements Runnable {
    private final ChildServer.ClientHandler worker;
    private final InputStream input;
    private final OutputStream output;

    public StreamPumpTask(ChildServer.ClientHandler worker, InputStream input, OutputStream output) {
        this.worker = worker;
        this.input = input;
        this.output = output;
    }

    @Override
    public void run() {
        worker.pipe(input, output);
    }
}
