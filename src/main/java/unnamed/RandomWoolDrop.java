/*
 * Spawn data carrying one effect id, which stays 0 until randomize picks one of four effects.
 */
package unnamed;

import java.util.Random;

public class RandomWoolDrop implements SpawnData {
    public int itemId;
    
    public void randomize(Random random) {
        // nextInt(5) returns 0 to 4. Both 0 and 1 select SPEED, so SPEED has a 2-in-5 chance and
        // each of the other three effects has a 1-in-5 chance.
        int i = random.nextInt(5);
        if (i <= 1)
            this.itemId = MobEffect.SPEED.id;
        else if (i <= 2)
            this.itemId = MobEffect.STRENGTH.id;
        else if (i <= 3)
            this.itemId = MobEffect.REGENERATION.id;
        else if (i <= 4)
            this.itemId = MobEffect.INVISIBILITY.id;
    }
}
