/*
 * A callback interface whose one method receives a string and a byte array.
 */
package unnamed;

public abstract interface ResourceAcceptor
{
    public abstract void accept(String paramString, byte[] paramArrayOfByte);
}
