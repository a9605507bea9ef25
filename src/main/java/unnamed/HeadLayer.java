/*
 * Draws the item in equipment index 3 on an entity's head. Block items go through the item
 * renderer with the HEAD transform. The skull item goes through SkullRenderer with a profile read
 * from, or resolved into, the stack's tag. Other items receive only the shared transforms and are
 * not drawn. Every transform sits inside one push/pop pair.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class HeadLayer implements RenderLayer<AbstractLivingEntity>
{
    private final ModelPart2 headModel;

    public HeadLayer(ModelPart2 modelRendererIn)
    {
        this.headModel = modelRendererIn;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        ItemStack itemstack = entityIn.getEquipmentInSlot(3);

        if (itemstack != null && itemstack.getItemFunction() != null)
        {
            Block block = itemstack.getItemFunction();
            Minecraft client = Minecraft.getInstance();
            GlState.pushMatrix();

            if(AnimationModule.instance.showFps.isOn()) {
                GlState.translate(0.0D, 0.200000003F * entityIn.getScaleProperty().getValue(), 0.0D);
            } else if(entityIn.isInWeb()) {
                GlState.translate(0, 0.2F, 0);
            }

            // Villagers and charging Berserkers skip the scaling below and get a small extra lift
            // in each branch.
            boolean flag = (entityIn instanceof VillagerEntity || (entityIn instanceof Berserker &&
                    ((Berserker) entityIn).isCharging()));

            // Scale 1.4 / 2 = 0.7, then a lift of 16 model pixels at the given scale.
            if (!flag && entityIn.isAIEnabled())
            {
                float f = 2f;
                float f1 = 1.4f;
                GlState.scale(f1 / f, f1 / f, f1 / f);
                GlState.translate(0.0F, 16.0F * scale, 0.0F);
            }

            this.headModel.setScale(0.0625F);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

            if (block instanceof ItemBlock)
            {
                float f3 = 0.625F;
                GlState.translate(0.0F, -0.25F, 0.0F);
                GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                GlState.scale(f3, -f3, -f3);
                if (flag) GlState.translate(0.0F, 0.1875F, 0.0F);
                client.getItemRenderer().renderItem(entityIn, itemstack, TransformType.HEAD);
            }
            else if (block == Items.skull)
            {
                float f4 = 1.1875F;
                GlState.scale(f4, -f4, -f4);
                if (flag) GlState.translate(0.0F, 0.0625F, 0.0F);
                GameProfile gameprofile = null;

                // NBT type 10 is a compound holding a full profile. Type 8 is a name string: when
                // it is non-empty, it is resolved through SkullTileEntity.updateGameProfile and
                // the result is written back into the tag as a compound.
                if (itemstack.hasTag())
                {
                    CompoundTag nbttagcompound = itemstack.getTag();

                    if (nbttagcompound.hasKey(KeyTableR.strings[0xdec & ~0x6f1b], 10))
                    {
                        gameprofile = ProfileNbt.fromNbt(nbttagcompound.getCompoundTag(KeyTableR.strings[0x4e5 & ~0x2f0b]));
                    }
                    else if (nbttagcompound.hasKey(KeyTableR.strings[0x5f4 & 0x50e5], 8))
                    {
                        String s = nbttagcompound.getString(KeyTableR.strings[0x30ec & 0x4be5]);

                        if (!TextUtils.isEmptyString(s))
                        {
                            gameprofile = SkullTileEntity.updateGameProfile(new GameProfile(null, s));
                            nbttagcompound.setTag(KeyTableR.strings[~0x3d1a & 0x1de4], ProfileNbt.writeProfile(new CompoundTag(), gameprofile));
                        }
                    }
                }

                // Draws the skull facing up, turned 180°, with the stack's damage and the profile,
                // which stays null when the tag has neither form.
                SkullRenderer.instance.renderBanner(-0.5F, 0.0F, -0.5F, Direction.UP, 180.0F, itemstack.getDamage(), gameprofile, -1);
            }

            GlState.popMatrix();
        }
    }

}
