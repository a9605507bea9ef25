/*
 * Serves two roles. As an AttributeMap, it creates ModifiableAttributeInstance objects, indexes
 * them also by description, collects flagged ones as they change and marks child attributes dirty.
 * As a static registry, it maps entity classes to names and numeric ids in five maps that register
 * keeps in step, and registerSpawnEgg also stores two colours per id. The create methods resolve a
 * class from a name, id or NBT tag and build it by reflection through a constructor taking World,
 * returning null on any failure.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRegistry extends AttributeMap {

    /**
     * Collects instances whose attribute is flagged, added as they are modified in
     * onAttributeModified and never removed here.
     */
    private final Set<AttributeInstance> flaggedEntities = Sets.newHashSet();
    /**
     * Secondary, case-insensitive index from a BoundedAttribute's description to its instance,
     * filled by registerAttribute.
     */
    protected final Map<String, AttributeInstance> entitiesByName = new CaseInsensitiveMap<AttributeInstance>();

    /**
     * Builds a new set on each call from every instance whose attribute is flagged, changed or
     * not, unlike getFlaggedSet, which holds only modified ones.
     */
    public Collection<AttributeInstance> getFlaggedEntities() {
        Set set = Sets.newHashSet();
        for (AttributeInstance attrInst : getAllInstances()) {
            if (attrInst.getAttribute().isFlagged()) {
                set.add(attrInst);
            }
        }
        return set;
    }

    @Override
    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return this.getTypedEntity(attribute);
    }

    /**
     * The cast relies on instances being made by createInstance below.
     */
    public ModifiableAttributeInstance getTypedEntity(Attribute attribute) {
        return (ModifiableAttributeInstance) super.getAttributeInstance(attribute);
    }

    /**
     * Looks up by registered name first and falls back to the description index; it returns null
     * if neither matches.
     */
    public ModifiableAttributeInstance getEntityByName(String string) {
        AttributeInstance attrInst = super.getAttributeInstanceByName(string);
        if (attrInst == null) {
            attrInst = this.entitiesByName.get(string);
        }
        return (ModifiableAttributeInstance) attrInst;
    }

    @Override
    public AttributeInstance registerAttribute(Attribute attribute) {
        AttributeInstance attrInst = super.registerAttribute(attribute);
        // Only BoundedAttributes with a non-null description get the extra index entry.
        if (attribute instanceof BoundedAttribute && ((BoundedAttribute) attribute).getDescription() != null) {
            this.entitiesByName.put(((BoundedAttribute) attribute).getDescription(), attrInst);
        }
        return attrInst;
    }

    public Set<AttributeInstance> getFlaggedSet() {
        return this.flaggedEntities;
    }

    @Override
    public void onAttributeModified(AttributeInstance instance) {
        if (instance.getAttribute().isFlagged()) {
            this.flaggedEntities.add(instance);
        }
        // Each child attribute's instance is marked dirty so its value is recomputed; children
        // with no instance in this map are skipped.
        for (Attribute child : this.childAttributes.get(instance.getAttribute())) {
            ModifiableAttributeInstance typedEntity = this.getTypedEntity(child);
            if (typedEntity == null) continue;
            typedEntity.markDirty();
        }
    }

    @Override
    protected AttributeInstance createInstance(Attribute attribute) {
        return new ModifiableAttributeInstance(this, attribute);
    }

    @Override
    public AttributeInstance getAttributeInstanceByName(String string) {
        return this.getEntityByName(string);
    }

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * idsByName, idsByClass and spawnEggInfos are assigned at the top of the static block, before
     * the first register call uses them.
     */
    private static final Map<String, Integer> idsByName;
    private static final Map<String, Class<? extends Entity> > classesByName = Maps.<String, Class<? extends Entity> >newHashMap();
    private static final Map<Class<? extends Entity>, String> namesByClass = Maps.<Class<? extends Entity>, String>newHashMap();
    private static final Map<Integer, Class<? extends Entity> > classesById = Maps.<Integer, Class<? extends Entity> >newHashMap();
    private static final Map<Class<? extends Entity>, Integer> idsByClass;
    /**
     * Linked map, so iteration follows the order of registerSpawnEgg calls.
     */
    public static final Map<Integer, SpawnEggInfo> spawnEggInfos;

    /**
     * Rejects a duplicate name, a duplicate id, id 0 or a null class before any map is written, so
     * a failed call leaves all five maps unchanged.
     */
    private static void register(Class<? extends Entity> entityClass, String name, int id)
    {
        if (classesByName.containsKey(name))
        {
            throw new IllegalArgumentException(SeventhStringTable.strings[0x2a6f & ~0x7dd8] + name);
        }
        else if (classesById.containsKey(Integer.valueOf(id)))
        {
            throw new IllegalArgumentException(SeventhStringTable.strings[~0x29d8 & 0xab7] + id);
        }
        else if (id == 0)
        {
            throw new IllegalArgumentException(SeventhStringTable.strings[0x1a28 & 0x2378] + id);
        }
        else if (entityClass == null)
        {
            throw new IllegalArgumentException(SeventhStringTable.strings[~0x7c42 & 0x4e2b] + id);
        }
        else
        {
            classesByName.put(name, entityClass);
            namesByClass.put(entityClass, name);
            classesById.put(Integer.valueOf(id), entityClass);
            idsByClass.put(entityClass, Integer.valueOf(id));
            idsByName.put(name, Integer.valueOf(id));
        }
    }

    private static void registerSpawnEgg(Class<? extends Entity> entityClass, String name, int id, int primaryColor, int secondaryColor)
    {
        register(entityClass, name, id);
        spawnEggInfos.put(Integer.valueOf(id), new SpawnEggInfo(id, primaryColor, secondaryColor));
    }

/**
 * Creates a new entity of the class registered under the given name.
 */
    public static Entity createEntityByName(String name, World world)
    {
        // An unknown name returns null silently. A class without a World constructor, or a
        // constructor that throws, prints the stack trace and also returns null.
        Entity entity = null;

        try
        {
            Class<? extends Entity> entityClass = classesByName.get(name);

            if (entityClass != null)
            {
                entity = entityClass.getConstructor(World.class).newInstance(world);
            }
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }

        return entity;
    }

/**
 * Creates an entity from saved NBT data and loads its state from that data.
 */
    public static Entity createEntityFromNbt(CompoundTag nbt, World world)
    {
        Entity entity = null;

        // When the stored type string equals one particular value, the tag is rewritten in place.
        // One key is set to the name of the MinecartType chosen by an integer field, and that
        // integer key is removed, so the class lookup below sees a registered name.
        if (SecondStringTable.strings[~0x165 & 0x292].equals(nbt.getString(FirstStringTable.strings[~0x7c68 & 0x397])))
        {
            nbt.putString(FirstStringTable.strings[0xb97 & 0x23df], MinecartType.byId(nbt.getInt(FirstStringTable.strings[0x97b & 0x1f3])).getName());
            nbt.remove(FirstStringTable.strings[0x1373 & 0x9f7]);
        }

        try
        {
            Class<? extends Entity> entityClass = classesByName.get(nbt.getString(FirstStringTable.strings[0x1f97 & ~0x3c40]));

            if (entityClass != null)
            {
                entity = entityClass.getConstructor(World.class).newInstance(world);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // Saved state is loaded only into a successfully built entity; otherwise the unknown type
        // string is logged.
        if (entity != null)
        {
            entity.readFromNBT(nbt);
        }
        else
        {
            LOGGER.warn(SeventhStringTable.strings[0x32b & ~0x59c5] + nbt.getString(FirstStringTable.strings[0xbd7 & 0x4797]));
        }

        return entity;
    }

/**
 * Create a new instance of an entity in the world by using an entity ID.
 */
    public static Entity createEntityById(int id, World world)
    {
        Entity entity = null;

        try
        {
            Class<? extends Entity> entityClass = getClassById(id);

            if (entityClass != null)
            {
                entity = entityClass.getConstructor(World.class).newInstance(world);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        if (entity == null)
        {
            LOGGER.warn(SeventhStringTable.strings[0x33a & ~0x39d0] + id);
        }

        return entity;
    }

    public static Entity createEntityByID(int id, World world)
    {
        return createEntityById(id, world);
    }

    /** Makes the mob with that id at the place given, facing a random way, and adds it to the world. */
    public static Entity createEntityById(World world, int id, double x, double y, double z)
    {
        // Entities that are not living, including a null result, are not added to the world and
        // give null.
        Entity entity = createEntityById(id, world);

        if (!(entity instanceof AbstractLivingEntity))
        {
            return null;
        }

        entity.setLocationAndAngles(x, y, z, world.rand.nextFloat() * 360.0F, 0.0F);

        if (entity instanceof Creature)
        {
            Creature creature = (Creature)entity;
            // Head and body yaw are set to the random spawn yaw so a creature does not visibly
            // snap on its first tick.
            creature.rotationYawHead = creature.rotationYaw;
            creature.renderYawOffset = creature.rotationYaw;
            creature.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(creature)), null);
            world.spawnEntity(creature);
            creature.playLivingSound();
        }
        else
        {
            world.spawnEntity(entity);
        }

        return entity;
    }

/**
 * Gets the entity ID based off its class.
 */
    public static int getIdByEntity(Entity entity)
    {
        // Matches the exact runtime class, so an unregistered subclass gives 0; register rejects 0
        // as an id, so 0 always means unknown.
        Integer integer = idsByClass.get(entity.getClass());
        return integer == null ? 0 : integer.intValue();
    }

/**
 * Gets the registered name of the entity's class.
 */
    public static String getEntityName(Entity entity)
    {
        return namesByClass.get(entity.getClass());
    }

/**
 * Gets the entity class based off its ID.
 */
    public static Class<? extends Entity> getClassById(int id)
    {
        return classesById.get(Integer.valueOf(id));
    }

    public static void init()
    {
    }

    /**
     * True only when the registered name, or a fixed fallback for players and lightning bolts,
     * equals name; a null name1 compares false.
     */
    public static boolean isEntityNamed(Entity entity, String name)
    {
        String name1 = getEntityName(entity);

        // unregistered entity types fall back to a fixed name
        if (name1 == null && entity instanceof PlayerEntity)
        {
            name1 = ThirdStringTable.strings[~0x2ca0 & 0x7ee];
        }
        else if (name1 == null && entity instanceof LightningBolt)
        {
            name1 = FifthStringTable.strings[~0x7c33 & 0x63ec];
        }

        return name.equals(name1);
    }

    public static String getNameById(int id)
    {
        // An unknown id makes getClassById return null, and looking up that null key returns null.
        return namesByClass.get(getClassById(id));
    }

    public static int getIdByName(String name)
    {
        Integer idFromName = idsByName.get(name);
        // Names not in the map give 90, which is also the id Pig is registered under below.
        return idFromName == null ? 90 : idFromName.intValue();
    }

    public static boolean isRegisteredName(String name)
    {
        // One fixed string from the string table is accepted in addition to the registered names.
        return ThirdStringTable.strings[~0x7c91 & 0x5b4e].equals(name) || getRegisteredNames().contains(name);
    }

    public static List<String> getRegisteredNames()
    {
        // The result follows HashMap iteration order, not registration order, and is a fresh list
        // on each call.
        Set<String> names = classesByName.keySet();
        List<String> registeredNames = Lists.newArrayList();

        for (String name : names)
        {
            Class<? extends Entity> entityClass = classesByName.get(name);

            // skip abstract classes
            if ((entityClass.getModifiers() & 1024) != 1024)
            {
                registeredNames.add(name);
            }
        }

        // One fixed extra name is always appended, even though it has no class in the maps.
        registeredNames.add(FifthStringTable.strings[0x3cc & 0x57cd]);
        return registeredNames;
    }

    static
    {
        // These three maps must exist before any register call, because register writes to them.
        idsByClass = Maps.newHashMap();
        idsByName = Maps.newHashMap();
        spawnEggInfos = Maps.newLinkedHashMap();
        register(ItemEntity.class, SecondStringTable.strings[0x26fb & 0x10f6], 1);
        register(ExperienceOrb.class, SeventhStringTable.strings[0x32f & 0x4e2b], 2);
        register(ThrownEgg.class, SeventhStringTable.strings[0xe3e & 0x2ad], 7);
        register(LeashKnot.class, SeventhStringTable.strings[0x12ad & ~0x7582], 8);
        register(VariantEntity.class, SeventhStringTable.strings[0x42ee & 0x23f], 9);
        register(EntityArrow.class, SeventhStringTable.strings[0x2af & 0x23f], 10);
        register(ThrownSnowball.class, SeventhStringTable.strings[0x4270 & 0xb32], 11);
        register(ExplosiveFireball.class, SeventhStringTable.strings[0x6b3 & ~0x7482], 12);
        register(SmallFireballEntity.class, SeventhStringTable.strings[0x737 & 0x623a], 13);
        register(ThrownEnderPearl.class, SeventhStringTable.strings[~0x708c & 0x2b7], 14);
        register(EnderEyeEntity.class, SeventhStringTable.strings[0x236 & 0x23b4], 15);
        register(ThrownSplashPotion.class, SeventhStringTable.strings[~0x6dc2 & 0x2a37], 16);
        register(ThrownExpBottle.class, SeventhStringTable.strings[0x2636 & 0x337], 17);
        register(ItemHolderEntity.class, SeventhStringTable.strings[0x1637 & 0x2337], 18);
        register(WitherSkullEntity.class, SeventhStringTable.strings[0x2238 & ~0x38c0], 19);
        register(OrbitingProjectile.class, SeventhStringTable.strings[~0x4d06 & 0x73d], 20);
        register(FallingBlock.class, SeventhStringTable.strings[~0x6dc5 & 0x423f], 21);
        register(FireworkRocketEntity.class, SeventhStringTable.strings[0x23b & ~0x7dc0], 22);
        register(PosedEntity.class, SeventhStringTable.strings[0x237c & ~0x39c1], 30);
        register(Boat.class, SeventhStringTable.strings[0x2fd & 0x223d], 41);
        register(InteractableEntity.class, MinecartType.RIDEABLE.getName(), 42);
        register(MonsterEntity.class, MinecartType.CHEST.getName(), 43);
        register(BoostingEntity.class, MinecartType.FURNACE.getName(), 44);
        register(FuseEntity.class, MinecartType.TNT.getName(), 45);
        register(TimedToggleEntity.class, MinecartType.HOPPER.getName(), 46);
        register(SpawnableEntity.class, MinecartType.SPAWNER.getName(), 47);
        // Ids need not be given in ascending order; only uniqueness and a non-zero value are
        // checked.
        register(ControlledMountEntity.class, MinecartType.CONTROLLED.getName(), 40);
        register(Creature.class, FirstStringTable.strings[0x29ff & 0x13f6], 48);
        register(AbstractHostileMob.class, SeventhStringTable.strings[0x4a7e & 0x73e], 49);
        // The two extra numbers are the primary and secondary colours stored in SpawnEggInfo for
        // this id.
        registerSpawnEgg(Creeper.class, SeventhStringTable.strings[0x2ff & 0x523f], 50, 894731, 0);
        registerSpawnEgg(Skeleton.class, SixthStringTable.strings[0x277 & 0x755], 51, 12698049, 4802889);
        registerSpawnEgg(SpiderEntity.class, SixthStringTable.strings[0x625f & ~0x7928], 52, 3419431, 11013646);
        register(Giant.class, SeventhStringTable.strings[~0x4dbf & 0x363], 53);
        registerSpawnEgg(Berserker.class, SixthStringTable.strings[~0x6508 & 0x425e], 54, 44975, 7969893);
        registerSpawnEgg(Slime.class, SeventhStringTable.strings[~0x6d3e & 0x6a71], 55, 5349438, 8306542);
        registerSpawnEgg(Ghast.class, SeventhStringTable.strings[0x4242 & ~0x5dbc], 56, 16382457, 12369084);
        registerSpawnEgg(ZombieVillager.class, SeventhStringTable.strings[0x36c3 & ~0x75bc], 57, 15373203, 5009705);
        registerSpawnEgg(Enderman.class, SeventhStringTable.strings[0xb45 & 0x246], 58, 1447446, 0);
        registerSpawnEgg(CaveSpider.class, FirstStringTable.strings[~0x7c05 & 0x67da], 59, 803406, 11013646);
        registerSpawnEgg(Silverfish.class, FourthStringTable.strings[0x575 & 0x515b], 60, 7237230, 3158064);
        registerSpawnEgg(PoweredCreature.class, ThirdStringTable.strings[~0xe00 & 0x5f7], 61, 16167425, 16775294);
        registerSpawnEgg(MagmaCube.class, SeventhStringTable.strings[0x43c5 & ~0x7db8], 62, 3407872, 16579584);
        register(DragonEntity.class, SeventhStringTable.strings[~0x7d39 & 0x247], 63);
        register(WitherBoss.class, SeventhStringTable.strings[0x1267 & 0x2d7], 64);
        registerSpawnEgg(Bat.class, SeventhStringTable.strings[0x64a & 0x1bf8], 65, 4996656, 986895);
        registerSpawnEgg(RaiderEntity.class, SixthStringTable.strings[~0x694c & 0xaf3], 66, 3407872, 5349438);
        registerSpawnEgg(Wisp.class, SeventhStringTable.strings[~0x5ca6 & 0xe4d], 67, 1447446, 7237230);
        registerSpawnEgg(PassengerEntity.class, SeventhStringTable.strings[0x6ca & 0x634e], 68, 5931634, 15826224);
        registerSpawnEgg(Pig.class, FourthStringTable.strings[0x17e5 & 0x60e5], 90, 15771042, 14377823);
        registerSpawnEgg(SheepEntity.class, SeventhStringTable.strings[0x124b & 0x22db], 91, 15198183, 16758197);
        registerSpawnEgg(Cow.class, SeventhStringTable.strings[~0x7091 & 0x24d], 92, 4470310, 10592673);
        registerSpawnEgg(Chicken.class, FifthStringTable.strings[0x2bc & ~0x6507], 93, 10592673, 16711680);
        registerSpawnEgg(Squid.class, SeventhStringTable.strings[~0x7d30 & 0x264d], 94, 2243405, 7375001);
        registerSpawnEgg(WolfEntity.class, SeventhStringTable.strings[0x26e & ~0x58b0], 95, 14144467, 13545366);
        registerSpawnEgg(MushroomCow.class, SeventhStringTable.strings[0x26f & ~0x3cb0], 96, 10489616, 12040119);
        register(SnowGolem.class, SeventhStringTable.strings[0x250 & ~0x6487], 97);
        registerSpawnEgg(Ocelot.class, SeventhStringTable.strings[0x22d9 & 0x5e71], 98, 15720061, 5653556);
        register(IronGolem.class, SeventhStringTable.strings[0x2d2 & 0x437e], 99);
        registerSpawnEgg(HorseEntity.class, ThirdStringTable.strings[0x253e & ~0x6600], 100, 12623485, 15656192);
        registerSpawnEgg(GuardEntity.class, SeventhStringTable.strings[0x373 & ~0x2dac], 101, 10051392, 7555121);
        registerSpawnEgg(VillagerEntity.class, SeventhStringTable.strings[0x1254 & ~0x7cab], 120, 5651507, 12422002);
        register(PrimedTnt.class, SeventhStringTable.strings[0x2357 & 0x4af5], 200);
    }
}
