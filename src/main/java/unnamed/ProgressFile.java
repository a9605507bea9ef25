/*
 * Keeps one player's stat progress in a JSON file and decides which changes to push to the client.
 * load parses the file into the inherited entries map, and save serializes entries back.
 * setProgress records each changed stat in changed and sets dirty when an achievement is gained or
 * lost. sendUpdates drains changed into a StatisticsPacket at most once per 300 ticks unless dirty
 * forces it, while sendAll sends only achieved achievements.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProgressFile extends ProgressTracker
{
	private static final Logger logger = LogManager.getLogger();
	private final Set< StatBase2 > changed = Sets.newHashSet();

	/**
	 * Starts at -300 so the tick check in sendUpdates passes from tick 1. At tick 0 the gap 0 -
	 * (-300) is 300, which is not more than 300, so only the dirty flag would sync then.
	 */
	private int lastSyncTick = -300;
	private final GameServer scheduler;
	private final File saveFile;

	private boolean dirty = false;

	/**
	 * Writes each entry under its stat id, as a plain number when there is no content or as an
	 * object holding the slot value and the content's JSON. If writing the content throws, a
	 * warning is logged and the object is still added with only the slot value.
	 */
	public static String serialize( Map< StatBase2, StatProgress > backingMap )
	{
		JsonObject jsonobject = new JsonObject();

		for ( Entry< StatBase2, StatProgress > entry : backingMap.entrySet() )
		{
			if ( entry.getValue().getContent() != null )
			{
				JsonObject jsonobject1 = new JsonObject();
				jsonobject1.addProperty( w.q[0x25f & 0x2df], entry.getValue().getSlotIndex() );

				try
				{
					jsonobject1.add( t.q[0x2277 & 0x657], entry.getValue().getContent().writeJson() );
				}
				catch ( Throwable throwable )
				{
					logger.warn( o.q[~0x2484 & 0x76c] + entry.getKey().getFormattedText()
					             + o.q[0x4369 & 0x136b], throwable );
				}

				jsonobject.add( entry.getKey().statId, jsonobject1 );
			}
			else
			{
				jsonobject.addProperty( entry.getKey().statId, entry.getValue().getSlotIndex() );
			}
		}

		return jsonobject.toString();
	}

	/**
	 * Accepts both forms that serialize writes. A root that is not a JSON object yields an empty
	 * map, and the parser itself may throw JsonParseException, which load catches.
	 */
	public Map< StatBase2, StatProgress > parseProgress( String json )
	{
		JsonElement jsonelement = ( new JsonParser() ).parse( json );

		if ( !jsonelement.isJsonObject() )
		{
			return Maps.newHashMap();
		}
		else
		{
			JsonObject jsonobject = jsonelement.getAsJsonObject();
			Map< StatBase2, StatProgress > shit = Maps.newHashMap();

			for ( Entry< String, JsonElement > entry : jsonobject.entrySet() )
			{
				StatBase2 statbase = AchievementRegistry.getByName( entry.getKey() );

				// Keys with no registered stat are logged and dropped, so they are missing from
				// the file after the next save.
				if ( statbase != null )
				{
					StatProgress slot = new StatProgress();

					// A bare number is the slot value; any other primitive, or an array, leaves
					// the slot value unset.
					if ( entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber() )
					{
						slot.setSlotIndex( entry.getValue().getAsInt() );
					}
					else if ( entry.getValue().isJsonObject() )
					{
						JsonObject jsonobject1 = entry.getValue().getAsJsonObject();

						if ( jsonobject1.has( w.q[0x77f & ~0x5d20] ) && jsonobject1.get( w.q[0x5a5f & ~0x7ca0] ).isJsonPrimitive()
						     && jsonobject1.get( w.q[~0x5d20 & 0x577f] ).getAsJsonPrimitive().isNumber() )
						{
							slot.setSlotIndex( jsonobject1.getAsJsonPrimitive( w.q[~0x3d20 & 0x75f] ).getAsInt() );
						}

						// Content is rebuilt by calling the stat class's public no-argument
						// constructor through reflection and then readJson. Any failure is logged,
						// and the slot is kept without content.
						if ( jsonobject1.has( t.q[0x3df & 0x2257] ) && statbase.getStatClass() != null )
						{
							try
							{
								Constructor< ? > con = statbase.getStatClass().getConstructor();
								JsonBacked jsonBacked = ( JsonBacked ) con.newInstance();
								jsonBacked.readJson( jsonobject1.get( t.q[0x5377 & 0xad7] ) );

								slot.setContent( jsonBacked );
							}
							catch ( Throwable throwable )
							{
								logger.warn( o.q[0x67f6 & ~0x6c9a] + this.saveFile, throwable );
							}
						}
					}

					shit.put( statbase, slot );
				}
				else
				{
					logger.warn( o.q[0x536d & ~0x749a] + this.saveFile + o.q[~0x7c89 & 0x2b66] + entry.getKey() + o.q[0x4367 & 0x2bef] );
				}
			}

			return shit;
		}
	}

	public boolean isDirty()
	{
		return dirty;
	}

	/**
	 * Sends only achievements whose progress is above zero and removes those from changed. Other
	 * changed stats and the dirty flag are left as they were.
	 */
	public void sendAll( ServerPlayer player )
	{
		Map< StatBase2, Integer > map = Maps.newHashMap();

		for ( Achievement achievement : Achievements.achievementList )
		{
			if ( isAchieved( achievement ) )
			{
				map.put( achievement, getProgress( achievement ) );
				changed.remove( achievement );
			}
		}

		player.connection.sendPacket( new StatisticsPacket( map ) );
	}

	/**
	 * Overwrites the whole file with the current entries; an IOException is logged, not thrown.
	 */
	public void save()
	{
		try
		{
			FileUtils.writeStringToFile( saveFile, serialize( entries ) );
		}
		catch ( IOException e )
		{
			logger.error( o.q[0x379 & 0x27e1], e );
		}
	}

	public ProgressFile( GameServer scheduler, File saveFile )
	{
		this.scheduler = scheduler;
		this.saveFile = saveFile;
	}

	@Override
	public void setProgress( PlayerEntity player, StatBase2 statBase2, int i )
	{
		// The progress before the change is only needed for achievements, to tell when it crosses
		// zero.
		int oldProgress = statBase2.isAchievement() ? getProgress( statBase2 ) : 0;
		super.setProgress( player, statBase2, i );
		changed.add( statBase2 );

		// An achievement going from zero to positive, or back to zero, sets dirty so the next
		// sendUpdates syncs at once. The chat message goes out only when scheduler.canSaveChunks()
		// is true.
		if ( statBase2.isAchievement() && oldProgress == 0 && i > 0 )
		{
			dirty = true;
			if ( scheduler.canSaveChunks() )
			{
				scheduler.getWorldManager().sendMessage( new FormattedText( o.q[0x4be2 & 0x236a], player.getDisplayName(), statBase2.getChatComponent() ) );
			}
		}

		if ( statBase2.isAchievement() && oldProgress > 0 && i == 0 )
		{
			dirty = true;
			if ( scheduler.canSaveChunks() )
			{
				scheduler.getWorldManager().sendMessage( new FormattedText( o.q[0x63eb & 0xf77], player.getDisplayName(), statBase2.getChatComponent() ) );
			}
		}
	}

	public boolean hasAchievement( Achievement achievement )
	{
		return isAchieved( achievement );
	}

	/** Answers a client's stats request with the stats that changed. */
	public void award( ServerPlayer player )
	{
		sendUpdates( player );
	}

	public void sendUpdates( ServerPlayer player )
	{
		int j = scheduler.getTickCounter();
		Map< StatBase2, Integer > map = Maps.newHashMap();

		// Syncs when dirty or when more than 300 ticks have passed. Example: a sync at tick 1000
		// gives none at 1300 (gap 300) and one at 1301. A packet is sent either way, and it is
		// empty when no sync is due.
		if ( dirty || j - lastSyncTick > 300 )
		{
			lastSyncTick = j;

			for ( StatBase2 statbase : drainChanged() )
			{
				map.put( statbase, getProgress( statbase ) );
			}
		}

		player.connection.sendPacket( new StatisticsPacket( map ) );
	}

	/**
	 * Drains the set of stats that need synchronization from this statfile
	 */
	public Set< StatBase2 > drainChanged()
	{
		// Copies before clearing so the returned set is not emptied along with changed; also
		// resets dirty.
		Set< StatBase2 > set = Sets.newHashSet( changed );
		changed.clear();
		dirty = false;
		return set;
	}

	/**
	 * Queues every stat now in entries for the next sync; load does not do this by itself.
	 */
	public void markAllChanged()
	{
		for ( StatBase2 statBase : entries.keySet() )
		{
			changed.add( statBase );
		}
	}

	public void load()
	{
		if ( saveFile.isFile() )
		{
			try
			{
				// Entries are cleared before the file is read, so if reading or parsing throws,
				// the map is left empty and the error is only logged. A missing file leaves
				// entries untouched.
				entries.clear();
				entries.putAll( parseProgress( FileUtils.readFileToString( saveFile ) ) );
			}
			catch ( IOException ioexception )
			{
				logger.error( o.q[0x477f & 0x3bdf] + saveFile, ioexception );
			}
			catch ( JsonParseException jsonparseexception )
			{
				logger.error( o.q[0x5379 & 0x364] + saveFile, jsonparseexception );
			}
		}
	}
}
