/*
 * Links a download future to a SettableFuture. On success it loads the downloaded file into the
 * cache and then completes the future with null; on failure it passes the exception through
 * unchanged.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DownloadCallback implements FutureCallback<Object> {
	final File file;
	final SettableFuture future;
	final DownloadCache cache;

	public void onFailure( Throwable e ) {
		this.future.setException( e );
	}

	DownloadCallback( final DownloadCache cache, final File file, SettableFuture future ) {
		this.cache = cache;
		this.file = file;
		this.future = future;
	}

	@Override
	public void onSuccess( Object result ) {
		this.cache.loadFromFile( this.file );
		future.set( null );
	}
}
