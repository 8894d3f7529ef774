package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.Channel;

/** Signals a change into the channel; a signal already waiting there stands for this one too. */
public final class SignalCallback implements Function1 {
    public final Channel channel;
    public final int kind;

    public SignalCallback(Channel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object change) {
        this.channel.offer(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
