/*
 * Splits the incoming byte stream into Packet objects. Each frame is a 2-byte big-endian code, a
 * 2-byte big-endian payload length, and then the payload. Returning false tells MINA's cumulative
 * decoder to keep the unread bytes and call again when more data arrives. Returning true means the
 * buffer was fully used.
 */
package com.i428.sylefen.net2;

import com.i428.sylefen.model.Packet;

import java.io.UnsupportedEncodingException;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageDecoder extends CumulativeProtocolDecoder {

    private static Logger log = LoggerFactory.getLogger(MessageDecoder.class);

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in,
                               ProtocolDecoderOutput out) throws UnsupportedEncodingException {
        boolean finished = false;

        if(in.remaining() >= 4) {
            // Header: 2-byte code followed by 2-byte payload length
            while (in.remaining() >= 4) {
                in.mark();
                // High byte first: bytes 0x01 0x2C give (1 << 8) + 44 = 300, the highest code
                // accepted.
                final int code = (in.get() << 8 & 0xFF00) + (in.get() & 0xff);
                int length = (in.get() << 8 & 0xFF00) + (in.get() & 0xff);

                // A header out of range makes the rest of the buffer unreadable as frames, so all
                // remaining bytes are skipped and decoding reports done.
                if (code < 1 || code > 300 || length < 0 || length > 200000) {
                    log.error("Receive a non-well formed msg");
                    in.position(in.limit());
                    return true;
                }

                // A zero-length frame becomes a Packet with a null payload, and the loop moves on
                // to the next header.
                if (length == 0) {
                    out.write(new Packet(code, null));
                    continue;
                }

                if (length <= in.remaining()) {
                    byte[] data = new byte[length];
                    in.get(data, 0, length);
                    // Codes for which isText is true carry UTF-8 text; all others keep the raw
                    // bytes.
                    if (Packet.isText(code)) {
                        out.write(new Packet(code, new String(data, "utf-8")));
                        continue;
                    }

                    out.write(new Packet(code, data, 0, length));
                } else {
                    // Rewinding to the mark puts the header back, so it is read again once the
                    // whole payload has arrived.
                    in.reset();
                    break;
                }
            }
            // Leftover bytes, such as a partial header or an incomplete payload, leave the result
            // false so MINA keeps them.
            if (in.remaining() <= 0) {
                finished = true;
            }
        }


        return finished;
    }
}
