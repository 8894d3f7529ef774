/*
 * invoke passes the channel to consumeEach with an action that discards every element, so the
 * coroutine just suspends and drains until the channel closes or fails.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;

/** A coroutine that takes each signal from the channel until it closes. */
public final class ChannelDrainTask implements Function2 {
    public final Channel channel;

    /**
     * The continuation argument is not kept; invoke resumes through the one it receives.
     */
    public ChannelDrainTask(Channel channel, Continuation continuation) {
        this.channel = channel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ChannelsKt.consumeEach(this.channel, signal -> Unit.INSTANCE, (Continuation) continuation);
    }
}
