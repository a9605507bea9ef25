/*
 * Loads sky rules from numbered resource files into a static per-dimension table, answers whether
 * the current dimension has any, and renders the visible ones each frame. reload always clears the
 * table first and refills it only when the display setting allows, so a disabled setting leaves no
 * rules.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RuleRegistry
{

    /**
     * Indexed by dimension id; null means no rules were loaded at all. Layers without rules hold
     * empty arrays.
     */
    private static SkyEffect[][] rulesByLayer = null;

    public static boolean hasRules(World level)
    {
        if (rulesByLayer == null)
        {
            return false;
        }
        else
        {
            // A dimension id outside the table gives false, not an exception.
            int layer = level.dimension.getId();
            if (layer >= 0 && layer < rulesByLayer.length)
            {
                SkyEffect[] layerRules = rulesByLayer[layer];
                return layerRules != null && layerRules.length > 0;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Scans layers 0 to 9 and, in each, rule files numbered 1 to 999, stopping a layer at the
     * first missing file (null stream or FileNotFoundException). A rule is kept only when
     * applyConfig accepts it and its texture loads. Any other IOException is printed and the scan
     * moves to the next number.
     */
    private static SkyEffect[][] loadAllRules()
    {
        SkyEffect[][] layeredRules = new SkyEffect[10][0];
        String basePath = StringTableO.strings[~0x7ff0 & 0x160e];
        int highestLayer = -1;

        for (int layerIdx = 0; layerIdx < layeredRules.length; ++layerIdx)
        {
            String layerPath = basePath + layerIdx + StringTableO.strings[0x200f & 0x1e3f];
            List<SkyEffect> layerRules = new ArrayList<>();

            for (int ruleIdx = 1; ruleIdx < 1000; ++ruleIdx)
            {
                String rulePath = layerPath + ruleIdx + StringTable5.strings[0xa2f & 0x160d];

                try
                {
                    NamespacedId ruleId = new NamespacedId(rulePath);
                    InputStream stream = DisplayManager.openGameStream(ruleId);
                    if (stream == null)
                    {
                        break;
                    }

                    Properties props = new Properties();
                    props.load(stream);
                    stream.close();

                    DisplayManager.logInfo(StringTableO.strings[~0x65a9 & 0x2030] + rulePath);
                    String basePathStr = layerPath + ruleIdx + KeyTableQ.strings[0x109d & 0x454c];
                    SkyEffect rule = new SkyEffect(props, basePathStr);

                    if (rule.applyConfig(rulePath))
                    {
                        NamespacedId loc = new NamespacedId(rule.sourceText);
                        Texture texture = TextureUtil2.loadTexture(loc);

                        if (texture == null)
                        {
                            DisplayManager.logDebug(StringTableO.strings[0x99 & 0x4611] + loc);
                        }
                        else
                        {
                            rule.glTextureId = texture.getGlTextureId();
                            layerRules.add(rule);
                            stream.close();
                        }
                    }
                }
                catch (FileNotFoundException ex)
                {
                    break;
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }

            if (!layerRules.isEmpty())
            {
                layeredRules[layerIdx] = layerRules.toArray(new SkyEffect[0]);
                highestLayer = layerIdx;
            }
        }

        if (highestLayer < 0)
        {
            return null;
        }
        else
        {
            // Trims the table to the highest layer with rules. With rules only in layers 0 and 3,
            // the length is 4 and layers 1 and 2 stay empty arrays. Null is returned when there
            // are none.
            SkyEffect[][] finalRules = new SkyEffect[highestLayer + 1][0];
            System.arraycopy(layeredRules, 0, finalRules, 0, finalRules.length);
            return finalRules;
        }
    }

    public static void reload()
    {
        clearRules();
        if (!DisplayManager.isChatBackgroundEnabled())
        {
            return;
        }

        rulesByLayer = loadAllRules();
    }

    public static void clearRules()
    {
        rulesByLayer = null;
    }

    public static void renderRules(World level, float worldTime, float partialTicks)
    {
        if (rulesByLayer != null)
        {
            int currentLayer = level.dimension.getId();
            if (currentLayer >= 0 && currentLayer < rulesByLayer.length)
            {
                SkyEffect[] layerRules = rulesByLayer[currentLayer];
                if (layerRules != null)
                {
                    // World time modulo 24000 ticks, so 30000 gives 6000.
                    int timeOfDay = (int) (level.getWorldTime() % 24000L);

                    for (SkyEffect rule : layerRules)
                    {
                        if (rule.isVisibleAt(level, timeOfDay))
                        {
                            rule.render(timeOfDay, worldTime, partialTicks);
                        }
                    }

                    // Runs after the loop even when no rule was visible.
                    BlendStates.setupFade(partialTicks);
                }
            }
        }
    }
}
