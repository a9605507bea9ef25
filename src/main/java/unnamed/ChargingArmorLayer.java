package unnamed;

/** Armour on a zombie villager: the villager head's shape, inflated like ordinary armour. */
public class ChargingArmorLayer extends ArmorLayer {
    public ChargingArmorLayer(LivingRenderer<?> renderer) {
        super(renderer);
    }

    @Override
    protected void initModels() {
        this.innerModel = new ModelHumanoidHead(0.5F, 0.0F, true);
        this.defaultModel = new ModelHumanoidHead(1.0F, 0.0F, true);
    }
}
