/*
 * Spawn data holding the hasHat and charged flags that Berserker.onInitialSpawn reads.
 */
package unnamed;

class EntityData implements SpawnData {
	public boolean hasHat;
	public boolean charged = false;
	
	EntityData(boolean charged, boolean hasHat){
		this.hasHat = false;
		this.charged = charged;
		this.hasHat = hasHat;
	}
}
