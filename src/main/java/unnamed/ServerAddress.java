/*
 * Turns a user-typed server address into a host and a port. parse splits the text and handles a
 * form that opens with a marker string. It defaults the port to 25565, and whenever the port ends
 * up as 25565 it asks lookupSrv for a directory record that may replace both host and port. getIP
 * hands the host out in ASCII form.
 */
package unnamed;

import java.net.IDN;
import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ServerAddress
{
    private final String host;
    private final int port;

    private static int parseIntWithDefault(String str, int defaultValue)
    {
        try
        {
            // Any failure, including a null or non-numeric string, returns the default: " 80 "
            // gives 80, and "abc" gives the default.
            return Integer.parseInt(str.trim());
        }
        catch (Exception exception)
        {
            return defaultValue;
        }
    }

    public int getPort()
    {
        return this.port;
    }

    private static String[] lookupSrv(String hostname)
    {
        try
        {
            String s = StringTable5.strings[0x62eb & 0x13fb];
            // If this class cannot be loaded, the throw lands in the catch and the plain fallback
            // is returned.
            Class.forName(s);
            Hashtable hashtable = new Hashtable();
            hashtable.put(StringTable5.strings[0x3ec & 0x2fd], StringTable5.strings[0x1aef & 0x2eb]);
            hashtable.put(StringTable5.strings[0x2ed & 0x62fd], StringTable5.strings[0x77ef & 0x2ee]);
            hashtable.put(StringTable5.strings[0xbef & 0x22ef], StringTable5.strings[0x3c & 0x74bc]);
            DirContext dircontext = new InitialDirContext(hashtable);
            Attributes attributes = dircontext.getAttributes(StringTable5.strings[0x42f3 & ~0x4d0f] + hostname, new String[] {StringTable5.strings[0x1ef9 & 0x2f3]});
            // The record text is split into at most four fields, and zero-based fields 3 and 2
            // become the host and port; a missing attribute or a short record throws and lands in
            // the catch.
            String[] astring = attributes.get(StringTable5.strings[0x4af2 & ~0x680d]).get().toString().split(Strings3.strings[~0x6660 & 0x45bf], 4);
            return new String[] {astring[3], astring[2]};
        }
        catch (Throwable throwable)
        {
            // Every failure yields the given hostname with port 25565.
            return new String[] {hostname, Integer.toString(25565)};
        }
    }

    private ServerAddress(String hostname, int port)
    {
        this.host = hostname;
        this.port = port;
    }

    public String getIP()
    {
        // IDN.toASCII turns Unicode labels into their ASCII-compatible form.
        return IDN.toASCII(this.host);
    }

    public static ServerAddress parse(String address)
    {
        if (address == null)
        {
            return null;
        }
        else
        {
            String[] astring = address.split(StringTable5.strings[0x196d & 0x63c1]);

            if (address.startsWith(StringTable5.strings[0x9df & 0x10be]))
            {
                // The host is the text from index 1 up to the first closing marker; a port counts
                // only when the trimmed rest begins with the port marker, otherwise the host
                // stands alone.
                int i = address.indexOf(Strings3.strings[~0x78f5 & 0x438a]);

                if (i > 0)
                {
                    String s = address.substring(1, i);
                    String s1 = address.substring(i + 1).trim();

                    if (s1.startsWith(StringTable5.strings[~0x3ca6 & 0x2143]))
                    {
                        s1 = s1.substring(1);
                        astring = new String[] {s, s1};
                    }
                    else
                    {
                        astring = new String[] {s};
                    }
                }
            }

            // More than two parts means the whole text is used as the host, with no port.
            if (astring.length > 2)
            {
                astring = new String[] {address};
            }

            String s2 = astring[0];
            int j = astring.length > 1 ? parseIntWithDefault(astring[1], 25565) : 25565;

            // An explicit port of 25565 also triggers the lookup, not only a missing or unparsable
            // one.
            if (j == 25565)
            {
                String[] astring1 = lookupSrv(s2);
                s2 = astring1[0];
                j = parseIntWithDefault(astring1[1], 25565);
            }

            return new ServerAddress(s2, j);
        }
    }
}
