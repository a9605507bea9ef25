/*
 * Filename filter for collectRegionFiles that accepts only names ending with one table string.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class RegionFileFilter implements FilenameFilter
{
    final AnvilSaveConverter converter;

    RegionFileFilter(AnvilSaveConverter converter){
    	this.converter = converter;
    }
    
    @Override
	public boolean accept(File dir, String name)
    {
        return name.endsWith(StringTable2.strings[0xb7d & 0x26e]);
    }
}
