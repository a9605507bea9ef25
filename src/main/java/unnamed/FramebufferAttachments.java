/*
 * Groups four FramebufferAttachment objects whose numbers run in step: 8192 to 8195 paired with
 * 3168 to 3171. drawAttachment is made by its field initializer, which runs before the constructor
 * body builds the other three.
 */
package unnamed;

class FramebufferAttachments {
    public FramebufferAttachment stencilAttachment;
    public FramebufferAttachment depthAttachment;
    public FramebufferAttachment colorAttachment;
    public FramebufferAttachment drawAttachment = new FramebufferAttachment(8192, 3168);

    FramebufferAttachments() {
        stencilAttachment = new FramebufferAttachment(8193, 3169);
        colorAttachment = new FramebufferAttachment(8194, 3170);
        depthAttachment = new FramebufferAttachment(8195, 3171);
    }
}
