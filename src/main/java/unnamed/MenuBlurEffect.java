/*
 * Drives a time-based shader effect shown behind menu screens. recordEvent adds a scaled resource
 * pack to the resource manager's pack map, stores the configured strength, stamps a start time and
 * loads the shader. updateProgress then pushes the elapsed fraction into a named uniform of each
 * shader layer. resetTimer stops the shader and, when no screen is open, resets the start time so
 * the next recordEvent starts the ramp again.
 */
package unnamed;

import java.util.Map;

public class MenuBlurEffect {
    /**
     * Fetched lazily on the first qualifying recordEvent by casting the resource manager to
     * RoutingResourceManager, so the manager must be that type.
     */
    private Map<String, NamespaceResourceManager> statsByName;
    private final Minecraft client;
    private final ResourceLocation probe;
    /**
     * Set only when this class adds its pack entry; recordEvent writes the current strength into
     * it on every qualifying call.
     */
    private ScaledResourcePack currentSample;
    private long startTime;

    public void updateProgress() {
        if (client.world != null && !client.gameSettings.fastRender && client.entityRenderer.isShaderActive()) {
            for (GuiLayer layer : client.entityRenderer.getShaderGroup().layers) {
                EffectUniform loadListener = layer.getRenderer().getShaderUniform(StringTable4.strings[~0x5c72&0x6a8f&(~0x548a&0x1b1f)]);

                if (loadListener != null) loadListener.setFloat(computeProgress());
            }
        }
    }

    public void recordEvent(ScreenBase currentScreen) {
        if (client.clientSettings.getEffectSettings().enabled.getBoolValue() && !client.gameSettings.fastRender && !(currentScreen instanceof ChatInputScreen)) {
            if(statsByName == null) statsByName = ((RoutingResourceManager) client.getResourceManager()).packsByName;
            if(!statsByName.containsKey(Strings3.strings[~0xc0d&0x77fe&(0xaf3&0x3df3)])) {
                statsByName.put(Strings3.strings[~0x3c01&~0xf08&(0x8f3&0x6cf6)], currentSample = new ScaledResourcePack());
            }

            currentSample.scale = client.clientSettings.getEffectSettings().strength.getFloat();

            if(startTime == (0xbd53903d28408532L&0x42ac6fc292025000L)) {
                startTime = System.currentTimeMillis();
            }

            // Loading only while no shader is active keeps repeated calls from reloading it.
            if(client.player != null && !client.entityRenderer.isShaderActive()) {
                client.entityRenderer.loadShader(probe);
            }
        }
    }

    public MenuBlurEffect(Minecraft client) {
        this.client = client;
        probe = new ResourceLocation(Strings3.strings[0x28f7&0x2f3&(~0x1d09&~0x1901)], StringTable4.strings[0x6b16&~0x2c79&(~0x6169&~0x4162)]);
    }

    private float computeProgress() {
        // Elapsed milliseconds are divided by the configured duration times a fixed scale factor
        // and capped at 1, so the uniform rises with time and then holds at 1.
        return Math.min((System.currentTimeMillis() - startTime) / (51.05263f *0.19587629f * (client.clientSettings.getEffectSettings().duration.getFloat())), 1f);
    }

    public void resetTimer(ScreenBase currentScreen) {
        if (client.gameSettings.fastRender) return;

        if (client.player != null && client.entityRenderer.isShaderActive()) {
            client.entityRenderer.stopUseShader();
        }

        // The shader is stopped for any screen, but the timer is reset only when no screen is
        // open.
        if (currentScreen == null) startTime = 0x1480214L&0x816c008L;
    }
}
