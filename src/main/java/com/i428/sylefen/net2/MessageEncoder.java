/*
 * Writes each Packet in the frame format MessageDecoder reads: a 2-byte big-endian code, a 2-byte
 * big-endian length, then the payload bytes. Messages of any other type produce no output.
 */
package com.i428.sylefen.net2;

import com.i428.sylefen.model.Packet;

import java.io.UnsupportedEncodingException;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MessageEncoder implements ProtocolEncoder {

    public void encode(IoSession session, Object message,
                       ProtocolEncoderOutput out) throws UnsupportedEncodingException {
        if (message instanceof Packet) {

            Packet pk = (Packet) message;

            IoBuffer buffer = IoBuffer.allocate(2048, false)
                    .setAutoExpand(true);

            buffer.put((byte) ((pk.code >> 8) & 0xFF));
            buffer.put((byte) (pk.code & 0xFF));

            if(pk.text!=null) {
                // Text takes precedence over any byte payload. Encoding it overwrites the packet's
                // data, offset and length fields, so the packet object itself changes.
                pk.data = pk.text.getBytes("utf-8");
                pk.offset = 0;
                pk.length = pk.data.length;
            }

            // The length goes into two bytes, high byte first, matching the decoder's header.
            buffer.put((byte) ((pk.length >> 8) & 0xFF));
            buffer.put((byte) (pk.length & 0xFF));

            if(pk.length > 0) {
                buffer.put(pk.data, pk.offset, pk.length);
            }

            // Flipping sets the limit to the bytes written and the position back to zero, so the
            // write sends the frame from its start.
            buffer.flip();
            out.write(buffer);

        }
    }

    public void dispose(IoSession session) {
    }

}
