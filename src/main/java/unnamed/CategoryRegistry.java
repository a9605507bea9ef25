/*
 * Maps exact entity classes to a MonsterType. The table is filled once by the static initializer
 * and is read only through getCategory.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class CategoryRegistry {
	/**
	 * The keys are raw Class objects. The only writes to this private map happen in the static
	 * block below, so its contents are fixed once the class has been initialized.
	 */
	private static final HashMap<Class, MonsterType> categoryMap = Maps.newHashMap();
	
	static {
		// Every entry is COMMON except Squid and PassengerEntity, which are AQUATIC.
		categoryMap.put(Bat.class, MonsterType.COMMON);
		categoryMap.put(Chicken.class, MonsterType.COMMON);
		categoryMap.put(Cow.class, MonsterType.COMMON);
		categoryMap.put(HorseEntity.class, MonsterType.COMMON);
		categoryMap.put(MushroomCow.class, MonsterType.COMMON);
		categoryMap.put(Ocelot.class, MonsterType.COMMON);
		categoryMap.put(Pig.class, MonsterType.COMMON);
		categoryMap.put(GuardEntity.class, MonsterType.COMMON);
		categoryMap.put(SheepEntity.class, MonsterType.COMMON);
		categoryMap.put(SnowGolem.class, MonsterType.COMMON);
		categoryMap.put(Squid.class, MonsterType.AQUATIC);
		categoryMap.put(IronGolem.class, MonsterType.COMMON);
		categoryMap.put(WolfEntity.class, MonsterType.COMMON);
		categoryMap.put(VillagerEntity.class, MonsterType.COMMON);
		categoryMap.put(DragonEntity.class, MonsterType.COMMON);
		categoryMap.put(WitherBoss.class, MonsterType.COMMON);
		categoryMap.put(PoweredCreature.class, MonsterType.COMMON);
		categoryMap.put(CaveSpider.class, MonsterType.COMMON);
		categoryMap.put(Creeper.class, MonsterType.COMMON);
		categoryMap.put(Enderman.class, MonsterType.COMMON);
		categoryMap.put(Wisp.class, MonsterType.COMMON);
		categoryMap.put(Ghast.class, MonsterType.COMMON);
		categoryMap.put(Giant.class, MonsterType.COMMON);
		categoryMap.put(PassengerEntity.class, MonsterType.AQUATIC);
		categoryMap.put(MagmaCube.class, MonsterType.COMMON);
		categoryMap.put(ZombieVillager.class, MonsterType.COMMON);
		categoryMap.put(Silverfish.class, MonsterType.COMMON);
		categoryMap.put(Skeleton.class, MonsterType.COMMON);
		categoryMap.put(Slime.class, MonsterType.COMMON);
		categoryMap.put(SpiderEntity.class, MonsterType.COMMON);
		categoryMap.put(RaiderEntity.class, MonsterType.COMMON);
		categoryMap.put(Berserker.class, MonsterType.COMMON);
	}

	/**
	 * HashMap.get matches only the exact class object used as a key. A subclass of a listed class,
	 * any unlisted class and a null argument all return null, so callers must handle a missing
	 * category.
	 */
	public static MonsterType getCategory(Class clazz) {
		return categoryMap.get(clazz);
	}
}
