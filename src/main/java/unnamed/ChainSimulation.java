/*
 * Moves a hanging rope so that its first node follows a player. updateChain rebuilds the nodes and
 * their unit-length links whenever the requested node count changes, then runs ten warm-up steps
 * of updatePhysics. Each physics step moves only node 0, using the player's interpolated offset
 * and body yaw, and then calls simulate on the RopeSimulation from getChainState. The other nodes
 * move only through that call.
 */
package unnamed;

public interface ChainSimulation {
    default void updatePhysics(final PlayerEntity player, final float partialTicks, final float delta) {
        final RopeSimulation chainState = this.getChainState();
        if (!chainState.nodes.isEmpty()) {
            // Node 0's previous position is set to its current one before the node is moved, so
            // each step starts with no stored displacement for the anchor.
            chainState.nodes.get(~0x7d9d & 0x2481).previous.set(chainState.nodes.get(0x2701 & 4).position);
            final double dx = player.lerpX - player.posX;
            final double dz = player.lerpZ - player.posZ;
            // The two prevBodyYaw terms cancel, so yaw equals renderYawOffset.
            final float yaw = player.prevBodyYaw + player.renderYawOffset - player.prevBodyYaw;
            final double sin = Math.sin(yaw * (0.011899971f * 1.4666667f));
            final double cos = -Math.cos(yaw * (0.8833333f * 0.019758444f));
            final double lift = MathHelper.clamp(chainState.nodes.get(0x113a & ~0x3fbf).position.y - player.motionY * partialTicks, 0.0, 1.0);
            final Vec22 position = chainState.nodes.get(0x50d1 & 0x20e).position;
            position.x = (float)(position.x + dx * sin + dz * cos + lift);
            // In a web the anchor's y gets an extra -4. When the showFps setting is on, that
            // becomes -4 times the animation progress instead, so a progress of 0.5 gives -2.
            chainState.nodes.get(~0x4ffa & 0x6c8).position.y = (float)(player.motionY * partialTicks + (player.isInWeb() ? (AnimationModule.instance.showFps.getBoolValue() ? (0.28846153846153844 * -13.866666666666667 * player.getAnimation().getProgress()) : -1.5 * 2.6666666666666665) : 0.0));
            chainState.simulate(delta);
        }
    }

    default void updateChain(final PlayerEntity player, final int nodeCount, final float partialTicks, final float delta) {
        final RopeSimulation chainState = this.getChainState();
        int reset = ~0x5fd8 & 0x90;
        if (chainState.nodes.size() != nodeCount) {
            chainState.nodes.clear();
            chainState.constraints.clear();
            for (int i = 0x4490 & ~0x779b; i < nodeCount; ++i) {
                final RopeNode ropeNode = new RopeNode();
                // Nodes start in a vertical line one unit apart, which matches the 1.0 link
                // length, so no link starts stretched.
                ropeNode.position.y = -i;
                // Only node 0 is pinned, and it is the node the physics step moves.
                ropeNode.pinned = ((i == 0) ? ((0x421 & ~0x7dbe) != 0) : ((0x4891 & 0x1404) != 0));
                chainState.nodes.add(ropeNode);
                if (i > 0) {
                    chainState.constraints.add(new RopeConstraint(chainState.nodes.get(i - (0x849 & ~0x6bfe)), ropeNode, 1.0f));
                }
            }
            reset = ~0x7bfa & 0x819;
        }
        // reset becomes nonzero only after a rebuild, so the ten steps run only when the chain was
        // recreated. When the size already matches, this method changes nothing.
        if (reset != 0) {
            for (int j = 0x554 & 0x6803; j < (0x12b & ~0xfe1); ++j) {
                this.updatePhysics(player, partialTicks, delta);
            }
        }
    }

    RopeSimulation getChainState();
}
