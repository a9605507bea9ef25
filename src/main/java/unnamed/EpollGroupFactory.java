/*
 * Builds the epoll event loop group with daemon threads named from a format string; a thread count
 * of 0 lets Netty pick its default.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollGroupFactory extends Lazy {

    @Override
    protected Object create() {
        return this.createEpollGroup();
    }

    protected EpollEventLoopGroup createEpollGroup() {
        return new EpollEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(StringTable5.strings[0x1399 & 0xb9b]).setDaemon(true).build());
    }
}
