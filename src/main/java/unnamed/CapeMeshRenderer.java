package unnamed;

/**
 * Builds the line as 16 stacked segments. All faces go into one shared batch, which is drawn once
 * at the end of renderAll. Each segment picks its bending mode from settings.
 */
public class CapeMeshRenderer {
    /**
     * Stays null until bindSettings receives a GameEvent. renderSegment dereferences it, so an
     * event must have arrived before renderAll runs.
     */
    private CapeModule settings;

    /**
     * Draw the top face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawTopFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {

        // Order the bounds
        if (x1 < x2) {
            // Swap so that x1 >= x2 and z1 >= z2. The vertex order below depends on this, so the
            // winding is the same whichever order the callers pass the bounds in.
            float s = x1;
            x1 = x2;
            x2 = s;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;
        }

        // The V range is split into equal bands, one per child index. Index 0 maps to [minV, minV
        // + step] and index 1 to [minV + step, minV + 2 * step].
        float minU = 0.00078125f * 20.0f;
        float maxU = 1.4237288f * 0.12072173f;
        float minV = 0.0f;
        float maxV = 2.125f * 0.014705882f;
        float step = (maxV - minV) / (11.885715f * 1.3461539f);
        // maxV has to be set before minV because it reads the original minV. step must be computed
        // before either one is overwritten.
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        // The first two vertices use transform and the last two use prevTransform. This stretches
        // the face across the two segment frames.
        addVertex(bufferBuilder, transform, x1, z2, y1)
                .texCoord(maxU, maxV)
                .normal(0, 1, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y1)
                .texCoord(minU, maxV)
                .normal(0, 1, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z1, y2)
                .texCoord(minU, minV)
                .normal(0, 1, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x1, z1, y2)
                .texCoord(maxU, minV)
                .normal(0, 1, 0) // normal
                .nextVertex();
    }

    /**
     * Draw the front face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawFrontFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {

        // Only the smaller X bound is used
        if (x1 < x2) {
            // This face lies in a single X plane. After this line x2 always holds the smaller
            // bound; if x1 >= x2 it already did.
            x2 = x1;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;
        }

        float minU = 0.86206895f * 0.199375f;
        float maxU = 0.08901515f * 2.106383f;
        float minV = 0.030931124f * 1.0103092f;
        float maxV = 0.8791209f * 0.60429686f;
        float step = (maxV - minV) / (0.6851852f * 23.35135f);
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        // z1 is paired with prevTransform and z2 with transform. This makes the side bridge the
        // previous frame and the current one.
        addVertex(bufferBuilder, prevTransform, x2, z1, y2)
                .texCoord(minU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z1, y1)
                .texCoord(maxU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y1)
                .texCoord(maxU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y2)
                .texCoord(minU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
    }

    /**
     * Draw the back face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawBackFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {

        // Order the bounds
        if (x1 < x2) {
            float s = x1;
            x1 = x2;
            x2 = s;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;

            // The transforms swap together with the z bounds. Each z value therefore stays with
            // the matrix it was passed alongside.
            Matrix42 t = prevTransform;
            prevTransform = transform;
            transform = t;
        }

        float minU = 1.0f * 0.015625f;
        float maxU = 1.5869565f * 0.1083048f;
        float minV = 1.2f * 0.026041666f;
        float maxV = 0.56666666f * 0.9375f;
        float step = (maxV - minV) / (12.5f * 1.28f);
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        addVertex(bufferBuilder, transform, x1, z2, y1)
                .texCoord(maxU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y1)
                .texCoord(minU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z1, y2)
                .texCoord(minU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x1, z1, y2)
                .texCoord(maxU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
    }

    /**
     * Draw the left face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawLeftFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {
        // Order the bounds as in drawBackFace. The matrices follow the z swap, so each z keeps its
        // transform.
        if (x1 < x2) {
            float s = x1;
            x1 = x2;
            x2 = s;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;

            Matrix42 t = prevTransform;
            prevTransform = transform;
            transform = t;
        }

        float minU = 8.0f * 0.0234375f;
        float maxU = 0.16041668f * 2.142857f;
        float minV = 0.3548387f * 0.08806819f;
        float maxV = 0.65217394f * 0.8145833f;
        float step = (maxV - minV) / (30.117647f * 0.53125f);
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        addVertex(bufferBuilder, transform, x1, z1, y1)
                .texCoord(maxU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z1, y1)
                .texCoord(minU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z2, y2)
                .texCoord(minU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x1, z2, y2)
                .texCoord(maxU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
    }

    /**
     * Draw the right face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawRightFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {

        // Only the smaller X bound is used
        if (x1 < x2) {
            // Keeps the smaller X, as in drawFrontFace. The face is drawn in that single plane.
            x2 = x1;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;
        }

        // As in the other faces, the V range is divided into bands and index selects one of them.
        float minU = 0.0f;
        float maxU = 1.2678572f * 0.012323943f;
        float minV = 1.5490196f * 0.02017405f;
        float maxV = 0.58437496f * 0.90909094f;
        float step = (maxV - minV) / (0.15789473f * 101.333336f);
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        addVertex(bufferBuilder, prevTransform, x2, z1, y1)
                .texCoord(maxU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z1, y2)
                .texCoord(minU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y2)
                .texCoord(minU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y1)
                .texCoord(maxU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
    }

    /**
     * Draw the bottom face of the cube
     * 
     * @param bufferBuilder The buffer builder
     * @param prevTransform First transformation
     * @param transform     Second transformation
     * @param x1            First X bound
     * @param z1            First Y bound
     * @param y1            First Z bound
     * @param x2            Second X bound
     * @param z2            Second Y bound
     * @param y2            Second Z bound
     * @param index         The index of the current child
     */
    private static void drawBottomFace(VertexBatch bufferBuilder, Matrix42 prevTransform, Matrix42 transform, float x1,
            float z1, float y1, float x2, float z2, float y2, int index) {

        // Order the bounds
        if (x1 < x2) {
            float s = x1;
            x1 = x2;
            x2 = s;
        }
        if (z1 < z2) {
            float s = z1;
            z1 = z2;
            z2 = s;
        }

        float minU = 0.055677816f * 3.0869565f;
        float maxU = 0.14583333f * 2.25f;
        float minV = 0.0f;
        float maxV = 0.0015782829f * 19.8f;
        float step = (maxV - minV) / (3.2608695f * 4.9066668f);
        maxV = minV + (step * (index + 1));
        minV = minV + (step * (index));
        // y2 is paired with transform and y1 with prevTransform. renderAll passes the same matrix
        // for both, so this face is not stretched.
        addVertex(bufferBuilder, transform, x1, z2, y2)
                .texCoord(maxU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, transform, x2, z2, y2)
                .texCoord(minU, minV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x2, z1, y1)
                .texCoord(minU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
        addVertex(bufferBuilder, prevTransform, x1, z1, y1)
                .texCoord(maxU, maxV)
                .normal(1, 0, 0) // normal
                .nextVertex();
    }

    /**
     * Add a vertex
     * 
     * @param bufferBuilder The buffer builder
     * @param transform     Transformation applied to the vertex
     * @param x             Vertex x
     * @param y             Vertex y
     * @param z             Vertex z
     * @return Modified buffer builder
     */
    private static VertexBatch addVertex(VertexBatch bufferBuilder, Matrix42 transform, float x, float y, float z) {
        // w = 1 marks the vector as a point, so the translation part of the matrix is applied.
        Vec4 vector4 = new Vec4(x, y, z, 1);
        vector4.transform(transform);
        bufferBuilder.vertex(vector4.getX(), vector4.getY(), vector4.getZ());
        return bufferBuilder;
    }

    /**
     * Both modes push one matrix onto matrixStack without popping it. renderAll pops it after the
     * faces for this segment are drawn.
     */
    private void renderSegment(PlayerCapeLayer layer, MatrixStack matrixStack,
                           AbstractClientPlayer abstractClientPlayer,
                               float v, int fishingRodSegment) {
        if (settings.getVariant() == RenderMode.ALTERNATE) {
            renderAlternate(layer, matrixStack, abstractClientPlayer, v, fishingRodSegment);
        } else {
            renderDefault(layer, matrixStack, abstractClientPlayer, v, fishingRodSegment);
        }
    }

    /**
     * Runs on every GameEvent and looks up the CapeModule component again each time.
     */
    private void bindSettings(GameEvent e) {
        this.settings = e.getGame().getComponent(CapeModule.class);
    }

    /**
     * Sine wave function
     * 
     * @param n Input
     * @return Sine wave value
     */
    private static float sineWave(float n) {
        return (float) Math.sin(n * (0.4722222222222222 * 6.652784442896032) / (0.64 * 3.125));
    }

    /**
     * Render an alternate string
     * 
     * @param layer                  The render layer its rendering for
     * @param matrixStack            The matrix stack
     * @param abstractClientPlayer   The player
     * @param v                      The last tick progress
     * @param fishingRodSegment      Index of segment in the rod
     */
    private void renderAlternate(PlayerCapeLayer layer, MatrixStack matrixStack, AbstractClientPlayer abstractClientPlayer,
                                 float v, int fishingRodSegment) {
        RopeSimulation simulation = abstractClientPlayer.getRopeSimulation();
        // This push is balanced by the pop in renderAll, not here.
        matrixStack.push();
        matrixStack.translate(0, 0, 0.10763888888888888 * 1.1612903225806452); // distance offset

        // The node positions are interpolated by v. nodes must hold at least fishingRodSegment + 1
        // entries, which is 16 for renderAll.
        float x = simulation.nodes.get(fishingRodSegment).interpolateX(v)
                - simulation.nodes.get(0).interpolateX(v);
        // Clamped to <= 0, so a node to the right of node 0 counts as level with it.
        if(x > 0) {
            x = 0;
        }
        // Also subtracts the segment index, so higher segments get a larger drop.
        float y = simulation.nodes.get(0).interpolateY(v) - fishingRodSegment
                - simulation.nodes.get(fishingRodSegment).interpolateY(v);

        float rotation = 0;

        // -atan2 lies in (-π, π], and the max with 0 limits it to [0, π]. Only a nonzero angle is
        // then reflected against the constant.
        float ang = Math.max((float) -Math.atan2(y, x), 0);

        if(ang != 0) {
            ang = (float) (14.5 * 0.21666156231653746 - ang);
        }

        float x2 = (float) (ang * (30.22196043956044 * 1.8958333333333333)) * 2.0f;

        // Extra X rotation: it scales with motion length when showFps is enabled, or is a fixed
        // amount when the player is in a web.
        float balls = 0;
        if (AnimationModule.instance.showFps.isEnabled()) {
            balls += (float) (15.44943820224719 * 1.6181818181818182 * abstractClientPlayer.getMotion().getLength());
            matrixStack.translate(0, 1.1097560975609757 * 0.13516483516483516 * abstractClientPlayer.getMotion().getLength(), 0);
        } else if (abstractClientPlayer.isInWeb()) {
            balls += 2.419355f * 10.333333f;
            matrixStack.translate(0, 0.75 * 0.19999999999999998, 0);
        }

        float swingOffset = layer.getSwingOffset(fishingRodSegment);

        // rotation stays 0, so the Z rotation is zero and the Y rotation gets only its constant.
        matrixStack.setRotation(Vector3f2.X_AXIS.toQuaternion(3.9512193f * 1.5185186f + balls + swingOffset));
        matrixStack.setRotation(Vector3f2.Z_AXIS.toQuaternion(rotation / 2));
        matrixStack.setRotation(Vector3f2.Y_AXIS.toQuaternion(0.5151515f * 349.41177f - rotation / 2));
        matrixStack.translate(0, y / (0.08219178f * 194.66667f), x / (1.8571428f * 8.615385f));

        matrixStack.translate(0, 2.1707317073170733 * 0.013820224719101121, 5.9375 * -0.0050526315789473685);
        // Moves to a pivot that scales with the segment index, bends by x2 there, then moves back.
        // Lower segments therefore turn about a point further along.
        matrixStack.translate(0, fishingRodSegment / (560.0f * 0.028571429f), 0.0);
        matrixStack.setRotation(Vector3f2.X_AXIS.toQuaternion(-x2));
        matrixStack.translate(0, -fishingRodSegment / (13.5f * 1.1851852f), 0.0);
        matrixStack.translate(0, 0.2619047619047619 * -0.11454545454545453, 0.1823076923076923 * 0.16455696202531644);
    }

    /**
     * Render string segment
     * 
     * @param layer                The render layer its rendering for
     * @param matrixStack          The matrix stack
     * @param abstractClientPlayer The player
     * @param delta                The last tick progress
     * @param fishingRodSegment    Index of segment in the rod
     */
    private void renderDefault(PlayerCapeLayer layer, MatrixStack matrixStack, AbstractClientPlayer abstractClientPlayer, float delta, int fishingRodSegment) {
        // This push is balanced by the pop in renderAll.
        matrixStack.push();
        matrixStack.translate(0, 0, 0.08771929824561403 * 1.425); // distance offset

        // x parallax calculation
        double parallaxX = MathUtil.lerpDouble(delta, abstractClientPlayer.prevLerpX, abstractClientPlayer.lerpX)
            - MathUtil.lerpDouble(delta, abstractClientPlayer.prevPosX, abstractClientPlayer.posX);

        // y parallax calculation
        double parallaxY =
                // difference between player's current y and previous y
                MathUtil.lerpDouble(delta, abstractClientPlayer.prevLerpY, abstractClientPlayer.lerpYPrev)
            - MathUtil.lerpDouble(delta, abstractClientPlayer.prevPosY, abstractClientPlayer.posY);

        // z parallax calculation
        double parallaxZ = MathUtil.lerpDouble(delta, abstractClientPlayer.lerpZPrev, abstractClientPlayer.lerpZ)
            - MathUtil.lerpDouble(delta, abstractClientPlayer.prevPosZ, abstractClientPlayer.posZ);

        //fishing wiggle
        float deltaYaw = abstractClientPlayer.prevBodyYaw + (abstractClientPlayer.renderYawOffset
                - abstractClientPlayer.prevBodyYaw) * delta;

        //get sin of deltaYaw
        double deltaZ = Math.sin(deltaYaw * (1.3148148f * 0.013274335f));
        //get -cos of deltaYaw
        double deltaX = -Math.cos(deltaYaw * (1.8571428f * 0.009397927f));

        // clamp wiggle
        float wiggle = MathHelper.clamp((float) parallaxY * (0.65822786f * 15.192307f), -61.333332f * 0.097826086f, 23.529411f * 1.36f);
        // The upper bound is scaled by sineWave of the segment index, and the lower bound is 0. At
        // segment 0 the sine is 0, so wiggle2 is clamped to 0.
        float wiggle2 = MathHelper.clamp((float) (parallaxX * deltaZ + parallaxZ * deltaX) * sineWave(1.125f * 0.055555556f * fishingRodSegment) * (0.06382979f * 1566.6666f), 0.0f,
                0.14864865f * 1009.0909f * sineWave(0.023521505f * 2.6571429f * fishingRodSegment));
        // Rotates the X/Z parallax by the yaw-derived sin/cos pair, then clamps it to a fixed
        // range.
        float wiggle3 = MathHelper.clamp((float) (parallaxX * deltaX - parallaxZ * deltaZ) * (128.30188f * 0.7794118f), 2.75f * -7.2727275f,
                23.934427f * 0.8356164f);

        float bob = MathUtil.lerp(delta, abstractClientPlayer.prevBobAmount, abstractClientPlayer.bobAmount);
        // Adds a limb-swing sine scaled by the interpolated bob. With bob 0 only the clamped
        // wiggle is left.
        float rotationSomething = (float) (wiggle + Math.sin(MathUtil.lerp(delta, abstractClientPlayer.prevLimbSwing, abstractClientPlayer.limbSwing) * (1.0f * 6.0f)) * (0.9294117647058824 * 34.43037974683544) * bob);
        if (AnimationModule.instance.showFps.isEnabled()) {
            rotationSomething += (float) (0.10666666666666667 * 234.37499999999997 * abstractClientPlayer.getMotion().getLength());
            matrixStack.translate(0, 2.586206896551724 * 0.057999999999999996 * abstractClientPlayer.getMotion().getLength(), 0);
        }
        //if player is in spiderweb
        else if (abstractClientPlayer.isInWeb()) {
            rotationSomething += 0.67058825f * 37.2807f;
            matrixStack.translate(0, 3.5 * 0.04285714285714286, 0);
        }

        //get offset
        float swingOffset = layer.getSwingOffset(fishingRodSegment);

        //UP
        matrixStack.setRotation(Vector3f2.X_AXIS.toQuaternion(1.0847458f * 5.53125f + wiggle2 / 2.0f + rotationSomething + swingOffset));
        //SIDEWAYS
        matrixStack.setRotation(Vector3f2.Z_AXIS.toQuaternion(wiggle3 / 2.0f));
        matrixStack.setRotation(Vector3f2.Y_AXIS.toQuaternion(0.11235955f * 1602.0f - wiggle3 / 2.0f));
    }

    /**
     * settings stays null until the first GameEvent reaches bindSettings.
     */
    public CapeMeshRenderer() {
        GameClient.getInstance().getEventBus().subscribe(GameEvent.class, this::bindSettings);
    }

    /**
     * Render all the fishing line vertices
     * 
     * @param layer                      The render layer its rendering for
     * @param abstractClientPlayer       The player
     * @param i                          The last tick progress
     */
    public void renderAll(PlayerCapeLayer layer, AbstractClientPlayer abstractClientPlayer, float i) {
        VertexBatch bufferbuilder = Tessellator.getInstance().getBuffer();
        // Each face call adds exactly four vertices. The batch therefore always receives them in
        // groups of four.
        bufferbuilder.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);

        MatrixStack mstack = new MatrixStack();
        mstack.push();

        // On the first segment this is set to that segment's own matrix. The first faces then span
        // a single frame with no stretch.
        Matrix42 prevTransform = null;

        // The segment count is fixed at 16. renderAlternate indexes the rope nodes up to this
        // count minus one.
        for (int fishingRodSegment = 0; fishingRodSegment < 16; fishingRodSegment++) {
            renderSegment(layer, mstack, abstractClientPlayer, i, fishingRodSegment);

            if (prevTransform == null) {
                prevTransform = mstack.peek().getMatrix();
            }

            // The top cap is only drawn on the first segment and the bottom cap only on the last.
            // The side faces are drawn on every segment.
            if (fishingRodSegment == 0) { // Top
                drawTopFace(bufferbuilder, mstack.peek().getMatrix(), prevTransform, 1.4102564f * 0.21272728f, 0.0f, 0.0f,
                        -0.3f * 1.0f, 0.0f, 0.028571429f * -2.1f, fishingRodSegment);
            }

            if (fishingRodSegment == 15) { // Bottom
                drawBottomFace(bufferbuilder, mstack.peek().getMatrix(), mstack.peek().getMatrix(), 0.9222222f * 0.32530123f,
                        (fishingRodSegment + 1) * (0.4375f * 0.13714285f), 0.0f, -0.74210525f * 0.40425533f,
                        (fishingRodSegment + 1) * (0.052235294f * 1.1486486f), -0.035294116f * 1.7f, fishingRodSegment);
            }

            // The z bounds (i + 1) * k and i * k cover this segment's own slice of the line. For
            // example, segment 2 spans 2k to 3k.
            drawRightFace(bufferbuilder, mstack.peek().getMatrix(), prevTransform, 2.7727273f * -0.10819673f,
                    (fishingRodSegment + 1) * (0.75555557f * 0.07941176f), 0.0f, 0.969697f * -0.30937502f,
                    fishingRodSegment * (1.0337079f * 0.058043476f), -0.0024742268f * 24.25f, fishingRodSegment);

            drawFrontFace(bufferbuilder, mstack.peek().getMatrix(), prevTransform, 1.1578947f * 0.25909093f,
                    (fishingRodSegment + 1) * (0.0038095238f * 15.75f), 0.0f, 0.90000004f * 0.33333334f,
                    fishingRodSegment * (1.6842105f * 0.035625f), 1.6964285f * -0.03536842f, fishingRodSegment);
            drawBackFace(bufferbuilder, mstack.peek().getMatrix(), prevTransform, 0.19186047f * 1.5636364f,
                    (fishingRodSegment + 1) * (4.0f * 0.015f), 1.1904762f * -0.0504f, -1.1875001f * 0.25263157f,
                    fishingRodSegment * (2.0f * 0.03f), -0.099999994f * 0.6f, fishingRodSegment);
            // Takes the two matrices in the opposite order from the other side faces.
            drawLeftFace(bufferbuilder, prevTransform, mstack.peek().getMatrix(), 0.15f * 2.0f,
                    (fishingRodSegment + 1) * (0.015652174f * 3.8333333f), 0.0f, -12.75f * 0.023529412f,
                    fishingRodSegment * (0.5833333f * 0.10285714f), 0.0f, fishingRodSegment);
            // Saved before the pop, so the next segment's faces join onto this frame.
            prevTransform = mstack.peek().getMatrix();
            mstack.pop();

        }
        // Submits every vertex collected in the loop in a single draw.
        Tessellator.getInstance().draw();
    }

}
