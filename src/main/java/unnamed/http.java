package unnamed;

/** String table read by index: the heading of the first group of client options. */
public class http
{
	public static String[] trimAd = new String[924];

	static
	{
		trimAd[923] = "General Options";
	}
}
