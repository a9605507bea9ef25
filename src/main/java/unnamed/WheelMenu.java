/*
 * Draws a radial selection wheel over the game view, in which turning the player's head moves the
 * cursor. open() stores the player's yaw and pitch as the wheel's centre. While the wheel is open,
 * render() runs each frame: it keeps the head within a circle around that centre, draws six
 * segments for the current page of items, records which segment the cursor is over, and turns
 * pages with the mouse buttons. close() is called from render when the wheel key is released or
 * the player is hurt; it restores the saved rotation and applies the last hovered item. The
 * remaining methods are quad and text helpers that scale the GL matrix so their content lands at
 * unscaled screen positions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WheelMenu {

    private final NamespacedId backgroundTexture = new NamespacedId(Strings3.values[90]);
    private final NamespacedId frameTexture = new NamespacedId(Strings3.values[91]);
    private final NamespacedId slotTexture = new NamespacedId(Strings3.values[92]);
    private final NamespacedId iconTexture = new NamespacedId(Strings3.values[93]);
    /**
     * Supplies player rotation, settings, textures, fonts and the resource maps the wheel pages
     * through.
     */
    private final Minecraft host;
    private boolean opened = false;
    /**
     * Player yaw at open(); with savedCursorY (the pitch) it is the rest position the head-driven
     * cursor is measured from, and close() writes both back.
     */
    private float savedCursorX = 0F;
    private float savedCursorY = 0F;
    /**
     * Screen size captured at open(), so radius and centre stay fixed while the wheel is shown.
     */
    private ScaledResolution layout;
    private long openTime;
    /**
     * Id of the item under the cursor in the latest frame, or -1 for none; render resets it before
     * drawing the segments.
     */
    private int pendingSlot = -1;
    /**
     * Zero-based page currently shown.
     */
    private int scrollIndex = 0;
    /**
     * Page the arrows are based on; handleScroll sets it to scrollIndex only once both mouse
     * buttons are released, so one click moves one page.
     */
    private int lastSelection = 0;
    // 0 = idle, -1/1 = sliding out to the previous/next page, -2/2 = sliding back in
    private int scrollDirection = 0;
    /**
     * Start time of the current slide phase, used for slide offsets, the arrow pulse and the 100
     * ms phase switches.
     */
    private long lastStepTime = 0L;

    public WheelMenu(Minecraft host) {
        this.host = host;
    }

    /**
     * Delegates with alpha 1.0F, which is <= 1, so blending is enabled while drawing.
     */
    public void drawRegion(double x, double y, double w, double h, double u, double v) {
        drawScaledRect(x, y, w, h, u, v, 1.0F);
    }

    /**
     * Texture coordinates start at 0,0 and use the quad's own width and height over 256, so a
     * 255-wide quad samples 255/256 of the bound texture.
     */
    public void drawBackground(double minX, double minY, double maxX, double maxY) {
        double u0 = 0;
        double v0 = 0;
        double width = maxX - minX;
        double height = maxY - minY;
        float uScale = 1.0F / 256.0F;
        float vScale = 1.0F / 256.0F;
        Tessellator tess = Tessellator.getInstance();
        VertexBatch buf = tess.getBuffer();
        buf.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buf.pos(minX + 0.0, minY + height, 0.0).tex((float) (u0 + 0.0) * uScale, (float) (v0 + height) * vScale).endVertex();
        buf.pos(minX + width, minY + height, 0.0).tex((float) (u0 + width) * uScale, (float) (v0 + height) * vScale).endVertex();
        buf.pos(minX + width, minY + 0.0, 0.0).tex((float) (u0 + width) * uScale, (float) (v0 + 0.0) * vScale).endVertex();
        buf.pos(minX + 0.0, minY + 0.0, 0.0).tex((float) (u0 + 0.0) * uScale, (float) (v0 + 0.0) * vScale).endVertex();
        tess.draw();
    }

    private int lookupIndex(String name) {
        // Ids of names missing from the map come back as 0.
        return host.client.resourceHandler.nameToId.getOrDefault(name, 0).intValue();
    }

    /**
     * Scales the matrix by tw/w and th/h, then draws w by h texture units at x/sx, y/sy, so the
     * quad appears tw by th at screen point x,y. An alpha above 1 skips the blend and colour
     * setup.
     */
    public void drawScaledRegion(double x, double y, double u, double v, double w, double h, double tw, double th, float alpha) {
        GL11.glPushMatrix();
        double sx = tw / w;
        double sy = th / h;
        GL11.glScaled(sx, sy, 0.0);
        if(alpha <= 1.0F) {
            GlState.enableAlphaTest();
            GlState.enableBlend();
            GlState.setColor4(1.0F, 1.0F, 1.0F, alpha);
        }
        // The width argument simplifies to w and the height argument to h, so texture units map
        // one-to-one before scaling.
        drawQuad(x / sx, y / sy, u, v, x / sx + w - x / sx, y / sy + h - y / sy);
        if(alpha <= 1.0F) {
            GlState.disableAlphaTest();
            GlState.disableBlend();
        }
        GL11.glPopMatrix();
    }

    public void open() {
        // Does nothing while already open or while the GUI is hidden; the page and pending choice
        // are reset on each opening.
        if(!opened && !host.settings.hideGui) {
            if(!host.actions.isOpen()) {
                host.actions.start();
            }
            opened = true;
            layout = new ScaledResolution(host);
            scrollIndex = 0;
            pendingSlot = -1;
            savedCursorX = host.player.rotationYaw;
            savedCursorY = host.player.rotationPitch;
            openTime = System.currentTimeMillis();
        }
    }

    private double cross2D(double ax, double ay, double bx, double by, double cx, double cy) {
        // Signed area term: its sign shows on which side of line c-b point a lies.
        return (ax - cx) * (by - cy) - (bx - cx) * (ay - cy);
    }

    public void render() {
        double mapY;
        double mapX;
        double dist;
        double dy;
        double dx;
        double cursorY;
        double cursorX;
        double centerY;
        double centerX;
        double radius;
        if(opened) {
            // Taking damage closes the wheel at once.
            if(host.player.hurtTime != 0) {
                close();
            } else {
                host.clickCooldown = 2;
                // The head must be clamped before dx and dy are read, so the cursor stays inside
                // the circle.
                clampCursor();
                // Radius of the head-movement circle: a twelfth of the screen height.
                radius = layout.getHeight() / 4.0 / 3.0;
                centerX = layout.getWidth() / 2.0;
                centerY = layout.getHeight() / 2.0;
                cursorX = savedCursorX;
                cursorY = savedCursorY;
                // Applies the same pitch clamp as clampCursor, so dx and dy are measured from the
                // same centre.
                if(cursorY + radius > 90.0) {
                    cursorY = (float) (90.0 - radius);
                }
                if(cursorY - radius < -90.0) {
                    cursorY = (float) (-90.0 + radius);
                }
                long openDuration = System.currentTimeMillis() - openTime;
                // Capping at 2 s keeps the exponential term near zero afterwards.
                if(openDuration > 2000L) {
                    openDuration = 2000L;
                }
                // wheel radius, growing towards its full size shortly after opening
                double openAnim = layout.getHeight() / 4.0 - Math.exp(-openDuration / 100.0) * 10.0;
                dx = cursorX - host.player.rotationYaw;
                dy = cursorY - host.player.rotationPitch;
                dist = Math.sqrt(dx * dx + dy * dy);
                // Head offset is magnified by 1.5 for the cursor: turning 10 degrees of yaw past
                // the saved value gives dx = -10 and moves the cursor 15 units right.
                mapX = centerX - dx * 1.5;
                mapY = centerY - dy * 1.5;
                GlState.pushMatrix();
                // In first person the whole wheel also follows the head offset.
                if(host.settings.thirdPersonView == 0) {
                    centerX += dx;
                    centerY += dy;
                }
                int itemCount = host.client.resourceHandler.idToName.keySet().size();
                int itemsPerSlot = 6;
                int firstItem = scrollIndex * itemsPerSlot;
                // Number of pages: 13 items give ceil(13 / 6) = 3.
                int maxSlot = (int) Math.ceil((double) itemCount / itemsPerSlot);
                if(isSpecialEnabled()) {
                    drawCenteredText(Strings3.values[94], centerX, centerY - openAnim - 5.0);
                }
                // 1 + scrollIndex is added as integers before the string is appended, so the first
                // page shows as 1.
                drawScaledCenteredText(1 + scrollIndex + Strings3.values[95] + maxSlot, centerX, centerY + openAnim - 5.0, 0.7);
                double slotW = 9.0;
                double slotH = 6.0;
                // Ranges from 0 to 0.5, so the arrow for the current slide direction grows by up
                // to half its size.
                double pulse = Math.abs(Math.sin((double) (System.currentTimeMillis() - lastStepTime) / 28.274333882308138) / 2.0);
                // Left arrow appears only when a page before the settled one exists. Alpha 1.1F
                // skips the blend toggling inside drawScaledRegion.
                if(lastSelection > 0) {
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    double p = scrollDirection == -1 ? pulse + 1.0 : 1.0;
                    host.getTextureManager().bindTexture(backgroundTexture);
                    // Samples the left half of the background texture (u 0 to 127.5).
                    drawScaledRegion(centerX - slotW * p / 2.0 - openAnim / 2.0, centerY + openAnim - 2.0 - slotH * p / 2.0, 0.0, 0.0, 127.5, 255.0, slotW * p, slotH * p, 1.1F);
                    host.getTextureManager().bindTexture(frameTexture);
                    drawScaledRegion(centerX - slotW * p / 2.0 - openAnim / 2.0 + 10.0 + 2.0, centerY + openAnim - 4.0 - slotH * p / 2.0, 127.0, 0.0, 127.0, 255.0, 7.0 * p, 10.0 * p, 1.1F);
                }
                // Right arrow appears only when the settled page is not the last.
                if(lastSelection < maxSlot - 1) {
                    double p = scrollDirection == 1 ? pulse + 1.0 : 1.0;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    host.getTextureManager().bindTexture(backgroundTexture);
                    drawScaledRegion(centerX - slotW * p / 2.0 + openAnim / 2.0, centerY + openAnim - 2.0 - slotH * p / 2.0, 127.5, 0.0, 127.5, 255.0, slotW * p, slotH * p, 1.1F);
                    host.getTextureManager().bindTexture(frameTexture);
                    drawScaledRegion(centerX - slotW * p / 2.0 + openAnim / 2.0 - 10.0, centerY + openAnim - 4.0 - slotH * p / 2.0, 0.0, 0.0, 127.0, 255.0, 7.0 * p, 10.0 * p, 1.1F);
                }
                GlState.enableAlphaTest();
                GlState.enableBlend();
                // Cleared so that only a segment hovered in this frame can be chosen.
                pendingSlot = -1;
                if(scrollDirection != 0) {
                    // Reaches openAnim after 100 ms, the length of each slide phase.
                    double spinT = (System.currentTimeMillis() - lastStepTime) * 0.01 * openAnim;
                    if(scrollDirection == -1 || scrollDirection == 1) {
                        // Phase 1 slides the wheel left and -1 slides it right; the following
                        // phase 2 or -2 brings the new page in from the opposite side, ending at
                        // the centre.
                        centerX = (scrollDirection == -1) ? centerX + spinT : centerX - spinT;
                    } else {
                        if(scrollDirection == 2) {
                            centerX = centerX + (openAnim - spinT);
                        } else {
                            centerX = centerX - (openAnim - spinT);
                        }
                    }
                }
                if(scrollIndex != -1) {
                    // Slot indices run downward while firstItem runs upward, so item k of the page
                    // lands in slot 5 - k; past the last item the part is null and the segment is
                    // drawn empty.
                    for(int i = itemsPerSlot - 1; i >= 0; --i) {
                        // Takes the key at position firstItem in the key set's iteration order,
                        // not the key equal to firstItem.
                        Integer itemIndex = (firstItem >= itemCount) ? null : new ArrayList<Integer>(host.client.resourceHandler.idToName.keySet()).get(firstItem);
                        RenderPart part = host.client.resourceHandler.partsByName.get((itemIndex == null) ? null : host.client.resourceHandler.idToName.get(itemIndex));
                        drawSlot(centerX, centerY, openAnim, itemsPerSlot, i, mapX, mapY, dist, part);
                        ++firstItem;
                    }
                }
                GlState.disableAlphaTest();
                GlState.disableBlend();
                GlState.popMatrix();
                // With the head at rest the cursor is snapped to whole units so the crosshair
                // lines stay sharp.
                if(dx == 0.0 && dy == 0.0) {
                    mapX = (int) mapX;
                    mapY = (int) mapY;
                }
                // crosshair at the mapped cursor position
                fillRect(mapX, mapY - 4.0, mapX + 1.0, mapY + 5.0, 0x7FFFFFFF);
                fillRect(mapX - 4.0, mapY, mapX + 5.0, mapY + 1.0, 0x7FFFFFFF);
                // Passes the last page index as the upper limit for turning forward.
                handleScroll(maxSlot - 1);
                // Releasing the wheel key confirms the choice through close().
                if(!host.settings.wheelKey.isKeyDown()) {
                    close();
                }
            }
        }
    }

    public void drawCenteredText(String s, double x, double y) {
        drawText(s, x - host.fontRenderer.getStringWidth(s) / 2, y);
    }

    public List<String> wrapText(String text, int maxWidth) {
        // Widths below 10 are raised to 10 before wrapping.
        if(maxWidth < 10) {
            maxWidth = 10;
        }
        return host.fontRenderer.wrapLines(text, maxWidth);
    }

    public void close() {
        if(opened) {
            opened = false;
            // Puts the view back where it was at open() before any choice is applied.
            host.player.rotationYaw = savedCursorX;
            host.player.rotationPitch = savedCursorY;
            // The choice is sent when actions.isOpen() is true and is always applied locally.
            if(pendingSlot != -1) {
                if(host.actions.isOpen()) {
                    host.actions.send(new NamedValuePacket(host.player.getName(), pendingSlot));
                }
                host.client.applyBinding(host.player.getName(), pendingSlot);
            }
        }
    }

    private boolean isSpecialEnabled() {
        return host.player.statsTracker.isActive();
    }

    private boolean isPointInTriangle(double px, double py, double ax, double ay, double bx, double by, double cx, double cy) {
        // The point is inside when all three edge tests share a sign, which holds for both
        // windings; a zero cross product counts as non-negative.
        boolean a = cross2D(px, py, ax, ay, bx, by) < 0.0;
        boolean b = cross2D(px, py, bx, by, cx, cy) < 0.0;
        boolean c = cross2D(px, py, cx, cy, ax, ay) < 0.0;
        return a == b && b == c;
    }

    public List<String> limitLines(String text, int maxWidth, int maxLines) {
        List<String> wrapped = wrapText(text, maxWidth);
        // Short text is returned as wrapped; otherwise only the first maxLines lines are kept,
        // e.g. 3 lines with a limit of 2 give the first 2.
        if(wrapped.size() < maxLines) {
            return wrapped;
        }
        List<String> result = new ArrayList<String>();
        int count = 0;
        for(String s : wrapped) {
            ++count;
            result.add(s);
            if(count >= maxLines) {
                break;
            }
        }
        return result;
    }

    /**
     * Scale is u/w and v/h, and drawBackground draws w by h units, so the result is u by v on
     * screen at x,y; drawSlot passes 255 for w and h and the icon size for u and v.
     */
    public void drawScaledRect(double x, double y, double w, double h, double u, double v, float alpha) {
        GL11.glPushMatrix();
        double sx = u / w;
        double sy = v / h;
        GL11.glScaled(sx, sy, 0.0);
        if(alpha <= 1.0F) {
            GlState.enableAlphaTest();
            GlState.enableBlend();
            GlState.setColor4(1.0F, 1.0F, 1.0F, alpha);
        }
        drawBackground(x / sx, y / sy, x / sx + w, y / sy + h);
        if(alpha <= 1.0F) {
            GlState.disableAlphaTest();
            GlState.disableBlend();
        }
        GL11.glPopMatrix();
    }

    public void drawScaledText(String s, double x, double y, double scale) {
        GL11.glPushMatrix();
        GL11.glScaled(scale, scale, scale);
        // Dividing by scale cancels the matrix scale, so x and y remain screen positions.
        drawText(s, x / scale, y / scale);
        GL11.glPopMatrix();
    }

    public void drawText(String s, double x, double y) {
        host.fontRenderer.drawString(s, (float) x, (float) y, 0xFFFFFF, true);
    }

    private void drawSlot(double centerX, double centerY, double segmentRadius, int totalSlots, int slotIndex, double cursorMapX, double cursorMapY, double distToCenter, RenderPart part) {
        double totalAngle = 6.283185307179586;
        // Angle in radians cut from each side of a filled segment, leaving gaps between
        // neighbours.
        double outerGap = 0.02;
        double edgeInset = 1.0;
        // start angle of the first slot
        double baseAngle = totalAngle / 3.0 + 3.141592653589793;
        double fillX0 = centerX + segmentRadius * Math.cos(slotIndex * totalAngle / totalSlots + outerGap + baseAngle);
        double fillY0 = centerY + segmentRadius * Math.sin(slotIndex * totalAngle / totalSlots + outerGap + baseAngle);
        double fillX1 = centerX + segmentRadius * Math.cos((slotIndex + 1) * totalAngle / totalSlots - outerGap + baseAngle);
        double fillY1 = centerY + segmentRadius * Math.sin((slotIndex + 1) * totalAngle / totalSlots - outerGap + baseAngle);
        // Fill runs from a fifth of the radius outward to the full radius.
        double fillInner = segmentRadius / 5.0;
        double holeX0 = centerX + fillInner * Math.cos(slotIndex * totalAngle / totalSlots + outerGap + baseAngle);
        double holeY0 = centerY + fillInner * Math.sin(slotIndex * totalAngle / totalSlots + outerGap + baseAngle);
        double holeX1 = centerX + fillInner * Math.cos((slotIndex + 1) * totalAngle / totalSlots - outerGap + baseAngle);
        double holeY1 = centerY + fillInner * Math.sin((slotIndex + 1) * totalAngle / totalSlots - outerGap + baseAngle);
        // Darker inner triangle reaches one unit short of the fill's inner edge and spans the
        // whole slot angle without the gap.
        double edgeOuter = segmentRadius / 5.0 - edgeInset;
        double edgeX0 = centerX + edgeOuter * Math.cos(slotIndex * totalAngle / totalSlots + baseAngle);
        double edgeY0 = centerY + edgeOuter * Math.sin(slotIndex * totalAngle / totalSlots + baseAngle);
        double edgeX1 = centerX + edgeOuter * Math.cos((slotIndex + 1) * totalAngle / totalSlots + baseAngle);
        double edgeY1 = centerY + edgeOuter * Math.sin((slotIndex + 1) * totalAngle / totalSlots + baseAngle);
        double screenCenterX = layout.getWidth() / 2.0;
        // fades the wheel out while it slides away from the screen center
        double normDist = scrollDirection == 0 ? 1.0 : 1.0 - 1.0 / segmentRadius * Math.abs(screenCenterX - centerX);
        // Hover needs an item in the slot, the cursor inside the triangle made by the centre and
        // the fill's two outer corners, and an offset above 6 from the rest position.
        boolean hovered = !isSpecialEnabled() && part != null && isPointInTriangle(cursorMapX, cursorMapY, fillX0, fillY0, centerX, centerY, fillX1, fillY1) && Math.abs(distToCenter) > 6.0;
        double baseShade = hovered ? 0.5 : 0.1;
        double shade = baseShade * normDist;
        double alpha = (hovered ? 0.6 : 0.5) * normDist;
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GL11.glLineWidth(2.0F);
        host.getTextureManager().bindTexture(slotTexture);
        GlState.enableAlphaTest();
        GlState.enableBlend();
        // Fill and outline use the same four vertices, inner corners first.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor4d(shade, shade, shade, alpha);
        GL11.glVertex3d(holeX0, holeY0, 0.0);
        GL11.glVertex3d(holeX1, holeY1, 0.0);
        GL11.glVertex3d(fillX1, fillY1, 0.0);
        GL11.glVertex3d(fillX0, fillY0, 0.0);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glColor4d(0.0, 0.0, 0.0, 0.5 * normDist);
        GL11.glVertex3d(holeX0, holeY0, 0.0);
        GL11.glVertex3d(holeX1, holeY1, 0.0);
        GL11.glVertex3d(fillX1, fillY1, 0.0);
        GL11.glVertex3d(fillX0, fillY0, 0.0);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_TRIANGLES);
        GL11.glColor4d(0.3, 0.3, 0.3, 0.5 * normDist);
        GL11.glVertex3d(edgeX1, edgeY1, 0.0);
        GL11.glVertex3d(edgeX0, edgeY0, 0.0);
        GL11.glVertex3d(centerX, centerY, 0.0);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINES);
        GL11.glColor4d(0.2, 0.2, 0.2, 0.9 * normDist);
        GL11.glVertex3d(edgeX1, edgeY1, 0.0);
        GL11.glVertex3d(edgeX0, edgeY0, 0.0);
        GL11.glEnd();
        // Overwrites pendingSlot; segments are drawn one after another, so the last hovered one in
        // the frame wins.
        if(part != null && !isSpecialEnabled() && hovered) {
            pendingSlot = lookupIndex(part.key);
        }
        // Icons are shown only while isSpecialEnabled() is true, which is also when hovering is
        // switched off.
        if(part != null && isSpecialEnabled()) {
            double iconRadius = segmentRadius / 1.7;
            // Icons and labels sit at the slot's mid-angle, at radius R/1.7.
            double iconX = centerX + iconRadius * Math.cos((slotIndex + 0.5) * totalAngle / totalSlots + baseAngle);
            double iconY = centerY + iconRadius * Math.sin((slotIndex + 0.5) * totalAngle / totalSlots + baseAngle);
            double iconSize = segmentRadius / 4.0;
            GlState.setColor3(1.0F, 1.0F, 1.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            host.getTextureManager().bindTexture(iconTexture);
            drawRegion(iconX - iconSize / 2.0, iconY - iconSize / 2.0, 255.0, 255.0, iconSize, iconSize);
        }
        if(part != null) {
            double labelRadius = segmentRadius / 1.7;
            double labelX = centerX + labelRadius * Math.cos((slotIndex + 0.5) * totalAngle / totalSlots + baseAngle);
            double labelY = centerY + labelRadius * Math.sin((slotIndex + 0.5) * totalAngle / totalSlots + baseAngle);
            double labelScale = 0.5;
            // Width limit is given in label space, so it is divided by the 0.5 scale.
            double maxLabelWidth = edgeOuter * 2.0 / labelScale;
            String labelHeader = scrollIndex == -1 ? Strings3.values[96] : Strings3.values[0];
            List<String> labelLines = limitLines(labelHeader + part.displayName, (int) maxLabelWidth, 2);
            int lineOffset = 0;
            for(String line : labelLines) {
                // Text scale follows the wheel size and shrinks with normDist during a slide; each
                // extra line is moved down 6 units.
                drawScaledCenteredText(line, labelX, labelY + lineOffset + labelRadius / 4.0, segmentRadius / 70.0 * labelScale * normDist);
                lineOffset += 6;
            }
        }
    }

    private void handleScroll(int maxSlot) {
        // A step starts only when the page is settled and no slide is running.
        if(lastSelection == scrollIndex && scrollDirection == 0) {
            if(Mouse.isButtonDown(0) && scrollIndex > 0) {
                --scrollIndex;
                scrollDirection = -1;
                lastStepTime = System.currentTimeMillis();
            }
            if(Mouse.isButtonDown(1) && scrollIndex < maxSlot) {
                ++scrollIndex;
                scrollDirection = 1;
                lastStepTime = System.currentTimeMillis();
            }
        } else if(!Mouse.isButtonDown(0) && !Mouse.isButtonDown(1) && scrollDirection != -1 && scrollDirection != 1) {
            lastSelection = scrollIndex;
        }
        // After 100 ms of sliding out, the phase doubles to ±2 for the slide back in.
        if((scrollDirection == -1 || scrollDirection == 1) && lastStepTime + 100L < System.currentTimeMillis()) {
            scrollDirection *= 2;
            lastStepTime = System.currentTimeMillis();
        }
        // After a further 100 ms the slide ends; this cannot fire in the same call, because
        // lastStepTime was just reset.
        if((scrollDirection == -2 || scrollDirection == 2) && lastStepTime + 100L < System.currentTimeMillis()) {
            scrollDirection = 0;
            lastStepTime = System.currentTimeMillis();
        }
    }

    /**
     * Keeps the player's rotation within radius of the saved rotation, whose pitch is clamped so
     * the circle fits inside -90 to 90.
     */
    public void clampCursor() {
        if(opened) {
            double radius = layout.getHeight() / 4.0 / 3.0;
            float cx = savedCursorX;
            float cy = savedCursorY;
            if(cy + radius > 90.0) {
                cy = (float) (90.0 - radius);
            }
            if(cy - radius < -90.0) {
                cy = (float) (-90.0 + radius);
            }
            float ax = host.player.rotationYaw;
            float ay = host.player.rotationPitch;
            double dx = cx - ax;
            double dy = cy - ay;
            double dist = Math.sqrt(dx * dx + dy * dy);
            // A distance above radius is also above zero, so the division is defined. The view is
            // pulled back onto the circle along the same direction: with radius 20 and distance
            // 40, it moves halfway to the centre.
            if(dist > radius) {
                double nx = ax - cx;
                double ny = ay - cy;
                double scale = radius / dist;
                double dx2 = nx * scale;
                double dy2 = ny * scale;
                float newX = (float) (cx + dx2);
                float newY = (float) (cy + dy2);
                host.player.rotationYaw = newX;
                // Setting the previous rotation as well stops the frame from blending from the
                // unclamped view.
                host.player.prevRotationYaw = newX;
                host.player.rotationPitch = newY;
                host.player.prevRotationPitch = newY;
            }
        }
    }

    /**
     * Texture coordinates are u to u+w and v to v+h, over 256.
     */
    private void drawQuad(double x, double y, double u, double v, double w, double h) {
        float uScale = 1.0F / 256.0F;
        float vScale = 1.0F / 256.0F;
        Tessellator tess = Tessellator.getInstance();
        VertexBatch buf = tess.getBuffer();
        buf.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buf.pos(x + 0.0, y + h, 0.0).tex((float) (u + 0.0) * uScale, (float) (v + h) * vScale).endVertex();
        buf.pos(x + w, y + h, 0.0).tex((float) (u + w) * uScale, (float) (v + h) * vScale).endVertex();
        buf.pos(x + w, y + 0.0, 0.0).tex((float) (u + w) * uScale, (float) (v + 0.0) * vScale).endVertex();
        buf.pos(x + 0.0, y + 0.0, 0.0).tex((float) (u + 0.0) * uScale, (float) (v + 0.0) * vScale).endVertex();
        tess.draw();
    }

    public void drawScaledCenteredText(String s, double x, double y, double scale) {
        GL11.glPushMatrix();
        GL11.glScaled(scale, scale, scale);
        // Dividing the position by scale makes the text centre fall at x,y on screen: scale 0.7
        // and x 140 give 200 in scaled space.
        drawCenteredText(s, x / scale, y / scale);
        GL11.glPopMatrix();
    }

    public void fillRect(double x1, double y1, double x2, double y2, int color) {
        // Both swaps make x1 >= x2 and y1 >= y2, so the vertex order does not depend on argument
        // order.
        if(x1 < x2) {
            double tmp = x1;
            x1 = x2;
            x2 = tmp;
        }
        if(y1 < y2) {
            double tmp = y1;
            y1 = y2;
            y2 = tmp;
        }
        // Unpacks ARGB: 0x7FFFFFFF gives alpha 127/255, about 0.5, and white.
        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        Tessellator tess = Tessellator.getInstance();
        VertexBatch buf = tess.getBuffer();
        GlState.enableBlend();
        // Texturing is switched off for the flat colour and switched back on after drawing.
        GlState.disableTexture();
        GlState.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlState.setColor4(r, g, b, a);
        buf.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        buf.pos(x1, y2, 0.0).endVertex();
        buf.pos(x2, y2, 0.0).endVertex();
        buf.pos(x2, y1, 0.0).endVertex();
        buf.pos(x1, y1, 0.0).endVertex();
        tess.draw();
        GlState.enableTexture();
        GlState.disableBlend();
    }
}
