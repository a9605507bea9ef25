/*
 * Null-tolerant string helpers for stripping affixes, splitting and matching. Most return the
 * input unchanged when an argument is null. matchesPattern() takes two wildcard characters. The
 * first splits the pattern into pieces that must appear in order. The second matches any single
 * character inside a piece.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringHelper
{
	public static boolean equalsNullSafe(Object o1, Object o2)
	{
		// Tries equals in both directions, so a true from either object's equals counts.
		return o1 == o2 ? true : (o1 != null && o1.equals(o2) ? true : o2 != null && o2.equals(o1));
	}

	private static boolean containsChar(char chr, String str)
	{
		for (int i = 0; i < str.length(); ++i)
		{
			if (str.charAt(i) == chr)
			{
				return true;
			}
		}

		return false;
	}

	public static String removePrefix(String spr, String p)
	{
		if (spr != null && p != null)
		{
			// Removes the prefix once; "aab" with prefix "a" gives "ab".
			if (spr.startsWith(p))
			{
				spr = spr.substring(p.length());
			}

			return spr;
		}
		else
		{
			return spr;
		}
	}

	public static String stripAffixes(String spr, String[] aprefix, String[] asuffix)
	{
		// The prefix is removed first, then the suffix.
		spr = stripPrefixes(spr, aprefix);
		spr = removeSuffixes(spr, asuffix);
		return spr;
	}

	public static String stripAffixesOne(String spr, String prefix, String suffix)
	{
		String[] astring = new String[]{prefix};
		String[] astring1 = new String[]{suffix};
		return stripAffixes(spr, astring, astring1);
	}

	public static boolean endsWithAny(String spr, String[] ends)
	{
		if (spr == null)
		{
			return false;
		}
		else if (ends == null)
		{
			return false;
		}
		else
		{
			for (String s1 : ends)
			{
				if (spr.endsWith(s1))
				{
					return true;
				}
			}

			return false;
		}
	}

	public static String removeSuffix(String spr, String s)
	{
		if (spr != null && s != null)
		{
			if (spr.endsWith(s))
			{
				spr = spr.substring(0, spr.length() - s.length());
			}

			return spr;
		}
		else
		{
			return spr;
		}
	}

	public static boolean isBlank(String str)
	{
		return str == null || str.trim().length() <= 0;
	}

	public static String stripPrefixes(String spr, String[] apfx)
	{
		if (spr != null && apfx != null)
		{
			int i = spr.length();

			for (String s1 : apfx)
			{
				// Removes at most one prefix: the first in array order that shortens the string.
				// An empty prefix changes nothing, so the loop goes on.
				spr = removePrefix(spr, s1);

				int j = spr.length();

				if (j != i)
				{
					break;
				}
			}

			return spr;
		}
		else
		{
			return spr;
		}
	}

	private static boolean equalsIgnoring(String spr, String pattern, char ignore)
	{
		if (spr != null && pattern != null)
		{
			if (spr.length() != pattern.length())
			{
				return false;
			}
			else
			{
				for (int i = 0; i < pattern.length(); ++i)
				{
					char c0 = pattern.charAt(i);

					// Positions holding the ignore character in the pattern match anything; with
					// '?', "a?c" matches "abc".
					if (c0 != ignore && spr.charAt(i) != c0)
					{
						return false;
					}
				}

				return true;
			}
		}
		else
		{
			// With a null argument, the result is true only when both are null.
			return spr == pattern;
		}
	}

	public static boolean matchesPattern(String spr, String pattern, char ignore, char asteriskIgnore)
	{
		if (pattern != null && spr != null)
		{
			if (pattern.indexOf(ignore) < 0)
			{
				// Without the splitting character, a plain or per-character comparison is used.
				return pattern.indexOf(asteriskIgnore) < 0 ? pattern.equals(spr) : equalsIgnoring(spr, pattern, asteriskIgnore);
			}
			else
			{
				List<String> list = new ArrayList<>();
				// StringTokenizer treats every character of s as a delimiter. A pattern that
				// starts or ends with s gets an extra table entry at that end. The first and last
				// list items are checked as prefix and suffix before the in-order search.
				String s = Strings3.strings[4672 & ~32452] + ignore;

				if (pattern.startsWith(s))
				{
					list.add(Strings3.strings[~23487 & 6149]);
				}

				StringTokenizer stringtokenizer = new StringTokenizer(pattern, s);

				while (stringtokenizer.hasMoreElements())
				{
					String s1 = (String)stringtokenizer.nextElement();
					list.add(s1);
				}

				if (pattern.endsWith(s))
				{
					list.add(Strings3.strings[~20474 & 17666]);
				}

				if (!startsWithIgnoring(spr, list.get(0), asteriskIgnore))
				{
					return false;
				}
				else if (!endsWithIgnoring(spr, list.get(list.size() - 1), asteriskIgnore))
				{
					return false;
				}
				else
				{
					int i = 0;

					// Each piece is searched from the end of the last match. Pieces "ab" and "cd"
					// against "abxcd" find ab at 0, then cd at 3. Empty pieces are skipped.
					for (String s2 : list)
					{
						if (s2.length() > 0)
						{
							int j = indexOfIgnoring(spr, s2, i, asteriskIgnore);

							if (j < 0)
							{
								return false;
							}

							i = j + s2.length();
						}
					}

					return true;
				}
			}
		}
		else
		{
			return pattern == spr;
		}
	}

	public static String[] split(String spr, String sep)
	{
		if (spr != null && spr.length() > 0)
		{
			if (sep == null)
			{
				return new String[]{spr};
			}
			else
			{
				List<String> list = new ArrayList<>();
				int i = 0;

				for (int j = 0; j < spr.length(); ++j)
				{
					// Every character of sep is a separator. "a,,b" with "," gives "a", "", "b",
					// and a trailing separator adds a final empty string.
					if (containsChar(spr.charAt(j), sep))
					{
						list.add(spr.substring(i, j));
						i = j + 1;
					}
				}

				list.add(spr.substring(i));
				return (String[])list.toArray((Object[])(new String[0]));
			}
		}
		else
		{
			return new String[0];
		}
	}

	public static String[] removeRange(String[] astr, int minIndex, int maxIndex)
	{
		if (astr == null)
		{
			return astr;
		}
		else if (maxIndex > 0 && minIndex < astr.length)
		{
			if (minIndex >= maxIndex)
			{
				return astr;
			}
			else
			{
				List<String> list = new ArrayList<>(astr.length);

				for (int i = 0; i < astr.length; ++i)
				{
					String s = astr[i];

					if (i < minIndex || i >= maxIndex)
					{
						list.add(s);
					}
				}

				return (String[])list.toArray((Object[])(new String[0]));
			}
		}
		else
		{
			return astr;
		}
	}

	public static boolean startsWithAny(String spr, String[] prefixes)
	{
		if (spr == null)
		{
			return false;
		}
		else if (prefixes == null)
		{
			return false;
		}
		else
		{
			for (String s1 : prefixes)
			{
				// An empty string in prefixes matches any input.
				if (spr.startsWith(s1))
				{
					return true;
				}
			}

			return false;
		}
	}

	public static String substringBetween(String spr, String startStr, String endStr)
	{
		if (spr != null && startStr != null && endStr != null)
		{
			int i = spr.indexOf(startStr);

			if (i < 0)
			{
				return null;
			}
			else
			{
				// The end marker is searched from where the start marker begins. Both markers stay
				// in the result, so "x[ab]y" with "[" and "]" gives "[ab]".
				int j = spr.indexOf(endStr, i);
				return j < 0 ? null : spr.substring(i, j + endStr.length());
			}
		}
		else
		{
			return null;
		}
	}

	private static boolean startsWithIgnoring(String spr, String sub, char ignore)
	{
		if (spr != null && sub != null)
		{
			if (spr.length() < sub.length())
			{
				return false;
			}
			else
			{
				String s = spr.substring(0, sub.length());
				return equalsIgnoring(s, sub, ignore);
			}
		}
		else
		{
			return spr == sub;
		}
	}

	public static String removeSuffixes(String spr, String[] apfx)
	{
		if (spr != null && apfx != null)
		{
			int i = spr.length();

			for (String s1 : apfx)
			{
				spr = removeSuffix(spr, s1);

				int j = spr.length();

				if (j != i)
				{
					break;
				}
			}

			return spr;
		}
		else
		{
			return spr;
		}
	}

	private static int indexOfIgnoring(String s, String p, int start, char ignore)
	{
		if (s != null && p != null)
		{
			// start may equal the length, which finds only an empty p.
			if (start >= 0 && start <= s.length())
			{
				if (s.length() < start + p.length())
				{
					return -1;
				}
				else
				{
					// Tries each start position in turn and returns the first match.
					for (int i = start; i + p.length() <= s.length(); ++i)
					{
						String s1 = s.substring(i, i + p.length());

						if (equalsIgnoring(s1, p, ignore))
						{
							return i;
						}
					}

					return -1;
				}
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}

	public static String replaceSuffix(String spr, String str, String s)
	{
		if (spr != null && str != null)
		{
			if (s == null)
			{
				s = Strings3.strings[26624 & ~28347];
			}

			// The suffix is removed if present, then s is always appended; a null s is replaced by
			// a table string.
			if (spr.endsWith(str))
			{
				spr = spr.substring(0, spr.length() - str.length());
			}

			return spr + s;
		}
		else
		{
			return spr;
		}
	}

	public static int parseIntOr(String s, int defVal)
	{
		if (s == null)
		{
			return defVal;
		}
		else
		{
			try
			{
				// Integer.parseInt accepts no surrounding spaces, so " 5" falls back to defVal.
				int i = Integer.parseInt(s);
				return i;
			}
			catch (NumberFormatException numberformatexception)
			{
				return defVal;
			}
		}
	}

	private static boolean endsWithIgnoring(String s, String p, char ignore)
	{
		if (s != null && p != null)
		{
			if (s.length() < p.length())
			{
				return false;
			}
			else
			{
				// Compares only the last p.length() characters, with ignore positions matching any
				// character.
				String s1 = s.substring(s.length() - p.length());
				return equalsIgnoring(s1, p, ignore);
			}
		}
		else
		{
			return s == p;
		}
	}
}
