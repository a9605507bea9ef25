/*
 * Builds random names from a fixed syllable list split once per instance. Each name has 3 or 4
 * syllables, from nextInt(2) + 3, joined by a table separator. Callers share INSTANCE, so setSeed
 * affects the names every later caller gets.
 */
package unnamed;

import java.util.Random;

public class NameGenerator {

	private final Random random = new Random();
	private final String[] syllables = StringTable2.strings[0x503e & ~0x7cc1].split(Strings3.strings[0x5df & 0x2b9f]);
	private static final NameGenerator INSTANCE = new NameGenerator();

	public String generateName() {
		int i = this.random.nextInt(2) + 3;
		String s = Strings3.strings[~0x5f3b & 0x4911];

		for (int j = 0; j < i; ++j) {
			if (j > 0) {
				s = s + Strings3.strings[0x4fbf & 0x19f];
			}

			s = s + this.syllables[this.random.nextInt(this.syllables.length)];
		}

		return s;
	}

	public void setSeed(long pSeed) {
		this.random.setSeed(pSeed);
	}

	public static NameGenerator getInstance() {
		return INSTANCE;
	}
}
