/*
 * Builds each new client channel's pipeline: inbound frames pass through the decoder to the
 * NetClient message handler, outbound messages through the encoder, and the idle handler raises
 * events after 30 seconds without traffic, which the message handler answers with a heartbeat.
 */
package app.client.net;

import app.protocol.MessageDecoderFactory;
import app.protocol.FrameDecoder;
import app.protocol.MessageEncoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;

class ClientChannelInitializer extends ChannelInitializer {
    final NetClient client;

    ClientChannelInitializer(NetClient client) {
        this.client = client;
    }

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("decoder", new FrameDecoder(new MessageDecoderFactory(true, client.logger), true, client.logger));
        pipeline.addLast("encoder", new MessageEncoder(true, client.logger));
        pipeline.addLast("IdleStateHandler", new IdleStateHandler(30, 30, 30));
        // A fresh handler per channel, so each connection gets its own heartbeat object.
        pipeline.addLast("messageHandler", client.createMessageHandler());
    }
}
