/*
 * Lists resource paths in resource packs, keeping those that start with any prefix and end with
 * any suffix. A map pack only keeps the given paths it can resolve. A file pack walks its
 * directory tree or its archive entries. It keeps names under a base path from the string table,
 * with that base cut off. listAll() merges all packs from DisplayManager in a LinkedHashSet,
 * dropping repeats and keeping the order first seen.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceFinder
{
	public static String[] listFiltered(ResourcePack resourcepack, String[] aprefix, String[] asuffix)
	{
		// With no explicit paths, a map pack yields an empty array.
		return listFromSource(resourcepack, aprefix, asuffix, (String[])null);
	}

	private static String[] filterUsable(ResourcePack residp, String[] resids)
	{
		// The prefixes and suffixes are not used here; each given path is kept only if the pack
		// has it.
		if (resids == null)
		{
			return new String[0];
		}
		else
		{
			List<String> list = new ArrayList<>();

			for (String s : resids)
			{
				if (residp.hasResource(new NamespacedId(s)))
				{
					list.add(s);
				}
			}

			return (String[])list.toArray((Object[])(new String[0]));
		}
	}

	private static String[] listDirectory(File dir, String pathBase, String[] prefixes, String[] suffixes)
	{
		List<String> list = new ArrayList<>();
		String s = Strings3.strings[2174 & ~31620];
		// listFiles() returns null for a path that is not a readable directory, which gives an
		// empty result.
		File[] afile = dir.listFiles();

		if (afile == null)
		{
			return new String[0];
		}
		else
		{
			for (File file1 : afile)
			{
				if (file1.isFile())
				{
					String s2 = pathBase + file1.getName();

					// Only files under the base path count, and the match is made on the path
					// relative to it.
					if (s2.startsWith(s))
					{
						String s3 = s2.substring(s.length());

						// Null prefix or suffix arrays fail every entry, so the result is empty.
						if (StringHelper.startsWithAny(s3, prefixes) && StringHelper.endsWithAny(s3, suffixes))
						{
							list.add(s3);
						}
					}
				}
				else if (file1.isDirectory())
				{
					// A subdirectory's name and a separator are added to the path base before
					// recursing.
					String[] astring = listDirectory(file1, pathBase + file1.getName() + Strings3.strings[18399 & 4191], prefixes, suffixes);
					Collections.addAll(list, astring);
				}
			}

			String[] astring1 = (String[])list.toArray((Object[])(new String[0]));
			return astring1;
		}
	}

	public static String[] listFromSource(ResourcePack resourcepack, String[] prefixes, String[] suffixes, String[] apath)
	{
		if (resourcepack instanceof MapResourcePack)
		{
			return filterUsable(resourcepack, apath);
		}
		else if (!(resourcepack instanceof AbstractResourcePack))
		{
			return new String[0];
		}
		else
		{
			AbstractResourcePack filecpack = (AbstractResourcePack)resourcepack;
			File file1 = filecpack.file;

			if (file1 == null)
			{
				return new String[0];
			}
			else
			{
				// A directory is walked on disk, and any other regular file is read as a zip
				// archive.
				return file1.isDirectory() ? listDirectory(file1, Strings3.strings[24896 & 147], prefixes, suffixes) : (file1.isFile() ? listJar(file1, prefixes, suffixes) : new String[0]);
			}
		}
	}

	public static String[] listAll(String[] aprefix, String[] asuffix)
	{
		Set<String> set = new LinkedHashSet<>();
		ResourcePack[] aresourcepack = DisplayManager.getAllRenderables();

		for (int i = 0; i < aresourcepack.length; ++i)
		{
			ResourcePack resourcepack = aresourcepack[i];
			String[] astring = listFromSource(resourcepack, aprefix, asuffix, (String[])null);
			// A path found in several packs is kept once, where the first pack listed it.
			set.addAll(Arrays.asList(astring));
		}

		String[] astring1 = set.toArray(new String[0]);
		return astring1;
	}

	public static String[] listAllFiltered(String prefix, String suffix)
	{
		String[] astring = listAll(new String[]{prefix}, new String[]{suffix});
		return astring;
	}

	public static String[] listSingle(ResourcePack resourcepack, String prefix, String suffix, String[] apath)
	{
		return listFromSource(resourcepack, new String[]{prefix}, new String[]{suffix}, apath);
	}

	private static String[] listJar(File jarFile, String[] prefixes, String[] suffixes)
	{
		List<String> list = new ArrayList<>();
		String s = Strings3.strings[~6017 & 5242];

		try
		{
			ZipFile zipfile = new ZipFile(jarFile);
			Enumeration<? extends ZipEntry> enumeration = zipfile.entries();

			while (enumeration.hasMoreElements())
			{
				ZipEntry zipentry = (ZipEntry)enumeration.nextElement();
				String s1 = zipentry.getName();

				if (s1.startsWith(s))
				{
					String s2 = s1.substring(s.length());

					if (StringHelper.startsWithAny(s2, prefixes) && StringHelper.endsWithAny(s2, suffixes))
					{
						list.add(s2);
					}
				}
			}

			zipfile.close();
			String[] astring = (String[])list.toArray((Object[])(new String[0]));
			return astring;
		}
		catch (IOException ioexception)
		{
			// A failure to open or read the archive is printed, and an empty array is returned.
			ioexception.printStackTrace();
			return new String[0];
		}
	}
}
