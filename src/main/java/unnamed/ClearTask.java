/*
 * Refreshes the beacon at pos and sends block event 1, the same steps as
 * BeaconBlock.neighborChanged; ScanTask queues it on the server level.
 */
package unnamed;

class ClearTask implements Runnable {
    @Override
    public void run() {
        BlockEntityBase tile = scan.world.getTileEntity(pos);
        // Rechecks the block entity, since the block may have changed between the scan and this
        // run.
        if (tile instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity) tile).refresh();
            scan.world.addBlockEvent(pos, Blocks.BEACON, 1, 0);
        }
    }

    ClearTask(ScanTask scan, BlockPos pos) {
        this.scan = scan;
        this.pos = pos;
    }

    final ScanTask scan;
    final BlockPos pos;
}
