/*
 * Serves streams from the class path beside this class; hasResource always answers false even
 * though openStream can still open the path, and close releases nothing.
 */
package unnamed;

import java.io.InputStream;

public class ClassResourceSource implements ResourceSource
{
	@Override
	public String getName()
	{
		return GlStateManager.SOURCE_NAME;
	}
	
	@Override
	public boolean hasResource(String path)
	{
		return false;
	}
	
	@Override
	public InputStream openStream(String path)
	{
		return ClassResourceSource.class.getResourceAsStream(path);
	}
	
	@Override
	public void close()
	{}
}
