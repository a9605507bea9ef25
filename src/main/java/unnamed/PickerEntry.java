/*
 * Holds one preset's label, icon and settings payload for the picker list.
 */
package unnamed;

class PickerEntry
{
    public GeneratorSettingsBuilder payload;
    public String label;
    public ResourceLocation icon;

    public PickerEntry(String text, ResourceLocation iconLocation, GeneratorSettingsBuilder settings)
    {
        this.label = text;
        this.icon = iconLocation;
        this.payload = settings;
    }
}
