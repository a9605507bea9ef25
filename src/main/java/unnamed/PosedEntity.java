package unnamed;

/**
 * An armor stand: it holds an item and four pieces of armor that players put on and take off, and
 * shows its head, body, arms and legs in the poses it was given. Two quick hits by a player break
 * it into its item and everything it held. Watcher slot 10 holds the flags (1 small, 4 arms,
 * 8 no base plate), slots 11 to 16 the head, body, left arm, right arm, left leg and right leg poses.
 */
public class PosedEntity extends AbstractLivingEntity {
    private static final Vector3f2 DEFAULT_HEAD = new Vector3f2(0.0F, 0.0F, 0.0F);
    private static final Vector3f2 DEFAULT_BODY = new Vector3f2(0.0F, 0.0F, 0.0F);
    private static final Vector3f2 DEFAULT_LEFT_ARM = new Vector3f2(-10.0F, 0.0F, -10.0F);
    private static final Vector3f2 DEFAULT_RIGHT_ARM = new Vector3f2(-15.0F, 0.0F, 10.0F);
    private static final Vector3f2 DEFAULT_LEFT_LEG = new Vector3f2(-1.0F, 0.0F, -1.0F);
    private static final Vector3f2 DEFAULT_RIGHT_LEG = new Vector3f2(1.0F, 0.0F, 1.0F);
    private static final String[] POSE_KEYS = {"Head", "Body", "LeftArm", "RightArm", "LeftLeg", "RightLeg"};
    private final ItemStack[] contents = new ItemStack[5];
    private long lastHit;
    /** Saved as Invisible; kept over the effects' update, which clears the flag without effects. */
    private boolean invisible;

    public PosedEntity(World world) {
        super(world);
        this.setSize(0.5F, 1.975F);
    }

    public PosedEntity(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.define(10, Byte.valueOf((byte) 0));
        this.dataWatcher.define(11, DEFAULT_HEAD);
        this.dataWatcher.define(12, DEFAULT_BODY);
        this.dataWatcher.define(13, DEFAULT_LEFT_ARM);
        this.dataWatcher.define(14, DEFAULT_RIGHT_ARM);
        this.dataWatcher.define(15, DEFAULT_LEFT_LEG);
        this.dataWatcher.define(16, DEFAULT_RIGHT_LEG);
    }

    // ---- poses and flags --------------------------------------------------------------------

    public Vector3f2 getHeadPose() {
        return this.dataWatcher.getVec3(11);
    }

    public Vector3f2 getBodyPose() {
        return this.dataWatcher.getVec3(12);
    }

    public void setHeadPose(Vector3f2 pose) {
        this.dataWatcher.update(11, pose);
    }

    public void setBodyPose(Vector3f2 pose) {
        this.dataWatcher.update(12, pose);
    }

    public Vector3f2 getLeftArmPose() {
        return this.dataWatcher.getVec3(13);
    }

    public Vector3f2 getRightArmPose() {
        return this.dataWatcher.getVec3(14);
    }

    public Vector3f2 getLeftLegPose() {
        return this.dataWatcher.getVec3(15);
    }

    public Vector3f2 getRightLegPose() {
        return this.dataWatcher.getVec3(16);
    }

    private boolean getStandFlag(int flag) {
        return (this.dataWatcher.getByte(10) & flag) != 0;
    }

    private void setStandFlag(int flag, boolean value) {
        byte flags = this.dataWatcher.getByte(10);
        this.dataWatcher.update(10, Byte.valueOf((byte) (value ? flags | flag : flags & ~flag)));
    }

    public boolean hasArms() {
        return this.getStandFlag(4);
    }

    /** Stands without a base plate hide it. */
    public boolean hidesCape() {
        return this.getStandFlag(8);
    }

    /** Read by the renderer for the child scale, and through isChild by the rest. */
    @Override
    public boolean isAIEnabled() {
        return this.getStandFlag(1);
    }

    // ---- equipment --------------------------------------------------------------------------

    @Override
    public ItemStack getHeldItem() {
        return this.contents[0];
    }

    @Override
    public ItemStack getEquipmentInSlot(int slot) {
        return this.contents[slot + 1];
    }

    @Override
    public ItemStack getEquipmentInSlot2(int slot) {
        return this.contents[slot];
    }

    @Override
    public void setSlot(int slot, ItemStack stack) {
        this.contents[slot] = stack;
    }

    @Override
    public ItemStack[] getEquipment() {
        return this.contents;
    }

    /** /replaceitem puts the item in the hand or an armor slot, as on a mob. */
    @Override
    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return Creature.replaceEquipment(this, slot, stack);
    }

    /** A player's click swaps the held item with the slot the item belongs in. */
    @Override
    public boolean interactAt(PlayerEntity player, Vector3d hit) {
        if (this.world.isRemote || player.isSpectator()) {
            return true;
        }
        ItemStack held = player.getHeldItem();
        int slot = held == null ? this.slotAt(hit.yCoord) : Creature.findSlotFor(held);
        if (slot == 0 && !this.hasArms()) {
            return true;
        }
        ItemStack worn = this.contents[slot];
        if (held != null && held.count > 1) {
            if (worn == null) {
                ItemStack one = held.copy();
                one.count = 1;
                this.setSlot(slot, one);
                --held.count;
            }
        } else {
            player.inventory.setItem(player.inventory.currentItem, worn);
            this.setSlot(slot, held);
        }
        return true;
    }

    /** The slot a bare-handed click takes from, by the height clicked. */
    private int slotAt(double y) {
        double scale = this.isChild() ? 0.5D : 1.0D;
        if (y >= 0.1D * scale && y < 0.55D * scale && this.contents[1] != null) {
            return 1;
        } else if (y >= 0.9D * scale && y < 1.6D * scale && this.contents[3] != null) {
            return 3;
        } else if (y >= 0.4D * scale && y < 1.2D * scale && this.contents[2] != null) {
            return 2;
        } else if (y >= 1.6D * scale && this.contents[4] != null) {
            return 4;
        }
        return 0;
    }

    /** A player's second hit within a short time breaks the stand; fire burns it down. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.world.isRemote || this.isDead || this.isInvulnerableTo(source)) {
            return false;
        } else if (source == DamageSource.OUT_OF_WORLD) {
            this.setDead();
            return false;
        } else if (source.isBypassesInvulnerability()) {
            if (this.getHealth() <= 0.5F) {
                this.dropContents();
                this.setDead();
            } else {
                this.setHealth(this.getHealth() - 0.5F);
            }
            return false;
        } else if (source.getEntity() instanceof PlayerEntity) {
            if (((PlayerEntity) source.getEntity()).abilities.creativeMode) {
                this.setDead();
                return false;
            }
            long now = this.world.getTotalWorldTime();
            if (now - this.lastHit > 5L) {
                this.world.setEntityState(this, (byte) 32);
                this.lastHit = now;
            } else {
                this.dropItemAtHeight(new ItemStack(ItemRegistry.armorStand), 0.0F);
                this.dropContents();
                this.setDead();
            }
            return false;
        }
        return false;
    }

    private void dropContents() {
        for (int i = 0; i < this.contents.length; ++i) {
            if (this.contents[i] != null && this.contents[i].count > 0) {
                this.dropItemAtHeight(this.contents[i], 0.0F);
                this.contents[i] = null;
            }
        }
    }

    @Override
    protected void updatePotionMetadata() {
        super.updatePotionMetadata();
        this.setInvisibleFlag(this.invisible);
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return this.isChild() ? this.height * 0.5F : this.height * 0.9F;
    }

    // ---- saving -----------------------------------------------------------------------------

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        TagList items = new TagList();
        for (ItemStack stack : this.contents) {
            CompoundTag item = new CompoundTag();
            if (stack != null) {
                stack.save(item);
            }
            items.add(item);
        }
        tag.put("Equipment", items);
        tag.putBoolean("Small", this.isChild());
        tag.putBoolean("ShowArms", this.hasArms());
        tag.putBoolean("NoBasePlate", this.hidesCape());
        tag.putBoolean("Invisible", this.isInvisible());
        CompoundTag pose = new CompoundTag();
        for (int i = 0; i < POSE_KEYS.length; ++i) {
            pose.put(POSE_KEYS[i], this.dataWatcher.getVec3(11 + i).toNbtList());
        }
        tag.put("Pose", pose);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagOfType("Equipment", 9)) {
            TagList items = tag.getList("Equipment", 10);
            for (int i = 0; i < this.contents.length; ++i) {
                this.contents[i] = ItemStack.fromTag(items.getCompound(i));
            }
        }
        this.invisible = tag.getBoolean("Invisible");
        this.setInvisibleFlag(this.invisible);
        this.setStandFlag(1, tag.getBoolean("Small"));
        this.setStandFlag(4, tag.getBoolean("ShowArms"));
        this.setStandFlag(8, tag.getBoolean("NoBasePlate"));
        CompoundTag pose = tag.getCompound("Pose");
        for (int i = 0; i < POSE_KEYS.length; ++i) {
            TagList angles = pose.getList(POSE_KEYS[i], 5);
            if (angles.size() > 0) {
                this.dataWatcher.update(11 + i, new Vector3f2(angles));
            }
        }
    }
}
