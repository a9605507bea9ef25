/*
 * Turns an integer bit pattern into a list of MobEffectInstance objects and into a blended RGB
 * color, using short text specs. applySpec rewrites bits by setting, clearing, toggling or
 * checking single bits. parseSpecRange scores a spec against bits by testing bits and counting set
 * bits. buildEffects scores each registered effect's nameMap spec, and a positive score becomes
 * its potency and so its duration. The effect's colorMap spec gives its amplifier. levelFor
 * averages the resulting colors and caches them per bit pattern in levelCache until clearCache
 * runs, while bitsToIndex packs bits 1 to 5 into an index into nameTable.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BeaconEffectUtil {

	/**
	 * Constants written in the token syntax applySpec reads; traced on bits 0, SPEC_BRAVO clears
	 * bit 0, sets bit 3, clears bit 4 and sets bit 13, giving 8 + 8192 = 8200.
	 */
	public static final String SPEC_ALPHA = "+0-1-2+3&4-4+13";
	public static final String SPEC_BRAVO = "-0+3-4+13";
	public static final String SPEC_CHARLIE = "+14&13-13";
	public static final String SPEC_DELTA = "-0+1+2-3+13&4-4";
	public static final String SPEC_ECHO = "+0-1+2+3+13&4-4";
	public static final String SPEC_FOXTROT = "+0+1-2-3&4-4+13";
	public static final String SPEC_GOLF = "+0-1+2-3&4-4+13";
	public static final String SPEC_HOTEL = "+0-1-2-3&4-4+13";
	public static final String SPEC_INDIA = "-0+1-2-3&4-4+13";
	public static final String SPEC_JULIET = "-5+6-7";
	public static final String SPEC_KILO = "+0+1-2+3&4-4+13";
	public static final String SPEC_LIMA = "-0-1+2-3&4-4+13";
	public static final String SPEC_MIKE = "+5-6-7";

	/**
	 * Effect id to a spec whose parseSpecRange score becomes the amplifier in buildEffects; a
	 * negative score is raised to 0, and an id with no entry gets amplifier 0.
	 */
	private static final Map colorMap;
	/**
	 * Holds 32 entries, one for each value 0 to 31 that bitsToIndex can return.
	 */
	private static final String[] nameTable;
	/**
	 * Bit pattern to the color levelFor computed with includeAmbient false; entries stay until
	 * clearCache empties the map.
	 */
	private static final Map levelCache;
	/**
	 * Effect id to the spec whose score decides in buildEffects whether the effect appears (score
	 * above 0) and with what potency; ids with no entry never produce an effect.
	 */
	private static final Map nameMap;

	static {
		nameMap = Maps.newHashMap();
		colorMap = Maps.newHashMap();
		levelCache = Maps.newHashMap();
		nameTable = new String[]{StringTable2.strings[0x20f9 & ~0x7506], StringTable2.strings[0x4fb & ~0x7e05],
		        StringTable2.strings[0x43fb & 0xfb], StringTable2.strings[0x41fd & 0x22fc], StringTable2.strings[~0x5902 & 0x41fd],
		        StringTable2.strings[~0x7b00 & 0xfe], StringTable2.strings[0x59ff & ~0x7f00], StringTable2.strings[~0x5eab & 0x7a1],
		        StringTable2.strings[0x19f & ~0x5ebe], StringTable2.strings[0x19c6 & 0x502], StringTable2.strings[0x113b & ~0x34fc],
		        StringTable2.strings[~0x8d3 & 0x104], StringTable2.strings[0x1c5 & 0x3b25], StringTable2.strings[0x1906 & 0x10e],
		        StringTable2.strings[0x4707 & ~0x4e78], StringTable2.strings[0x108 & ~0x76f5], StringTable2.strings[0x50b & 0x11d],
		        StringTable2.strings[0x210a & 0x450b], StringTable2.strings[~0x7ef4 & 0x199b], StringTable2.strings[0x512e & 0x95c],
		        StringTable2.strings[0x21ed & ~0x6cf2], StringTable2.strings[0x10e & 0x112e], StringTable2.strings[0x491f & 0x310f],
		        StringTable2.strings[0x334 & 0x4511], StringTable2.strings[0x2b53 & 0x139], StringTable2.strings[0x21d6 & ~0x66c5],
		        StringTable2.strings[0x39f & 0x2153], StringTable2.strings[~0x52aa & 0x41b4], StringTable2.strings[0x171d & 0x115],
		        StringTable2.strings[0x5196 & 0x156], StringTable2.strings[0xb1f & 0x2117], StringTable2.strings[0x7398 & 0xd3c]};
		nameMap.put(MobEffect.regeneration.getId(), StringTable2.strings[0x213b & ~0x7022]);
		nameMap.put(MobEffect.speed.getId(), StringTable2.strings[0xd5e & 0x113b]);
		nameMap.put(MobEffect.fireResistance.getId(), StringTable2.strings[0x435b & ~0x4660]);
		nameMap.put(MobEffect.instantHealth.getId(), StringTable2.strings[0x351e & 0x13c]);
		nameMap.put(MobEffect.poison.getId(), StringTable2.strings[0x93d & 0x331f]);
		nameMap.put(MobEffect.weakness.getId(), StringTable2.strings[~0x6ee1 & 0x57e]);
		nameMap.put(MobEffect.instantDamage.getId(), MessageConstants.strings[0x99f & ~0x68a0]);
		nameMap.put(MobEffect.slowness.getId(), StringTable2.strings[~0x5ecc & 0x13ac]);
		nameMap.put(MobEffect.strength.getId(), StringTable2.strings[0x4131 & ~0x5ada]);
		nameMap.put(MobEffect.nightVision.getId(), StringTable2.strings[~0x44dd & 0x572]);
		nameMap.put(MobEffect.invisibility.getId(), StringTable2.strings[0x2d27 & ~0x3e9c]);
		nameMap.put(MobEffect.waterBreathing.getId(), StringTable2.strings[0x126 & 0x5124]);
		nameMap.put(MobEffect.jumpBoost.getId(), StringTable2.strings[0x127 & 0x3fe5]);
		colorMap.put(MobEffect.speed.getId(), StringTable2.strings[~0x5ed8 & 0xd2e]);
		colorMap.put(MobEffect.haste.getId(), StringTable2.strings[0x1336 & ~0x32d9]);
		colorMap.put(MobEffect.strength.getId(), StringTable2.strings[0x1a7 & ~0xec9]);
		colorMap.put(MobEffect.regeneration.getId(), StringTable2.strings[~0x3cd8 & 0x1d26]);
		colorMap.put(MobEffect.instantDamage.getId(), StringTable2.strings[0x412e & 0x177]);
		colorMap.put(MobEffect.instantHealth.getId(), StringTable2.strings[0x32e & 0x1b6]);
		colorMap.put(MobEffect.resistance.getId(), StringTable2.strings[0x1b66 & 0x41a7]);
		colorMap.put(MobEffect.poison.getId(), StringTable2.strings[0x1a6 & 0x5377]);
		colorMap.put(MobEffect.jumpBoost.getId(), StringTable2.strings[0x11e6 & 0x13e]);
	}

	/**
	 * Scores one term of a parseSpecRange spec. An inverted term ('!') gives 1 when bit
	 * leftOperand is clear. With a comparison op, it gives 1 when the count of set bits is equal
	 * to (0), greater than (1) or less than (2) leftOperand. Otherwise it gives 1 when the bit is
	 * set. A '*' digit then multiplies the result and a '-' negates it, so '-3*2' on bits 8 gives
	 * -2.
	 */
	private static int evaluateTerm(boolean hasValue, boolean hasMultiplier, boolean hasAdditive, int op,
        int leftOperand, int rightOperand, int bits) {
		int result = 0;
		if (hasValue) result = bitClear(bits, leftOperand);
		else if (op != -1) {
			if (op == 0 && countBits(bits) == leftOperand) result = 1;
			else if (op == 1 && countBits(bits) > leftOperand) result = 1;
			else if (op == 2 && countBits(bits) < leftOperand) result = 1;
		}
		else result = bitSet(bits, leftOperand);
		if (hasMultiplier) result *= rightOperand;
		if (hasAdditive) result *= -1;
		return result;
	}

	/**
	 * levelFor returns cached colors as they are, so changes to effect colors or overrides only
	 * show for a bit pattern after this clears the map.
	 */
	public static void clearCache() {
		levelCache.clear();
	}

	/**
	 * The index uses bits 1 to 5 only, so it always falls within the 32 nameTable entries.
	 */
	public static String nameForBits(int bits) {
		int index = bitsToIndex(bits);
		return nameTable[index];
	}

	/**
	 * Only the includeAmbient false case is cached, keyed by the boxed bit pattern; the true case
	 * rebuilds the list and the average on every call. A null list from buildEffects yields
	 * averageColor's default color.
	 */
	public static int levelFor(int bits, boolean includeAmbient) {
		Integer key = IntegerCache.valueOf(bits);
		if (!includeAmbient) {
			if (levelCache.containsKey(key)) return (Integer) levelCache.get(key);
			else {
				int color = averageColor(buildEffects(key.intValue(), false));
				levelCache.put(key, color);
				return color;
			}
		}
		else return averageColor(buildEffects(key.intValue(), true));
	}

	/**
	 * Applies one applySpec token to a single bit. hasAdditive (the '&' prefix) only checks: if
	 * the bit is clear the whole value becomes 0, otherwise bits pass through unchanged. Otherwise
	 * hasValue ('-') clears the bit, hasMultiplier ('!') flips it, and a bare number sets it; for
	 * example bits 0b0101 with '!2' give 0b0001.
	 */
	private static int applyBit(int bits, int bit, boolean hasValue, boolean hasMultiplier, boolean hasAdditive) {
		if (hasAdditive) {
			if (!isBitSet(bits, bit)) return 0;
		}
		else if (hasValue) bits &= ~(1 << bit);
		else if (hasMultiplier) if ((bits & 1 << bit) == 0) bits |= 1 << bit;
		else bits &= ~(1 << bit);
		else bits |= 1 << bit;
		return bits;
	}

	// 124 is '|' (first positive side wins), 38 is '&' (both sides must be positive)
	private static int parseSpecRange(String spec, int start, int end, int bits) {
		// Scores the characters from start up to, but not including, end; an empty or out-of-range
		// span scores 0. '|' is searched for first, so it binds looser than '&': 'A&B|C' splits at
		// the '|'. A passing '&' pair returns the larger of its two scores.
		if (start < spec.length() && end >= 0 && start < end) {
			int separator = spec.indexOf(124, start);
			if (separator >= 0 && separator < end) {
				int left = parseSpecRange(spec, start, separator - 1, bits);
				if (left > 0) return left;
				else {
					int right = parseSpecRange(spec, separator + 1, end, bits);
					return right > 0 ? right : 0;
				}
			}
			else {
				separator = spec.indexOf(38, start);
				if (separator >= 0 && separator < end) {
					int left = parseSpecRange(spec, start, separator - 1, bits);
					if (left <= 0) return 0;
					else {
						int right = parseSpecRange(spec, separator + 1, end, bits);
						return right <= 0 ? 0 : (left > right ? left : right);
					}
				}
				else {
					// State of the term being read; evaluateTerm folds it into sum when a '!',
					// '-', '+', '=', '<' or '>' follows a number, and once more at the end.
					boolean afterStar = false;
					boolean hasMultiplier = false;
					boolean hasNumber = false;
					boolean inverted = false;
					boolean negative = false;
					int op = -1;
					int number = 0;
					int multiplier = 0;
					int sum = 0;

					for (int i = start; i < end; ++i) {
						char c = spec.charAt(i);
						// A digit after '*' replaces the multiplier, so only the last such digit
						// counts ('*12' multiplies by 2); other digits build the decimal operand.
						if (c >= '0' && c <= '9') if (afterStar) {
							multiplier = c - 48;
							hasMultiplier = true;
						}
						else {
							number = number * 10 + (c - 48);
							hasNumber = true;
						}
						else if (c == '*') afterStar = true;
						else if (c == '!') {
							if (hasNumber) {
								sum += evaluateTerm(inverted, hasMultiplier, negative, op, number, multiplier, bits);
								negative = false;
								afterStar = false;
								hasMultiplier = false;
								hasNumber = false;
								multiplier = 0;
								number = 0;
								op = -1;
							}

							inverted = true;
						}
						else if (c == '-') {
							if (hasNumber) {
								sum += evaluateTerm(inverted, hasMultiplier, negative, op, number, multiplier, bits);
								inverted = false;
								afterStar = false;
								hasMultiplier = false;
								hasNumber = false;
								multiplier = 0;
								number = 0;
								op = -1;
							}

							negative = true;
						}
						else if (c != '=' && c != '<' && c != '>') {
							if (c == '+' && hasNumber) {
								sum += evaluateTerm(inverted, hasMultiplier, negative, op, number, multiplier, bits);
								inverted = false;
								negative = false;
								afterStar = false;
								hasMultiplier = false;
								hasNumber = false;
								multiplier = 0;
								number = 0;
								op = -1;
							}
						}
						else {
							if (hasNumber) {
								sum += evaluateTerm(inverted, hasMultiplier, negative, op, number, multiplier, bits);
								inverted = false;
								negative = false;
								afterStar = false;
								hasMultiplier = false;
								hasNumber = false;
								multiplier = 0;
								number = 0;
								op = -1;
							}

							// The operator applies to the number that follows it, e.g. '>2' scores
							// 1 when three or more bits are set.
							if (c == '=') {
								op = 0;
							}
							else if (c == '<') {
								op = 2;
							}
							else if (c == '>') {
								op = 1;
							}
						}
					}

					// No separator follows the last term, so it is folded in here; for example
					// '+0-1' on bits 1 scores 1 for bit 0 plus a negated 0 for the clear bit 1, a
					// total of 1.
					if (hasNumber) sum += evaluateTerm(inverted, hasMultiplier, negative, op, number, multiplier, bits);

					return sum;
				}
			}
		}
		else return 0;
	}

	/**
	 * Bit 5 maps to 16 down to bit 1 mapping to 1, so bits 38 (0b100110) give 16 + 2 + 1 = 19.
	 */
	public static int bitsToIndex(int bits) {
		return packBits(bits, 5, 4, 3, 2, 1);
	}

	/**
	 * Blends the colors of effects whose isAmbient() is true, weighting each by amplifier + 1. For
	 * example, one 0xFF0000 and one 0x0000FF at amplifier 0 average to 127.5 in red and blue,
	 * which truncates to 0x7F007F. Null or empty input gives the default color, while a non-empty
	 * list where nothing is counted gives 0.
	 */
	public static int averageColor(Collection effects) {
		int defaultColor = 3694022;
		if (effects != null && !effects.isEmpty()) {
			float rSum = 0.0F;
			float gSum = 0.0F;
			float bSum = 0.0F;
			float count = 0.0F;
			for (MobEffectInstance effect : (Collection<MobEffectInstance>) effects) {
				if (effect.isAmbient()) {
					int color = MobEffect.effectsById[effect.getEffectId()].getColor();
					// When DisplayManager.isWriteEnabled() is true, the effect's color is passed
					// through CustomColorLoader.getIndexOverride before it is averaged.
					if (DisplayManager.isWriteEnabled()) color = CustomColorLoader.getIndexOverride(effect.getEffectId(), color);

					for (int i = 0; i <= effect.getAmplifier(); ++i) {
						rSum += (color >> 16 & 255) / 255.0F;
						gSum += (color >> 8 & 255) / 255.0F;
						bSum += (color & 255) / 255.0F;
						count += 1.0F;
					}
				}
			}

			if (count == 0.0F) return 0;
			else
				return (int) (rSum / count * 255.0F) << 16 | (int) (gSum / count * 255.0F) << 8
				        | (int) (bSum / count * 255.0F);
		}
		else {
			// The same override hook, called with id 0, applies to the default color.
			if (DisplayManager.isWriteEnabled()) defaultColor = CustomColorLoader.getIndexOverride(0, defaultColor);
			return defaultColor;
		}
	}

	private static int bitClear(int bits, int bit) {
		return isBitSet(bits, bit) ? 0 : 1;
	}

	/**
	 * Returns false as soon as any effect's isShowIcon() is false, and true for an empty
	 * collection.
	 */
	public static boolean allReady(Collection effects) {
		for (MobEffectInstance effect : (Collection<MobEffectInstance>) effects)
			if (!effect.isShowIcon()) return false;
		return true;
	}

	public static boolean isBitSet(int bits, int bit) {
		return (bits & 1 << bit) != 0;
	}

	/**
	 * Each pass clears the lowest set bit, so the loop runs once per set bit; a negative input
	 * fails bits > 0 at once and counts 0.
	 */
	private static int countBits(int bits) {
		int count;
		for (count = 0; bits > 0; ++count) bits &= bits - 1;
		return count;
	}

	/**
	 * Runs the spec's tokens over bits from left to right through applyBit. A number's prefix
	 * flags take effect when the next '!', '-', '+' or '&' arrives, or when the string ends. In
	 * '&4-4', the check on bit 4 runs first and the '-' then clears it. Any character other than
	 * digits and these four is skipped.
	 */
	public static int applySpec(int bits, String spec) {
		int start = 0;
		int length = spec.length();
		boolean conditional = false;
		boolean clear = false;
		boolean toggle = false;
		boolean hasNumber = false;
		int bit = 0;

		for (int i = start; i < length; ++i) {
			char c = spec.charAt(i);
			if (c >= '0' && c <= '9') {
				bit = bit * 10 + (c - 48);
				hasNumber = true;
			}
			else if (c == '!') {
				if (hasNumber) {
					bits = applyBit(bits, bit, clear, toggle, conditional);
					conditional = false;
					clear = false;
					hasNumber = false;
					bit = 0;
				}

				toggle = true;
			}
			else if (c == '-') {
				if (hasNumber) {
					bits = applyBit(bits, bit, clear, toggle, conditional);
					conditional = false;
					toggle = false;
					hasNumber = false;
					bit = 0;
				}

				clear = true;
			}
			else if (c == '+') {
				if (hasNumber) {
					bits = applyBit(bits, bit, clear, toggle, conditional);
					conditional = false;
					clear = false;
					toggle = false;
					hasNumber = false;
					bit = 0;
				}
			}
			else if (c == '&') {
				if (hasNumber) {
					bits = applyBit(bits, bit, clear, toggle, conditional);
					clear = false;
					toggle = false;
					hasNumber = false;
					bit = 0;
				}

				conditional = true;
			}
		}

		if (hasNumber) bits = applyBit(bits, bit, clear, toggle, conditional);

		// Only bits 0 to 14 survive; bit 14 is the one buildEffects tests for shorter durations
		// and particles.
		return bits & 0x7FFF;
	}

	/**
	 * Builds a 5-bit value from five chosen bit positions, with a as the highest (16) down to e as
	 * the lowest (1).
	 */
	public static int packBits(int bits, int a, int b, int c, int d, int e) {
		return ((isBitSet(bits, a) ? 16 : 0) | (isBitSet(bits, b) ? 8 : 0) | (isBitSet(bits, c) ? 4 : 0)
		        | (isBitSet(bits, d) ? 2 : 0) | (isBitSet(bits, e) ? 1 : 0));
	}

	/**
	 * Scores every registered effect against the bits passed in as color. It skips null effects,
	 * and effects whose isHighlighted() is true unless includeAmbient is set. It returns null
	 * rather than an empty list when no effect scores above 0.
	 */
	public static List buildEffects(int color, boolean includeAmbient) {
		ArrayList effects = null;

		for (MobEffect mobEffect : MobEffect.effectsById) {
			if (mobEffect != null && (!mobEffect.isHighlighted() || includeAmbient)) {
				String durationSpec = (String) nameMap.get(mobEffect.getId());
				if (durationSpec != null) {
					int potency = parseSpecRange(durationSpec, 0, durationSpec.length(), color);
					if (potency > 0) {
						int amplifier = 0;
						String amplifierSpec = (String) colorMap.get(mobEffect.getId());
						if (amplifierSpec != null) {
							amplifier = parseSpecRange(amplifierSpec, 0, amplifierSpec.length(), color);
							if (amplifier < 0) amplifier = 0;
						}

						int duration;
						if (mobEffect.isInstant()) duration = 1;
						else {
							// Potency p gives 1200 × (5p − 2), halved once per amplifier step and
							// then scaled by the effect's multiplier; p = 2 with amplifier 1 gives
							// 9600 shifted to 4800.
							duration = (int) Math.round((1200 * (potency * 3 + (potency - 1) * 2) >> amplifier) * mobEffect.getMultiplier());
							// With bit 14 (16384) set, the duration drops to three quarters, e.g.
							// 3600 becomes round(2700.5) = 2701; the same bit also switches on
							// particles below.
							if ((color & 16384) != 0) duration = (int) Math.round(duration * 0.75D + 0.5D);
						}

						if (effects == null) effects = Lists.newArrayList();
						MobEffectInstance instance = new MobEffectInstance(mobEffect.getId(), duration, amplifier);
						if ((color & 16384) != 0) instance.setShowParticles(true);
						effects.add(instance);
					}
				}
			}
		}

		return effects;
	}

	private static int bitSet(int bits, int bit) {
		return isBitSet(bits, bit) ? 1 : 0;
	}

}
