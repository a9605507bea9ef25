/*
 * Builds the game's statistic objects and keeps them in public static fields and tables. The
 * static initializer creates and registers each single-value stat and allocates four empty per-id
 * tables. init() then fills those tables by walking the block, recipe and conversion registries,
 * links paired block ids through aliasAll after each table, and finally starts Achievements and
 * EntityRegistry. Saved keys are turned back into stats through getByName, and the final fields at
 * the end of the class expose the same stats and tables under the names other code uses.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AchievementRegistry
{
	// Registered stats

	public static StatBase2 hiddenTimeStat;
	public static StatBase2 distanceStat6;
	public static StatBase2 timeSinceDeath;
	public static StatBase2 totalWorldTime;
	public static StatBase2 counterStat15;
	public static StatBase2 damageDealt;
	public static StatBase2 distanceFallen;
	public static StatBase2 counterStat3;
	public static StatBase2 distanceStat1;
	public static List<StatBase2> miscStats = Lists.newArrayList();
	/**
	 * Assigned the same list object as miscStats, not a copy, so stats that aliasStat removes
	 * through miscStats also disappear from this list.
	 */
	public static List<StatBase2> simpleStatList = miscStats;
	public static StatBase2 counterStat20;
	public static StatBase2 counterStat13;
	public static StatBase2 counterStat9;
	public static StatBase2 distanceStat3;
	public static final StatBase2[] breakStats;
	public static StatBase2 counterStat10;
	public static StatBase2 counterStat4;
	public static StatBase2 counterStat26;
	public static StatBase2 counterStat8;
	public static StatBase2 counterStat23;
	public static StatBase2 counterStat2;
	public static StatBase2 leaveGame;
	public static final StatBase2[] entityStats;
	public static StatBase2 distanceStat4;
	public static StatBase2 distanceClimbed;
	public static StatBase2 counterStat22;
	public static final StatBase2[] mineStats;
	public static StatBase2 counterStat7;
	public static StatBase2 counterStat21;
	public static StatBase2 counterStat18;
	public static StatBase2 counterStat25;
	public static StatBase2 counterStat28;
	public static List<StatBase2> allStats = Lists.newArrayList();
	/**
	 * Same list object as allStats, so removals that aliasStat makes show up here too.
	 */
	public static List<StatBase2> statList = allStats;
	public static StatBase2 swimStats;
	public static final StatBase2[] blockStats;
	public static StatBase2 tenthsStat;
	public static StatBase2 counterStat14;
	public static StatBase2 deaths;
	public static StatBase2 distanceWalked;
	public static StatBase2 counterStat6;
	public static StatBase2 counterStat12;
	/**
	 * Filled by registerBlocks with the stat of each keyed block that is not an ItemBlock.
	 */
	public static List < ItemStat > itemStatList = Lists.newArrayList();
	public static StatBase2 counterStat11;
	public static StatBase2 counterStat27;
	public static StatBase2 counterStat1;
	public static StatBase2 counterStat24;
	public static StatBase2 distanceStat7;
	public static StatBase2 distanceStat5;
	public static StatBase2 distanceStat8;
	/**
	 * Filled by registerCrafting with each mining stat it creates; aliasStat removes the stats it
	 * replaces, and allItemStatList at the end of the class is this same list.
	 */
	public static List < ItemStat > blockStatList = Lists.newArrayList();
	public static StatBase2 counterStat17;
	public static StatBase2 distanceStat2;
	public static StatBase2 counterStat19;
	public static StatBase2 hiddenStat;
	public static StatBase2 counterStat5;

	/**
	 * Stats by name, used to look them up when saved progress is read
	 */
	protected static Map< String, StatBase2 > statsByName = Maps.newHashMap();

	public static StatBase2 counterStat16;

	/**
	 * Static field initializers and this block run in the order written, so the lists declared
	 * above already exist here, and the final aliases below this block read the stats and tables
	 * only after this block has set them.
	 */
	static
	{
		// Each stat is built from a key and a display text taken from the string table, with an
		// optional formatter, and the field keeps whatever register() returns. The stats from here
		// through timeSinceDeath are marked hidden before registering.
		hiddenStat = ( new SimpleStat( u.q[0xf50 & ~0x7eac], new FormattedText( u.q[0x2152 & 0x11d5] ) ) ).setHidden().register();
		totalWorldTime = ( new SimpleStat( u.q[0x4b55 & 0x5db], new FormattedText( u.q[~0x1eaa & 0x117b] ), StatBase2.timeFormatter ) ).setHidden().register();
		hiddenTimeStat = ( new SimpleStat( u.q[0x1bdb & 0x2576], new FormattedText( u.q[~0x18a8 & 0x115a] ), StatBase2.timeFormatter ) ).setHidden().register();
		distanceWalked = ( new SimpleStat( u.q[~0x3ea8 & 0x35b], new FormattedText( u.q[~0x72a4 & 0x4153] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceFallen = ( new SimpleStat( u.q[0x554 & ~0x2622], new FormattedText( u.q[0x9f7 & 0x2354] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat1 = ( new SimpleStat( u.q[0x357 & 0x5155], new FormattedText( u.q[~0x7eaa & 0x4b57] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat2 = ( new SimpleStat( u.q[0x2156 & ~0x32a9], new FormattedText( u.q[0x435e & 0x577] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat3 = ( new SimpleStat( u.q[0x1f7 & ~0x2ea0], new FormattedText( u.q[~0x5e88 & 0x55d7] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat4 = ( new SimpleStat( u.q[~0x7e23 & 0x1b58], new FormattedText( u.q[0x4958 & 0x1579] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat5 = ( new SimpleStat( u.q[~0x3626 & 0x55d], new FormattedText( u.q[0x3b59 & 0x1fb] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat6 = ( new SimpleStat( u.q[~0x7a25 & 0x15a], new FormattedText( u.q[~0x7ea5 & 0x21db] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat7 = ( new SimpleStat( u.q[~0x6a20 & 0x215b], new FormattedText( u.q[~0x4220 & 0x437b] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceStat8 = ( new SimpleStat( u.q[~0x24a3 & 0x57e], new FormattedText( u.q[0x37d & ~0x56a1] ), StatBase2.distanceFormatter ) ).setHidden().register();
		swimStats = ( new SimpleStat( u.q[0x5d5d & ~0x7e22], new FormattedText( u.q[0xf5d & ~0x6ea0] ), StatBase2.distanceFormatter ) ).setHidden().register();
		distanceClimbed = ( new SimpleStat( u.q[~0x56a1 & 0x515e], new FormattedText( u.q[~0x32a1 & 0x217f] ), StatBase2.distanceFormatter ) ).setHidden().register();
		leaveGame = ( new SimpleStat( u.q[~0x38a0 & 0x95f], new FormattedText( u.q[0x215f & ~0x7880] ) ) ).setHidden().register();
		timeSinceDeath = ( new SimpleStat( u.q[~0x7e9f & 0x5363], new FormattedText( u.q[0x360 & 0x11e4] ) ) ).setHidden().register();
		// From here on no stat is marked hidden.
		deaths = ( new SimpleStat( u.q[~0x769a & 0x57e3], new FormattedText( u.q[~0x7e9e & 0x4167] ), StatBase2.tenthsFormatter ) ).register();
		tenthsStat = ( new SimpleStat( u.q[0x4366 & 0x21f2], new FormattedText( u.q[~0x3898 & 0x1fa] ), StatBase2.tenthsFormatter ) ).register();
		damageDealt = ( new SimpleStat( u.q[~0x7e8c & 0x1de7], new FormattedText( u.q[0x29fb & 0x4363] ) ) ).register();
		counterStat1 = ( new SimpleStat( u.q[0x3565 & ~0x3c9b], new FormattedText( u.q[0x51ee & ~0x7a9b] ) ) ).register();
		counterStat2 = ( new SimpleStat( u.q[~0x7688 & 0x136d], new FormattedText( u.q[~0x4a90 & 0x1e5] ) ) ).register();
		counterStat3 = ( new SimpleStat( u.q[~0x1e98 & 0x196e], new FormattedText( u.q[0xb77 & ~0x7a19] ) ) ).register();
		counterStat4 = ( new SimpleStat( u.q[0x3e7 & ~0x6e90], new FormattedText( u.q[0x1e7 & ~0x6c88] ) ) ).register();
		counterStat5 = ( new SimpleStat( u.q[0x2779 & 0x4168], new FormattedText( u.q[~0x7e97 & 0x69e8] ) ) ).register();
		counterStat6 = ( new SimpleStat( u.q[0x2f6b & 0x17d], new FormattedText( u.q[0x2369 & ~0x7614] ) ) ).register();
		counterStat7 = ( new SimpleStat( u.q[0x16f & ~0x7a95], new FormattedText( u.q[~0x1c95 & 0x1eb] ) ) ).register();
		counterStat8 = ( new SimpleStat( u.q[0x116f & 0x36b], new FormattedText( u.q[0x157f & 0x16b] ) ) ).register();
		counterStat9 = ( new SimpleStat( u.q[~0x6e92 & 0x36c], new FormattedText( u.q[0x116c & 0x16e] ) ) ).register();
		counterStat10 = ( new SimpleStat( u.q[0x616d & 0x5ed], new FormattedText( u.q[~0x7a82 & 0x21ed] ) ) ).register();
		counterStat11 = ( new SimpleStat( u.q[~0x7a80 & 0x296e], new FormattedText( u.q[~0x2e91 & 0x17e] ) ) ).register();
		counterStat12 = ( new SimpleStat( u.q[0x3dff & 0x16f], new FormattedText( u.q[~0x7e80 & 0x456f] ) ) ).register();
		counterStat13 = ( new SimpleStat( u.q[0x3b70 & ~0x7e07], new FormattedText( u.q[0x571 & ~0x2c8d] ) ) ).register();
		counterStat14 = ( new SimpleStat( u.q[0x771 & ~0x6e80], new FormattedText( u.q[0x1171 & 0x437f] ) ) ).register();
		counterStat15 = ( new SimpleStat( u.q[0x77b & 0x172], new FormattedText( u.q[0x572 & 0x11f7] ) ) ).register();
		counterStat16 = ( new SimpleStat( u.q[~0x5e8c & 0x173], new FormattedText( u.q[0x21f3 & 0x573] ) ) ).register();
		counterStat17 = ( new SimpleStat( u.q[~0x7e89 & 0x257c], new FormattedText( u.q[~0x7e8b & 0x11ff] ) ) ).register();
		counterStat18 = ( new SimpleStat( u.q[0x4175 & 0x975], new FormattedText( u.q[0x375 & 0x697f] ) ) ).register();
		counterStat19 = ( new SimpleStat( u.q[0x377 & 0x5976], new FormattedText( u.q[0x7376 & ~0x7601] ) ) ).register();
		counterStat20 = ( new SimpleStat( u.q[0x17f & 0x3977], new FormattedText( u.q[0x1577 & 0x6177] ) ) ).register();
		counterStat21 = ( new SimpleStat( u.q[~0x687 & 0x379], new FormattedText( u.q[0x4978 & 0x3fc] ) ) ).register();
		counterStat22 = ( new SimpleStat( u.q[0x2d79 & 0x17d], new FormattedText( u.q[~0x7886 & 0x1ff] ) ) ).register();
		counterStat23 = ( new SimpleStat( u.q[0x497a & ~0x7a81], new FormattedText( u.q[~0x7a85 & 0x337f] ) ) ).register();
		counterStat24 = ( new SimpleStat( u.q[0xd7b & ~0x7e04], new FormattedText( u.q[0xd7f & 0x217b] ) ) ).register();
		counterStat25 = ( new SimpleStat( u.q[0x6d7c & ~0x7e82], new FormattedText( u.q[0x11fc & ~0x7e81] ) ) ).register();
		counterStat26 = ( new SimpleStat( u.q[0x17f & 0x2f7d], new FormattedText( u.q[0x277d & 0x197d] ) ) ).register();
		counterStat27 = ( new SimpleStat( u.q[0x397e & ~0x7e81], new FormattedText( u.q[0x137f & 0x497f] ) ) ).register();
		counterStat28 = ( new SimpleStat( u.q[0x5a6 & ~0x7c7f], new FormattedText( u.q[0x6188 & ~0x627e] ) ) ).register();
		// The per-id tables start all null and are filled only by init(). mineStats is indexed by
		// Block2.getId and the others by Block.getRawId. An id at or past the table size (4096 or
		// 32000) throws ArrayIndexOutOfBoundsException.
		mineStats = new StatBase2[ 4096 ];
		entityStats = new StatBase2[ 32000 ];
		blockStats = new StatBase2[ 32000 ];
		breakStats = new StatBase2[ 32000 ];
	}

	/**
	 * Links the stats of each block pair below, so that both ids end up sharing one stat
	 */
	private static void aliasAll( StatBase2[] stat )
	{
		// Pairs are handled in this order, and a later pair's result can depend on an earlier one
		// when they share an id.
		aliasStat( stat, Blocks.fromBlock1, Blocks.toBlock1 );
		aliasStat( stat, Blocks.fromBlock2, Blocks.toBlock2 );
		aliasStat( stat, Blocks.fromBlock3, Blocks.toBlock3 );
		aliasStat( stat, Blocks.fromBlock4, Blocks.toBlock4 );
		aliasStat( stat, Blocks.fromBlock5, Blocks.toBlock5 );
		aliasStat( stat, Blocks.fromBlock6, Blocks.toBlock6 );
		aliasStat( stat, Blocks.fromBlock7, Blocks.toBlock7 );
		aliasStat( stat, Blocks.fromBlock8, Blocks.toBlock8 );
		aliasStat( stat, Blocks.fromBlock9, Blocks.toBlock9 );
		aliasStat( stat, Blocks.fromBlock10, Blocks.toBlock10 );
		aliasStat( stat, Blocks.fromBlock11, Blocks.toBlock11 );
		aliasStat( stat, Blocks.fromBlock12, Blocks.toBlock12 );
		// Both of the last two pairs target sharedTarget. Traced: if sharedTarget is empty and
		// fromBlock13 holds stat X, the first call stores X at sharedTarget. In the second call
		// sharedTarget is no longer null, so fromBlock14's own stat is removed from the lists and
		// its slot is set to X, leaving all three ids on X.
		aliasStat( stat, Blocks.fromBlock13, Blocks.sharedTarget );
		aliasStat( stat, Blocks.fromBlock14, Blocks.sharedTarget );
	}

	private static void registerItems()
	{
		// Only damageable blocks that have a registry key get a breakStats entry; every other slot
		// stays null.
		for ( Block item : Block.registry )
		{
			if ( item != null )
			{
				int j = Block.getRawId( item );
				// A null key skips the block, so no stat is created for a block missing from the
				// registry.
				String s = getStatKey( item );

				if ( s != null && item.isDamageable() )
				{
					breakStats[ j ] = ( new ItemStat( u.q[0x14b & ~0x5c34], s, new FormattedText( u.q[0x5b4c & 0x15d], new ItemStack( item ).toTextComponent() ), item ) ).register();
				}
			}
		}

		// Aliasing runs only after the table is complete, because aliasStat decides by whether
		// each slot is already null.
		aliasAll( breakStats );
	}

	/**
	 * Builds and registers a stat whose key is a table prefix followed by the entity's name.
	 * Returns null without registering anything when EntityRegistry has no name for the egg's id.
	 */
	public static StatBase2 createStat( SpawnEggInfo egg )
	{
		String entityName = EntityRegistry.getNameById( egg.id );

		if ( entityName == null )
		{
			return null;
		}
		else
		{
			StatBase2 stat = new StatBase2( u.q[~0x6e12 & 0x495f] + entityName, new FormattedText( u.q[0x16e & 0x49de], new FormattedText( e.q[0x9b5 & 0x47b5] + entityName + w.q[~0x3e00 & 0xde] ) ) );
			return stat.register();
		}
	}

	/**
	 * Turns a block's registry key into a stat key by replacing every ':' with '.', so a key
	 * written as ns:path becomes ns.path. Returns null when the block has no key, which every
	 * caller uses to skip it.
	 */
	private static String getStatKey( Block block )
	{
		ResourceLocation location = Block.registry.getKey( block );
		return location != null ? location.toString().replace( ':', '.' ) : null;
	}

	/**
	 * Every table slot reads null until this method runs. Each register step fills its own table
	 * and aliases it before the next starts. registerCrafting comes first, so mineStats and
	 * blockStatList are filled before the later aliasStat calls, which can remove entries from
	 * blockStatList.
	 */
	public static void init()
	{
		registerCrafting();
		registerBlocks();
		registerItems();
		registerEntities();
		Achievements.init();
		EntityRegistry.init();
	}

	/**
	 * Returns null for a name that is not in statsByName; ProgressFile.parseProgress logs and
	 * drops saved entries in that case.
	 */
	public static StatBase2 getByName( String name )
	{
		return statsByName.get( name );
	}

	/**
	 * Register {@link Block} statistics
	 */
	private static void registerBlocks()
	{
		for ( Block item : Block.registry )
		{
			// Every keyed block gets a blockStats entry, whether or not it is an ItemBlock.
			if ( item != null )
			{
				int j = Block.getRawId( item );
				String s = getStatKey( item );

				if ( s != null )
				{
					blockStats[ j ] = ( new ItemStat( u.q[0x435b & 0x1149], s, new FormattedText( u.q[0x63eb & 0x154a], new ItemStack( item ).toTextComponent() ), item ) ).register();

					// ItemBlock stats stay in the table but are left out of itemStatList.
					if ( !( item instanceof ItemBlock ) )
					{
						itemStatList.add( ( ItemStat ) blockStats[ j ] );
					}
				}
			}
		}

		aliasAll( blockStats );
	}

	/**
	 * Works like createStat, including returning null for an unnamed id, but takes a different key
	 * prefix and different text strings from the tables.
	 */
	public static StatBase2 createStatAlt( SpawnEggInfo egg )
	{
		String entityName = EntityRegistry.getNameById( egg.id );

		if ( entityName == null )
		{
			return null;
		}
		else
		{
			StatBase2 stat = new StatBase2( u.q[~0x52b0 & 0x1ef] + entityName, new FormattedText( e.q[~0x2c08 & 0x9bf], new FormattedText( e.q[0x11f5 & 0x47b7] + entityName + w.q[0x8fe & 0x6df] ) ) );
			return stat.register();
		}
	}

	/**
	 * Merges two table slots. If the source has a stat and the target is empty, the target gets
	 * the source's stat and both ids share it. Otherwise, when the source is empty or the target
	 * is already set, the source's stat is removed from allStats, blockStatList and miscStats, and
	 * the source slot takes the target's value. That value may be null, so both slots can end up
	 * empty.
	 */
	private static void aliasStat( StatBase2[] stat, Block2 source, Block2 target )
	{
		int j = Block2.getId( source );
		int k = Block2.getId( target );

		if ( stat[ j ] != null && stat[ k ] == null )
		{
			stat[ k ] = stat[ j ];
		}
		else
		{
			allStats.remove( stat[ j ] );
			blockStatList.remove( stat[ j ] );
			miscStats.remove( stat[ j ] );
			stat[ j ] = stat[ k ];
		}
	}

	private static void registerEntities()
	{
		// Collects the outputs of every recipe handler and every conversion result into one set,
		// so an output reached by several recipes or conversions gets a single stat.
		Set set = Sets.newHashSet();
		Iterator<Recipe> iterator = RecipeRegistry.getInstance().getHandlers().iterator();

		while ( iterator.hasNext() )
		{
			Recipe rec = iterator.next();

			// Recipes without an output are skipped, so getItemFunction is only called on non-null
			// outputs.
			if ( rec.getRecipeOutput() != null )
			{
				set.add( rec.getRecipeOutput().getItemFunction() );
			}
		}

		Collection < ItemStack > coll = ConversionRegistry.getInstance().getConversions().values();

		for ( ItemStack stk : coll )
		{
			set.add( stk.getItemFunction() );
		}

		for ( Object o : set )
		{
			Block item = ( Block ) o;

			// A HashSet accepts one null element, so the set can hold null and it is checked here.
			if ( item != null )
			{
				int j = Block.getRawId( item );
				String s = getStatKey( item );

				if ( s != null )
				{
					entityStats[ j ] = ( new ItemStat( u.q[~0x7eba & 0x41c7], s, new FormattedText( u.q[~0x7e98 & 0x6356], new ItemStack( item ).toTextComponent() ), item ) ).register();
				}
			}
		}

		aliasAll( entityStats );
	}

	/**
	 * Walks Block2.REGISTRY rather than the Block registry and fills mineStats by Block2.getId. A
	 * key gets a stat only when its Block exists and has a registry key and the Block2 is
	 * transparent; each such stat is also added to blockStatList.
	 */
	private static void registerCrafting()
	{
		for ( Block2 blockKey : Block2.REGISTRY )
		{
			Block block = Block.getByKey( blockKey );

			if ( block != null )
			{
				int j = Block2.getId( blockKey );
				String s = getStatKey( block );

				if ( s != null && blockKey.isTransparent() )
				{
					// The display stack is built from the Block2 key, while the stat itself is
					// tied to the Block found for that key.
					mineStats[ j ] = ( new ItemStat( u.q[0x1147 & 0x157], s, new FormattedText( u.q[0x61ca & ~0x7482], new ItemStack( blockKey ).toTextComponent() ), block ) ).register();
					blockStatList.add( ( ItemStat ) mineStats[ j ] );
				}
			}
		}

		aliasAll( mineStats );
	}

	/** The per-item and per-block tables and the counters under the names their callers use. */
	public static final StatBase2[] objectUseStats = blockStats, ITEM_USE_STATS = blockStats, STATS = blockStats, USED_STATS = blockStats, useStats = blockStats;
	public static final StatBase2[] BROKEN_STATS = breakStats, FINISHED_STATS = entityStats, craftStats = entityStats;
	public static final StatBase2[] BLOCK_STATS = mineStats, BLOCK_MINED_STATS = mineStats, MINE_BLOCK = mineStats, MINE_BLOCK_STATS = mineStats;
	public static final List<ItemStat> allItemStatList = blockStatList;
	/**
	 * Unlike the table aliases, these copy the stat held when the class initialized. If one of the
	 * public non-final fields above is reassigned later, the matching name here still holds the
	 * old stat.
	 */
	public static final StatBase2 DEATHS = damageDealt, PLAY_TIME = hiddenTimeStat, fishLootStat = counterStat4, junkLootStat = counterStat5, treasureLootStat = counterStat6;
	public static final StatBase2 TALK_TO_VILLAGER = counterStat7, HARVEST_CROP = counterStat9, INTERACT_WITH_BREWING_STAND = counterStat14, BEACON_OPEN_STAT = counterStat15;
	public static final StatBase2 INSPECT_DROPPER = counterStat16, INSPECT_HOPPER = counterStat17, INSPECT_DISPENSER = counterStat18, NOTE_PLAYED = counterStat19, NOTE_TAPPED = counterStat20;
	public static final StatBase2 PLACE_HEAD = counterStat21, OPEN_ENDER_CHEST = counterStat23, PLAY_RECORD_STAT = counterStat25, BREW_POTION = counterStat26;
	public static final StatBase2 jumps = leaveGame, drops = timeSinceDeath, minutesPlayed = totalWorldTime, damageTaken = tenthsStat, mobKills = counterStat1, playerKills = counterStat3;
	public static final StatBase2 distanceCrouched = distanceFallen, distanceSprinted = distanceStat1, distanceSwum = distanceStat2, distanceFlown = distanceStat5, distanceDove = distanceStat6;
	public static final StatBase2 distanceByMinecart = distanceStat7, distanceByBoat = distanceStat8, distanceByPig = swimStats, distanceByVillager = distanceClimbed;
	public static final StatBase2 DAMAGE_DEALT = deaths, DISTANCE_FALLEN = distanceStat3, DISTANCE_CLIMBED = distanceStat4;
}
