package unnamed;

final class ColorSourceDefault implements Switchable {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int evaluate(WorldView extra, BlockPos vector3d) {
        // Uses grassColormap whenever it is set. Otherwise it falls back to the biome's waterColor
        // field.
        Block biomegenbase = WorldUtils.getWeatherState(extra, vector3d);
        return WorldUtils.grassColormap != null ? WorldUtils.grassColormap.colorAt(biomegenbase, vector3d) : biomegenbase.waterColor;
    }
}
