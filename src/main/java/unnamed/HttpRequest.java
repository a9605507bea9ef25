/*
 * Holds what is needed to send one HTTP request: host, port and proxy, the request line's method,
 * path and version, a header map and a body, plus an attempts counter. HttpRequestThread reads the
 * method, path, version and headers to write the request.
 */
package unnamed;

import java.net.Proxy;
import java.util.Map;

public class HttpRequest
{
    private final String host;
    private final int port;
    private final Proxy proxy;
    private final String method;
    private final String path;
    private final String version;
    /**
     * The map and body array are stored as passed and returned as they are, so later changes made
     * through a caller's reference show through.
     */
    private final Map<String, String> headers;
    private final byte[] body;
    private int attempts = 0x10 & ~0x7e40 & (~0x6c78 & 0x6c77);

    public Proxy getProxy()
    {
        return this.proxy;
    }

    public int getPort()
    {
        return this.port;
    }

    public String getVersion()
    {
        return this.version;
    }

    public byte[] getBody()
    {
        return this.body;
    }

    /**
     * attempts is the only field that can change after construction.
     */
    public void setAttempts(int amount)
    {
        this.attempts = amount;
    }

    public int getAttempts()
    {
        return this.attempts;
    }

    public String getPath()
    {
        return this.path;
    }

    public String getMethod()
    {
        return this.method;
    }

    public HttpRequest(String host, int port, Proxy proxy, String method, String path, String version, Map<String, String> headers, byte[] body)
    {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.method = method;
        this.path = path;
        this.version = version;
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders()
    {
        return this.headers;
    }

    public String getHost()
    {
        return this.host;
    }
}
