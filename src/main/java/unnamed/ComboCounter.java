/*
 * Displays a label counting consecutive hits on one entity. onHitEvent records which entity was
 * last engaged and when. A later entity event of variant 2 on that same entity, within two
 * seconds, either extends the combo or restarts it at 1. Such an event on the local player zeroes
 * the count. getText drops the count once two seconds pass after the last counted hit, and
 * formatText wraps the text in a style-chosen pair of characters.
 */
package unnamed;

public class ComboCounter extends ShadowedLabel {

    private int comboCount;
    private int lastComboId;
    private long lastComboTime;
    private long lastHitTime;
    /**
     * -1 means no hit is waiting for confirmation; a matching event consumes the id by resetting
     * it to -1.
     */
    private int trackedEntityId = -1;

    public ComboCounter() {
        super(StringPool.strings[21], 14);
        GameClient.getInstance().getEventBus().register(ContainerEvent.class, this::onHitEvent);
        GameClient.getInstance().getEventBus().register(EntityEvent.class, this::onAttackEvent);
    }

    @Override
    public String formatText(String text) {
        StringBuilder builder = new StringBuilder();
        // Style 0 adds no wrapping; style n uses row n-1 of charTable for its opening and closing
        // characters.
        int mode = this.tooltipStyle.getIntValue();
        boolean colored = mode != 0;
        if (colored) {
            builder.append(charTable[mode - 1][0]);
        }

        builder.append(text).append(StringPool.strings[22]);
        if (colored) {
            builder.append(charTable[mode - 1][1]);
        }

        return builder.toString();
    }

    public void onAttackEvent(EntityEvent event) {
        ObjectTag tag = event.getEntity();
        if (this.isEnabled() && tag.getVariant() == 2) {
            Entity entity = tag.resolve(Minecraft.getInstance().world);
            if (entity != null) {
                if (this.trackedEntityId != -1 && entity.getId() == this.trackedEntityId) {
                    this.trackedEntityId = -1;
                    // Too long since the hit: the combo is broken
                    if (System.currentTimeMillis() - this.lastHitTime > 2000L) {
                        this.lastHitTime = 0L;
                        this.comboCount = 0;
                        return;
                    }

                    // A hit on the same target as the previous combo adds one; a different target
                    // restarts the count at 1.
                    if (this.lastComboId == entity.getId()) {
                        this.comboCount += 1;
                    } else {
                        this.comboCount = 1;
                    }

                    this.lastComboTime = System.currentTimeMillis();
                    this.lastComboId = entity.getId();
                } else if (entity.getId() == Minecraft.getInstance().player.getId()) {
                    // Being hit resets the combo
                    this.comboCount = 0;
                }

                return;
            }
        }

    }

    public void onHitEvent(ContainerEvent event) {
        if (this.isEnabled()) {
            // Overwritten on every hit, so only the latest target can be confirmed.
            this.trackedEntityId = event.getContainer().entity.getId();
            this.lastHitTime = System.currentTimeMillis();
        }

    }

    @Override
    public Object getText() {
        // The combo expires two seconds after the last counted hit
        if (System.currentTimeMillis() - this.lastComboTime > 2000L) {
            this.comboCount = 0;
        }

        return this.comboCount;
    }
}
