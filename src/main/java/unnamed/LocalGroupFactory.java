/*
 * Builds the in-process event loop group with daemon threads named from a format string; a thread
 * count of 0 lets Netty pick its default.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupFactory extends Lazy {

    protected LocalEventLoopGroup createLocalGroup() {
        return new LocalEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(StringTable5.strings[0x7bdb & 0x39a]).setDaemon(true).build());
    }

    @Override
    protected Object create() {
        return this.createLocalGroup();
    }
}
