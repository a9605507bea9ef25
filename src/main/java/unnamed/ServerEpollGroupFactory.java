/*
 * Supplies the shared epoll event loop group that bind2 uses when epoll is chosen; create
 * delegates to createEpollGroup.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class ServerEpollGroupFactory extends Lazy {

   protected EpollEventLoopGroup createEpollGroup() {
      // A thread count of 0 lets Netty pick its default; daemon threads do not keep the JVM alive.
      return new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTableE.strings[959]).setDaemon(true).build());
   }

	@Override
	protected Object create() {
		return createEpollGroup();
	}
}
