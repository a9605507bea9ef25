/*
 * Holds a width and height pair, with three shared preset instances; the fields are
 * package-visible and have no setters.
 */
package unnamed;

public class Size 
{
	public static final Size SMALL = new Size(3, 65280);
	public static final Size MEDIUM = new Size(1, 65535);
	public static final Size LARGE = new Size(1, 43690);
	
	int width;
	
	int height;

	public Size(int width, int height) 
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth() 
	{
		return width;
	}

	public int getHeight() 
	{
		return height;
	}
}
