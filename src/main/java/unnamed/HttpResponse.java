/*
 * Holds a response's status code, header map and body, each set once in the constructor.
 */
package unnamed;

import java.util.Map;

public class HttpResponse
{
    private final int status;
    private final Map<String, String> headers;
    private final byte[] body;

    public HttpResponse(int status, Map headers, byte[] body)
    {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public String getHeader(String key)
    {
        // An exact-key lookup in the stored map; under the Map contract an absent key gives null.
        return this.headers.get(key);
    }

    public byte[] getBody()
    {
        return this.body;
    }

    public int getStatus()
    {
        return this.status;
    }
}
