/*
 * Buffers bytes written to the stream into one reusable CHANNEL_DATA packet and sends them over
 * the transport in pieces no larger than both the window's packet limit (window.c) and its current
 * size (window.d). write copies data in after the packet header until the limit is reached, then
 * flushes. flush sends everything that is buffered and blocks on window.b until the window grows.
 * close sends what it can without waiting and then sends a CHANNEL_EOF. Callers are serialized by
 * the stream's monitor, while window reads and waits use the window.b monitor.
 */
package channel.io;

import java.io.IOException;
import java.io.OutputStream;

import qe0.k_2;
import qe0.l_2;
import qe0.m_2;

import xe0.h_2;
import xe0.i_2;
import xe0.j_2;

/**
 * Used to write {@link k_2#CHANNEL_DATA} messages whenever user does OutputStream.write(...)
 */
public final class ChannelOutputStream extends OutputStream implements qe0.f_2 {
    public final Channel channel;
    public final h_2 transport;
    public final se0.f_2.b_2 window;
    /**
     * Failure recorded through a(...); once the stream is closed, write and flush throw it instead
     * of a generic Stream closed exception.
     */
    public l_2 error;

    public boolean closed;
    /**
     * Scratch array reused under the stream's lock, so write(int) can go through write(byte[],
     * int, int) without allocating.
     */
    public final byte[] singleByte = new byte[1];

    public final ChannelWriteBuffer writeBuffer = new ChannelWriteBuffer();

    public ChannelOutputStream(final te0.a_2 channel, final h_2 transport, final se0.f_2.b_2 window) {
        this.channel = channel;
        this.transport = transport;
        this.window = window;
    }

    @Override
    public synchronized void a(final l_2 error) {
        this.error = error;
    }

    @Override // OutputStream
    public synchronized void close() throws IOException {
        if (!closed) {
            try {
                // Sends the buffered bytes without waiting. If the window is zero, flushBuffer
                // returns at once, the bytes stay in the packet, and EOF is still sent.
                writeBuffer.flushBuffer(writeBuffer.packet.c - writeBuffer.dataStart, false);
                final m_2 eof = new m_2(k_2.CHANNEL_EOF);
                // EOF carries only the remote channel id.
                eof.n(channel.getRemoteId());
                ((j_2) transport).j(eof);
            } finally {
                // The stream is marked closed even if sending fails, so later writes and flushes
                // throw.
                closed = true;
            }
        }
    }

    @Override // OutputStream
    public synchronized void flush() throws IOException {
        if (closed) {
            throw error != null ? error : new re0.b_2("Stream closed");
        }
        // Blocks until every buffered byte has been sent, waiting on the window as needed.
        writeBuffer.flushBuffer(writeBuffer.packet.c - writeBuffer.dataStart, true);
    }

    @Override
    public String toString() {
        return "< ChannelOutputStream for Channel #" + channel.getLocalId() + " >";
    }

    // OutputStream
    @Override
    public synchronized void write(final int b) throws IOException {
        final byte[] singleByte = this.singleByte;
        singleByte[0] = (byte) b;
        write(singleByte, 0, 1);
    }

    // OutputStream
    @Override
    public synchronized void write(final byte[] buf, int off, int len) throws IOException {
        if (closed) {
            throw error != null ? error : new re0.b_2("Stream closed");
        }

        // Each pass either copies as much as fits before window.c, or, when the buffer is full,
        // flushes it and copies nothing. Example: with c = 32768, 32000 bytes buffered and len =
        // 2000, the first pass copies 768 bytes, the next flushes 32768 bytes, and the last copies
        // the remaining 1232.
        while (len > 0) {
            final int dataInUse = writeBuffer.packet.c - writeBuffer.dataStart;
            final int maxPacketSize = window.c; // We can send data of this size to the server as one packet.
            final int thisChunkSize;
            if (dataInUse >= maxPacketSize) {
                writeBuffer.flushBuffer(dataInUse, true); // Flush the buffer so new data can get in
                thisChunkSize = 0;
            } else {
                thisChunkSize = Math.min(len, maxPacketSize - dataInUse);
                writeBuffer.packet.j(off, thisChunkSize, buf);
            }
            off += thisChunkSize;
            len -= thisChunkSize;
        }
    }

    /**
     * Holds one reusable CHANNEL_DATA packet with its header written once; payload bytes lie
     * between dataStart and packet.c.
     */
    public final class ChannelWriteBuffer {
        public final m_2 packet = new m_2(k_2.CHANNEL_DATA);
        public final qe0.b_2.b_3 buffer = new qe0.b_2.b_3();
        /**
         * Read position at creation, restored after each send.
         */
        public final int headerSize = packet.b;
        public final int dataStart;

        public ChannelWriteBuffer() {
            packet.n(0L); // recipient
            packet.n(0L); // data length
            // Position just after the recipient and length placeholders, where buffered payload
            // begins.
            dataStart = packet.c;
        }

        /**
         * Sends waitForSpace buffered bytes as one or more packets, each limited by window.c and
         * by the current window size. Returns false, possibly after sending some chunks, when the
         * window is zero and allowWait is false; returns true once all bytes are sent.
         */
        public boolean flushBuffer(int waitForSpace, boolean allowWait)
                throws i_2, re0.b_2 {
            boolean iLikeThisCode_itsSpaghetti = true;

            while (waitForSpace > 0) {
                long winSize;
                synchronized (window.b) {
                    winSize = window.d;
                }
                if (winSize == 0) {
                    if (allowWait) {
                        // Wait for the window size to grow before retrying
                        synchronized (window.b) {
                            long newSize;
                            // Rechecks the size after every wake, so a notification that did not
                            // grow the window keeps the thread waiting.
                            while (true) {
                                newSize = window.d;
                                if (newSize > winSize) {
                                    break;
                                }
                                window.a.q(winSize, "Waiting, need size to grow from {} bytes");
                                try {
                                    window.b.wait();
                                } catch (InterruptedException e) {
                                    throw new re0.b_2(e);
                                }
                            }
                            winSize = newSize;
                        }
                    } else {
                        iLikeThisCode_itsSpaghetti = false;
                        return iLikeThisCode_itsSpaghetti;
                    }
                }

                // Example: with 5000 bytes buffered, c = 32768 and a window of 3000, this pass
                // sends 3000 bytes and 2000 remain.
                final int flushedSize = Math.min(waitForSpace, (int) Math.min(window.c, winSize));

                // Rewinds to the header so the message code, remote id and real chunk length are
                // written in place over the placeholders.
                packet.A(headerSize);

                packet.g(k_2.CHANNEL_DATA.a);
                packet.n(channel.getRemoteId());
                packet.n(flushedSize);

                // Moves the packet end to the end of this chunk, so only flushedSize payload bytes
                // go out.
                packet.A(dataStart + flushedSize);

                waitForSpace -= flushedSize;

                if (waitForSpace > 0) {
                    // Copies the unsent tail, which starts at the new packet end, to the side
                    // buffer before the packet is sent and reset.
                    buffer.j(packet.c, waitForSpace, packet.a);
                }

                ((j_2) transport).j(packet);
                // Reports the number of bytes just sent to the window.
                window.a(flushedSize);

                // Restores the read and write positions so the next chunk reuses the same header
                // space.
                packet.b = headerSize;
                packet.A(dataStart);

                if (waitForSpace > 0) {
                    // Moves the saved tail back to just after the header and empties the side
                    // buffer for the next pass.
                    packet.f(buffer);
                    buffer.b = 0;
                    buffer.c = 0;
                }
            }

            return iLikeThisCode_itsSpaghetti;
        }
    }
}
