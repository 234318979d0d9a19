/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * A channel opens when its PeerConnection connects and closes with it. send() counts the messages
 * and bytes, which PeerConnection.getStats reports, and hands a copy of the message to the channel
 * paired with this one on each linked peer connection, whose observer gets it while that channel
 * is open.
 */
package org.elsavia;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataChannel {

    /** How the channel is set up (as upstream; the stand-in keeps it and uses only id). */
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    /** One message. The fork adds the engine's sequence number of a received message. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;
        public final long ssn;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
            this.ssn = 0;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    private final PeerConnection connection;
    private final String label;
    private final int id;
    private State state = State.CONNECTING;
    private Observer observer;
    private long messagesSent;
    private long bytesSent;
    private long bytesReceived;
    // The other ends of this channel, on the linked peer connections.
    private final List<DataChannel> remotes = new CopyOnWriteArrayList<>();

    DataChannel(PeerConnection connection, String label, int id) {
        this.connection = connection;
        this.label = label;
        this.id = id;
    }

    public String label() {
        return label;
    }

    public synchronized State state() {
        return state;
    }

    /**
     * A channel that has already left CONNECTING tells the new observer once, so an observer
     * registered after the channel opened still learns it.
     */
    public void registerObserver(Observer observer) {
        boolean announce;
        synchronized (this) {
            this.observer = observer;
            announce = state != State.CONNECTING;
        }
        if (announce) {
            connection.post(observer::onStateChange);
        }
    }

    public synchronized void unregisterObserver() {
        observer = null;
    }

    /** Messages are taken at once, so nothing waits in the buffer. */
    public long bufferedAmount() {
        return 0;
    }

    /**
     * Counts the message and hands a copy to the other ends while the channel is open; answers
     * false otherwise, as upstream.
     */
    public boolean send(Buffer buffer) {
        synchronized (this) {
            if (state != State.OPEN) {
                return false;
            }
            messagesSent++;
            bytesSent += buffer.data.remaining();
        }
        for (DataChannel remote : remotes) {
            ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
            copy.put(buffer.data.duplicate()).flip();
            remote.receive(new Buffer(copy, buffer.binary));
        }
        return true;
    }

    /**
     * The state goes straight to CLOSED with one notice. Upstream a channel passes through CLOSING
     * first, so its observer hears of both states.
     */
    public void close() {
        changeState(State.CLOSED);
    }

    /**
     * Only the observer is dropped, and the channel still sends and receives afterwards. Upstream,
     * dispose frees the channel, and later calls on it throw IllegalStateException.
     */
    public void dispose() {
        unregisterObserver();
    }

    int id() {
        return id;
    }

    synchronized long messagesSent() {
        return messagesSent;
    }

    synchronized long bytesSent() {
        return bytesSent;
    }

    synchronized long bytesReceived() {
        return bytesReceived;
    }

    /** Makes the two channels the ends of one another. */
    static void pair(DataChannel one, DataChannel other) {
        one.remotes.add(other);
        other.remotes.add(one);
    }

    /** A message from the other end: counted and told to the observer while the channel is open. */
    private void receive(Buffer buffer) {
        synchronized (this) {
            if (state != State.OPEN) {
                return;
            }
            bytesReceived += buffer.data.remaining();
        }
        connection.post(() -> {
            Observer current;
            synchronized (this) {
                current = observer;
            }
            if (current != null) {
                current.onMessage(buffer);
            }
        });
    }

    /** Sets the state and tells the observer on the engine's signaling thread. */
    void changeState(State newState) {
        Observer current;
        synchronized (this) {
            if (state == newState || state == State.CLOSED) {
                return;
            }
            state = newState;
            current = observer;
        }
        if (current != null) {
            connection.post(current::onStateChange);
        }
    }
}
