package unnamed;

/**
 * An extra pass drawn over a living entity's model, such as armour or a held item.
 */
public interface RenderLayer<T> {
    void render(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

    /**
     * Whether the hurt overlay tint is applied to this layer too.
     */
    boolean isEnabled();
}
