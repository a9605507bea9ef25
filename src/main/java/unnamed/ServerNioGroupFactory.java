/*
 * Supplies the shared NIO group used by bind2 and bindLocal; create delegates to createNioGroup.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class ServerNioGroupFactory extends Lazy {

   protected NioEventLoopGroup createNioGroup() {
      // A thread count of 0 lets Netty pick its default; daemon threads do not keep the JVM alive.
      return new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTableE.strings[961]).setDaemon(true).build());
   }

	@Override
	protected Object create() {
		return createNioGroup();
	}
}
