/*
 * Hides every part of a biped armor model and then re-shows only the parts the given slot covers.
 * Slot 2 is drawn with the 0.5F model and every other slot with the 1.0F model. The layer is
 * active only while ModuleSettingsPanel's weatherSetting is on.
 */
package unnamed;

public class ArmorLayer extends ArmorLayerBase<BipedModel>
{
    protected void hideAll(BipedModel model){
        model.setAllVisible(false);
    }

    @Override
    protected void prepareModel(BipedModel model, int slot){
        this.hideAll(model);

        // Slot 1 shows both legs, 2 body and legs, 3 body and arms, 4 head and hat; any other slot
        // leaves everything hidden.
        switch (slot){
            case 1:
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 2:
                model.body.showModel = true;
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 3:
                model.body.showModel = true;
                model.rightArm.showModel = true;
                model.leftArm.showModel = true;
                break;
            case 4:
                model.head.showModel = true;
                model.hat.showModel = true;
        }
    }

    @Override
    public boolean isEnabled() {
        return ModuleSettingsPanel.instance.weatherSetting.isOn();
    }

    public ArmorLayer(LivingRenderer<?> renderer)
    {
        super(renderer);
    }

    @Override
    protected void initModels()
    {
        this.innerModel = new BipedModel(0.5F);
        this.defaultModel = new BipedModel(1.0F);
    }
}
