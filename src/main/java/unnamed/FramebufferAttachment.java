/*
 * Pairs an attachment number with a GLObject built from a second number; bindingId starts at -1.
 */
package unnamed;

class FramebufferAttachment {
    public GLObject buffer;
    public int attachment;
    public int bindingId;

    public FramebufferAttachment(int i, int j) {
        bindingId = -1;
        attachment = i;
        buffer = new GLObject(j);
    }
}
