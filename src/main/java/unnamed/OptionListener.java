/*
 * Receives option value changes, keyed by option key, as float, string or boolean.
 */
package unnamed;

public interface OptionListener {
    void setFloat(int key, float value);
    void setString(int key, String value);
    void setBoolean(int key, boolean value);
}
