/*
 * A model that starts hidden, with visible set to false on construction.
 */
package unnamed;

public class ConfigDefaults extends AbstractModel
{
    public ConfigDefaults()
    {
        this.visible = false;
    }
}
