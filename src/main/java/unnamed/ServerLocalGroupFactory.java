/*
 * Supplies a lazily built LocalEventLoopGroup; create delegates to createLocalGroup.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class ServerLocalGroupFactory extends Lazy
{
   protected LocalEventLoopGroup createLocalGroup() {
      // A thread count of 0 lets Netty pick its default; daemon threads do not keep the JVM alive.
      return new LocalEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTableE.strings[960]).setDaemon(true).build());
   }

	@Override
	protected Object create() {
		return createLocalGroup();
	}
}
