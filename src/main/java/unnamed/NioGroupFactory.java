/*
 * Builds the NIO event loop group with daemon threads named from a format string; a thread count
 * of 0 lets Netty pick its default.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupFactory extends Lazy {

    protected NioEventLoopGroup createNioGroup() {
        return new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(StringTable5.strings[~0x3c24 & 0x1bbf]).setDaemon(true).build());
    }

    @Override
    protected Object create() {
        return this.createNioGroup();
    }
}
