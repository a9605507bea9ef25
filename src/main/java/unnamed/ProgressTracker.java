/*
 * Holds a player's progress per stat in a concurrent map of StatProgress slots, where a missing
 * slot counts as zero. The setters create a slot on first use. The achievement helpers treat
 * progress above zero as achieved and follow parent links to decide availability and depth.
 * addProgress goes through setProgress, so an override in a subclass sees every change.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ProgressTracker
{
	/**
	 * Tracks statistic progress for a player
	 */
	protected final Map<StatBase2, StatProgress> entries;

	public ProgressTracker()
	{
		this.entries = Maps.newConcurrentMap();
	}

	public int getProgress( StatBase2 statBase2 )
	{
		StatProgress slot = entries.get( statBase2 );

		return slot == null ? 0 : slot.getSlotIndex();
	}

	public int getCount( StatBase2 statBase2 )
	{
		return getProgress( statBase2 );
	}

	public boolean isAchieved( Achievement achievement )
	{
		return getProgress( achievement ) > 0;
	}

	/**
	 * Counts the unachieved ancestors above an unachieved achievement, stopping at the first
	 * achieved one or at the root. Example: parent B is unachieved and B's parent C is achieved;
	 * the loop moves once, from B to C, so the result is 1. With no parent the result is 0 even
	 * when the achievement is not achieved.
	 */
	public int getDepth( Achievement achievement )
	{
		if ( isAchieved( achievement ) )
			return 0;

		int attempt = 0;

		for ( Achievement ancestor = achievement.parent; ancestor != null && !isAchieved( ancestor ); ++attempt )
		{
			ancestor = ancestor.parent;
		}

		return attempt;
	}

	public boolean isAvailable( Achievement achievement )
	{
		return achievement.parent == null || isAchieved( achievement.parent );
	}

	public void setProgress( PlayerEntity player, StatBase2 statBase2, int i )
	{
		StatProgress slot = entries.get( statBase2 );

		if ( slot == null )
		{
			slot = new StatProgress();
			entries.put( statBase2, slot );
		}

		slot.setSlotIndex( i );
	}

	public < T extends JsonBacked > T setData( StatBase2 statBase2, T jsonBacked )
	{
		StatProgress slot = entries.get( statBase2 );

		if ( slot == null )
		{
			slot = new StatProgress();
			entries.put( statBase2, slot );
		}

		slot.setContent( jsonBacked );

		return jsonBacked;
	}

	public < T extends JsonBacked > T getData( StatBase2 statBase2 )
	{
		StatProgress slot = entries.get( statBase2 );

		if ( slot != null )
		{
			return ( T ) slot.getContent();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Adds to the progress of a stat; an achievement only counts once it is available
	 */
	public void addProgress( PlayerEntity player, StatBase2 statBase2, int i )
	{
		// A stat that is not an achievement always adds. An achievement adds only when it has no
		// parent or its parent is achieved. Example: progress 3 plus 2 stores 5.
		if ( !statBase2.isAchievement() || isAvailable( ( Achievement ) statBase2 ) )
		{
			setProgress( player, statBase2, getProgress( statBase2 ) + i );
		}
	}
}
