/*
 * Builds a client's render asset tables once, inside the constructor. It parses three model
 * resources, copies the third model's objects into the other two, wraps those two in AtlasSets and
 * initialises them, then loads two ModelProfile JSON resources with a Gson that carries three
 * custom deserializers. Next it collects part names from the third model's object keys, registers
 * RenderParts whose keys are among those names, and fills a two-way id/name table. Every step runs
 * in one try block, so a failure skips all later steps, disables mods on the GameClient and logs
 * the error.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public class AssetLoader {

    /**
     * Supplies the logger and the modsEnabled switch that the constructor clears on failure.
     */
    private final GameClient context;

    /**
     * Kept in step by register, which writes both maps for each id.
     */
    public final Map<Integer, String> idToName;
    public final Map<String, Integer> nameToId;
    /**
     * Part names found in the shared model, in first-seen order and without duplicates; addPart
     * accepts only keys listed here, so this list must be filled before any part is created.
     */
    public final List<String> knownNames = new ArrayList<>();
    /**
     * Both atlases are null until the constructor reaches them, and stay null if an earlier step
     * throws.
     */
    public AtlasSet primaryAtlas;
    public AtlasSet secondaryAtlas;
    /**
     * Holds only parts that passed the knownNames check; a repeated key replaces the earlier part.
     */
    public final Map<String, RenderPart> partsByName = new HashMap<>();
    /**
     * Uses List.contains, a linear scan per part; a rejected part is not stored anywhere, only
     * logged with its display name between two fixed strings.
     */
    private void addPart(RenderPart part) {
        if (knownNames.contains(part.key))
            partsByName.put(part.key, part);
        else context.getLogger().warn(AssetStrings.strings[~0x7c72 & 0x2b9d & (~0x40b2 & 0x1b4f)] + part.displayName
                + AssetStrings.strings[0x5b7e & 0x1bfe & (0x47ef & ~0x2cf1)]);
    }

    /**
     * A name registered under two ids would leave nameToId pointing at the later id while idToName
     * keeps both; a reused id likewise keeps only the later name.
     */
    private void register(int id, String name) {
        idToName.put(id, name);
        nameToId.put(name, id);
    }

    /**
     * Flags are set through withFlags before the part is handed to addPart.
     */
    private void createPart(String key, String displayName, int flags) {
        addPart(new RenderPart(key, displayName).withFlags(flags));
    }

    /**
     * Flag value 1 equals RenderPart's own default for flags.
     */
    private void createDefaultPart(String key, String displayName) {
        createPart(key, displayName, 1);
    }

    /**
     * Filled from two JSON resources by the ProfileDeserializer registered below; null if loading
     * stops earlier.
     */
    public ModelProfile defaultConfig;
    public ModelProfile overrideConfig;
    public AssetLoader(GameClient context) {
        // Both maps are created before the try, so they exist even when loading fails, though they
        // are then left empty.
        idToName = new HashMap<>();
        nameToId = new HashMap<>();
        this.context = context;
        // Everything below shares one try, so a missing resource or bad data anywhere aborts the
        // rest and lands in the catch at the end.
        try {
            // Registers custom deserializers for RenderState, ModelProfile and Transform; the Gson
            // built here is used only for the two profile files.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(RenderState.class, new BoneDeserializer());
            builder.registerTypeAdapter(ModelProfile.class, new ProfileDeserializer());
            builder.registerTypeAdapter(Transform.class, new TransformDeserializer());
            Gson gson = builder.create();

            // The three models are loaded from classpath resources; data0 is the shared model
            // whose objects are merged into the other two.
            ModelData data = ModelParser.parseModel(getClass().getClassLoader().getResourceAsStream(AssetStrings.strings[~0x7151 & 0xfea & (~0xd17 & 0x36e8)]));
            ModelData data2 = ModelParser.parseModel(getClass().getClassLoader().getResourceAsStream(AssetStrings.strings[0x12a9 & 0x2af9 & (0x7f9 & ~0x3814)]));
            ModelData data0 = ModelParser.parseModel(getClass().getClassLoader().getResourceAsStream(AssetStrings.strings[0x43aa & ~0x3c45 & (0x7ae & ~0x3d51)]));

            // putAll overwrites any same-named object already in data or data2, and it must run
            // before init because init builds buffers from each model's current contents.
            data.objects.putAll(data0.objects);
            data2.objects.putAll(data0.objects);

            // Each atlas gets a name from CommonStrings and one of the merged models; construction
            // only stores them.
            primaryAtlas = new AtlasSet(CommonStrings.strings[~0x7eb0 & 0x152f & (~0x1664 & ~0x12a4)], data);
            secondaryAtlas = new AtlasSet(CommonStrings.strings[~0x3cd5 & 0x63ca & (~0x4e25 & 0x7d4b)], data2);

            // init builds meshes and then calls clear on its ModelData, so any use of the raw
            // geometry must come before these calls.
            primaryAtlas.init();
            secondaryAtlas.init();

            // requireNonNull makes a missing resource fail here with a NullPointerException, which
            // the outer catch handles; try-with-resources closes the stream, and
            // IOUtils.toString(InputStream) reads it with the platform default charset.
            try (InputStream in = Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(AssetStrings.strings[0x4bef & ~0xd54 & (~0x6404 & ~0x2854)]))) {
                defaultConfig = gson.fromJson(IOUtils.toString(in), ModelProfile.class);
            }
            // Same steps as above for the second profile; a failure here leaves defaultConfig set
            // but overrideConfig null.
            try (InputStream in = Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(AssetStrings.strings[~0x7143 & ~0x6113 & (0x32ae & 0x2efd)]))) {
                overrideConfig = gson.fromJson(IOUtils.toString(in), ModelProfile.class);
            }


            // Marks one named bone per atlas as looping; if the name is absent, get returns null
            // and the assignment throws, which skips every later step.
            primaryAtlas.data.bones.get(AssetStrings.strings[0x12ff & 0x2bef & (0x5fed & 0x1fbd)]).looping = true;
            secondaryAtlas.data.bones.get(AssetStrings.strings[~0x7152 & ~0x4d02 & (0x47af & 0x5faf)]).looping = true;

            // collect the name of every part found in the shared model objects
            for (String s : data0.objects.keySet()) {
                // Only keys with the given prefix and without the given suffix name a part.
                if (s.startsWith(ConstantStrings.strings[~0x7846 & 0x7bf & (0x4b7b & 0x7fb9)])
                        && !s.endsWith(AssetStrings.strings[~0x2c50 & ~0x3c51 & (0x6ff & 0x22be)])) {
                    // Drops the first six characters, then keeps only the text before the first
                    // separator; with no separator indexOf gives -1 and the whole remainder is
                    // kept.
                    s = s.substring(6);
                    int i = s.indexOf(SeparatorStrings.strings[0x754b & 0x75fb & (~0x56a6 & ~0x30be)]);
                    if (i != -1)
                        s = s.substring(0, i);
                    // Several object keys can reduce to one name, so duplicates are skipped to
                    // keep each name once.
                    if (!knownNames.contains(s))
                        knownNames.add(s);
                }
            }

            // Each createPart or createDefaultPart call yields a part only if its key appeared in
            // the loop above; otherwise a warning is logged and the constructor carries on.
            createPart(AssetStrings.strings[0x16ff & 0x1bef & (~0x4840 & 0x27bf)], AssetStrings.strings[~0x354b & 0x2af5 & (0x53f5 & 0x6bf9)], 12);
            createPart(AssetStrings.strings[0x3bfb & ~0x494c & (0x16b5 & ~0x314a)], AssetStrings.strings[~0x805 & ~0x109 & (0x2b6 & ~0x7d40)], 4);

            createDefaultPart(CommonStrings.strings[~0x7103 & ~0x7903 & (0x76ef & 0x22ac)], AssetStrings.strings[0x73b7 & ~0x108 & (~0x7444 & ~0x2440)]);
            createDefaultPart(AssetStrings.strings[0x3eb6 & 0xaf4 & (~0x1c08 & 0x53f5)], AssetStrings.strings[0x56f5 & ~0x494a & (0x77f7 & 0x62f5)]);
            createDefaultPart(AssetStrings.strings[~0x7d08 & ~0x6d09 & (~0x3948 & 0x13f7)], AssetStrings.strings[0x73b7 & 0x26ff & (~0x7c08 & 0x32ff)]);

            createPart(PartStrings.strings[~0x4830 & 0x36cf & (~0x4410 & 0xaff)], AssetStrings.strings[~0x1d43 & ~0x3c43 & (~0x4541 & 0x1afa)], 4);
            createPart(AssetStrings.strings[0x6abb & 0x47bf & (0x73fd & 0x3aff)], AssetStrings.strings[0x3bf & 0x43bf & (0x5ebe & 0x6efb)], 4);
            createDefaultPart(AssetStrings.strings[0x4bbb & 0x5ebb & (0x42ff & 0x22ff)], AssetStrings.strings[0x2ebf & 0x77bd & (0x23bc & 0x7fc)]);
            createDefaultPart(AssetStrings.strings[0xabd & 0xafd & (0x16ff & 0x16ff)], AssetStrings.strings[~0xc41 & 0x6aff & (0xebe & 0xeff)]);
            createDefaultPart(AssetStrings.strings[~0x3940 & ~0x6d00 & (0x6fff & 0x7bbf)], AssetStrings.strings[~0x2d01 & ~0x450f & (0x2fe4 & 0x7ce)]);
            createDefaultPart(CommonStrings.strings[0x5af & 0x4d0f & (~0x2870 & ~0x1cd4)], AssetStrings.strings[0x72e3 & 0x32e1 & (~0x7d30 & 0x1acd)]);
            createPart(AssetStrings.strings[~0x5821 & 0x3da & (0x4bcf & ~0x4d1d)], AssetStrings.strings[~0x4928 & 0x5ad3 & (0x2acf & 0x12cf)], 2);
            createPart(AssetStrings.strings[~0x5509 & ~0x1c39 & (0x7d4 & 0x27e4)], AssetStrings.strings[~0x1d10 & ~0x3d3a & (~0x6818 & 0x5ae5)], 2);
            createDefaultPart(AssetStrings.strings[~0x1d18 & ~0x538 & (0x5ef7 & ~0x6029)], AssetStrings.strings[~0x1128 & 0x2cf & (~0x6c08 & 0x6bc7)]);
            createDefaultPart(AssetStrings.strings[0x26fb & 0x6c9 & (0x72dd & ~0x1921)], AssetStrings.strings[~0x7134 & 0x33cb & (~0x1910 & ~0x902)]);
            createPart(AssetStrings.strings[~0x1920 & 0x2fff & (0x13ee & ~0x6014)], AssetStrings.strings[0x33ef & ~0x5c34 & (0x3edb & 0x5fdb)], 10);
            createDefaultPart(AssetStrings.strings[0x2adf & 0x1fdf & (0x73fc & ~0x4913)], AssetStrings.strings[0x12cd & ~0x910 & (0x63ff & 0x6bdf)]);
            createPart(AssetStrings.strings[0x76cf & ~0x1d20 & (~0x3c11 & 0x13ee)], AssetStrings.strings[~0x7d20 & ~0x3930 & (0x2fdf & ~0x2130)], 2);
            createPart(AssetStrings.strings[~0x3c08 & ~0x3407 & (~0x582c & 0x46f3)], AssetStrings.strings[~0x4106 & ~0x6102 & (~0x1c2c & 0x22db)], 4);
            createPart(AssetStrings.strings[0x33ff & 0x17f2 & (~0x390d & ~0x3d2c)], AssetStrings.strings[0x2fdb & ~0x7c08 & (~0x2000 & 0x6efb)], 2);
            createPart(AssetStrings.strings[0x27dc & 0xaf4 & (~0x102a & 0xbdd)], AssetStrings.strings[0x4add & ~0x7928 & (~0x422 & 0xbdd)], 3);
            createPart(AssetStrings.strings[0x23d7 & 0x6fd7 & (~0x7c21 & 0x6de)], AssetStrings.strings[~0x3828 & ~0x7000 & (0x6edf & 0x62df)], 1000);
            createPart(AssetStrings.strings[0x5ef9 & ~0x3c06 & (~0x527 & ~0x4525)], AssetStrings.strings[~0x6522 & 0x1bdf & (0x4afb & 0x42f9)], 2);
            createDefaultPart(AssetStrings.strings[~0x5d20 & 0x7efa & (0x4fdb & 0x47df)], AssetStrings.strings[~0x6800 & 0x7fb & (~0x3500 & ~0x3524)]);

            createDefaultPart(AssetStrings.strings[0x1fdc & 0x3df & (~0x4100 & ~0x4120)], AssetStrings.strings[~0x2d00 & ~0x7c02 & (~0xd02 & 0x56dd)]);
            createDefaultPart(AssetStrings.strings[0x47ff & ~0x5d00 & (0x1edf & 0x5ede)], AssetStrings.strings[~0x2020 & ~0x7020 & (0x4aff & ~0x5d00)]);
            createDefaultPart(AssetStrings.strings[0x1af3 & ~0x450c & (~0x1c13 & 0x63e9)], AssetStrings.strings[~0x651c & ~0x7d0c & (0x73eb & ~0x151a)]);
            createDefaultPart(AssetStrings.strings[~0x2404 & ~0x340c & (0x57ee & ~0x7919)], AssetStrings.strings[0x7aff & 0x3beb & (~0x7518 & ~0x2c10)]);
            createDefaultPart(AssetStrings.strings[~0x7803 & ~0x7408 & (0x4ee5 & ~0x611b)], AssetStrings.strings[~0x781a & 0x33e7 & (0x36ff & 0x7ffd)]);
            createPart(AssetStrings.strings[0x4eff & 0xbff & (0x7ee6 & ~0x5c08)], AssetStrings.strings[0x5af7 & ~0x2d08 & (0x22f7 & 0x3bef)], 4);

            createDefaultPart(AssetStrings.strings[0x32e9 & 0x63fc & (0x1aeb & 0x2afb)], AssetStrings.strings[0x4bf9 & 0x16ef & (0x5ff9 & ~0x2910)]);

            createDefaultPart(AssetStrings.strings[0x6ea & 0x2aee & (~0x1c11 & ~0x3410)], AssetStrings.strings[0x47eb & ~0x5814 & (~0xd14 & 0x3bef)]);
            createDefaultPart(AssetStrings.strings[0x2fef & ~0x3010 & (0x12ff & ~0x7813)], AssetStrings.strings[~0x7910 & 0x67ef & (0x4ffd & 0x4aff)]);
            createPart(AssetStrings.strings[0x7bee & 0x1aee & (0x36ef & 0x7ee)], AssetStrings.strings[0x16ef & 0x7bef & (~0x1500 & ~0x410)], 50);

            createDefaultPart(AssetStrings.strings[~0x90b & ~0x6907 & (0x6af9 & ~0x3506)], AssetStrings.strings[0x1bf1 & 0x1ff1 & (0x1af1 & 0x6f9)]);
            createDefaultPart(AssetStrings.strings[~0x3d04 & ~0x4904 & (~0x2009 & 0x3bff)], AssetStrings.strings[~0x2404 & 0x5ef3 & (0x36f7 & 0xeff)]);
            createDefaultPart(AssetStrings.strings[~0x7102 & ~0x6100 & (0x5af5 & ~0x6c09)], AssetStrings.strings[0x12f5 & 0x37f7 & (~0x7502 & ~0x240a)]);
            createDefaultPart(AssetStrings.strings[~9 & ~0x1009 & (0x5bff & 0x2f7)], AssetStrings.strings[0x53f7 & ~0xd08 & (~0x1508 & 0x2bf7)]);
            createPart(AssetStrings.strings[~0x1903 & 0x22ff & (0x3af9 & ~0x7505)], AssetStrings.strings[~0x6900 & 0x2ef9 & (~0x1d02 & 0x56fd)], 8);
            createPart(AssetStrings.strings[~0x3000 & ~0x3405 & (~0x904 & 0x1ffb)], AssetStrings.strings[0x47fb & ~0x7504 & (0x77ff & ~0x3004)], 4);
            createDefaultPart(AssetStrings.strings[0x2efc & 0x2efe & (0x42fe & 0x4afd)], AssetStrings.strings[~0x7000 & ~0x3900 & (~0x500 & 0x63fd)]);
            createDefaultPart(AssetStrings.strings[0x1efe & 0xffe & (0x2fe & ~0x7c00)], AssetStrings.strings[0xeff & 0x2fff & (0x1fff & 0x53ff)]);
            createDefaultPart(AssetStrings.strings[0x3321 & 0x7b3e & (~0x7cd8 & 0x6381)], AssetStrings.strings[~0x78bc & 0x4377 & (~0x14f6 & ~0xc72)]);
            createDefaultPart(AssetStrings.strings[~0x1470 & ~0x58d1 & (0x33b & ~0x7418)], AssetStrings.strings[0x373 & 0x6773 & (~0x1cfc & ~0x2c58)]);
            createDefaultPart(AssetStrings.strings[~0xcc3 & ~0x1cfb & (0x3e4 & 0xb85)], AssetStrings.strings[0x33cd & ~0x808 & (~0x70fa & ~0x10f2)]);
            createDefaultPart(AssetStrings.strings[0x47b7 & ~0x3840 & (0x5b0f & ~0x4461)], AssetStrings.strings[0x73e7 & 0x73af & (~0x54d0 & ~0x7cb0)]);
            createDefaultPart(AssetStrings.strings[0xb49 & ~0x58d6 & (~0x1425 & ~0xc01)], AssetStrings.strings[0x5b5d & 0x3b59 & (0x6709 & 0x4349)]);
            createDefaultPart(AssetStrings.strings[0x3b1b & 0x232b & (0x5bae & ~0x24d0)], AssetStrings.strings[0x532b & 0x739b & (0x679f & ~0x5060)]);
            // These ids are independent of the parts above: register writes both maps without
            // checking knownNames or partsByName.
            register(1, AssetStrings.strings[0x13ef & ~0x6450 & (0x17ff & 0xeff)]);
            register(2, AssetStrings.strings[~0x1c4a & 0x5bb5 & (0x2ab3 & 0x27ff)]);
            register(3, CommonStrings.strings[0x7fe & ~0x1c02 & (~0x6c11 & ~0x6d51)]);
            register(4, AssetStrings.strings[~0x3c48 & ~0x1c4b & (~0x3902 & 0x27f5)]);
            register(5, AssetStrings.strings[0x7f6 & 0x7b7 & (~0x2d01 & ~0x6901)]);
            register(6, PartStrings.strings[0x62ff & ~0x7130 & (~0x7130 & ~0x830)]);
            register(7, AssetStrings.strings[0x42f9 & 0x7f9 & (~0x5902 & ~0x5c46)]);
            register(8, AssetStrings.strings[0x37bf & 0x67ff & (~0x6504 & ~0x4504)]);
            register(9, AssetStrings.strings[~0x4540 & ~0x5502 & (0x7bd & 0x46bd)]);
            register(10, AssetStrings.strings[0xfff & ~0x3100 & (~0x4c40 & ~0x4440)]);
            register(11, CommonStrings.strings[0x278f & ~0x7c10 & (0x3f0b & ~0x62d4)]);
            register(12, AssetStrings.strings[0x3d2 & ~0x5d29 & (0x37de & 0x77c7)]);
            register(13, AssetStrings.strings[~0x2c2a & ~0x538 & (0x13fd & 0x2fec)]);
            register(14, AssetStrings.strings[0x6bf6 & ~0x2511 & (0x7ed6 & 0x16ce)]);
            register(15, AssetStrings.strings[~0x5120 & ~0x520 & (~0x4d37 & 0xaca)]);
            register(16, AssetStrings.strings[0x7bde & ~0x5411 & (~0x6c21 & 0xadb)]);
            register(17, AssetStrings.strings[~0x5900 & ~0x5800 & (0x3cc & 0x22cd)]);
            register(18, AssetStrings.strings[~0x4010 & ~0x4020 & (0x6fe & 0x42df)]);
            register(19, AssetStrings.strings[~0x342b & 0x3f5 & (0x26f2 & 0x2afa)]);
            register(20, AssetStrings.strings[~0x2908 & ~0x2904 & (0x1bd7 & ~0x7c2d)]);
            register(21, AssetStrings.strings[~0x6503 & ~0x6101 & (0x1ad6 & ~0x7803)]);
            register(22, AssetStrings.strings[~0x1929 & 0x67f6 & (0x13df & 0x33ff)]);
            register(23, AssetStrings.strings[0x6d8 & ~0x2927 & (~0x6c00 & ~0x1004)]);
            register(24, AssetStrings.strings[0x12df & ~0x7d20 & (~0x7425 & 0x4bfa)]);
            register(25, AssetStrings.strings[0x2afc & ~0x2502 & (0x47df & 0x47de)]);
            register(26, AssetStrings.strings[0x23fe & ~0x6100 & (0xeff & 0x2adf)]);
            // The id sequence skips 27 to 31, 37, 44 to 69, 72, 79 and 81 to 83; idToName returns
            // null for those ids.
            register(32, AssetStrings.strings[~0x7d14 & ~0x611f & (0x1bfa & ~0x7004)]);
            register(33, AssetStrings.strings[0x36fa & 0x32fb & (0x42e3 & 0x2aef)]);
            register(34, AssetStrings.strings[0x6afe & ~0x911 & (~0x7018 & 0x26e5)]);
            register(35, AssetStrings.strings[0x1bff & 0x3ffe & (~0x4818 & ~0x5d19)]);
            register(36, AssetStrings.strings[0x23fa & ~0x7d11 & (~0x5800 & ~0x5005)]);
            register(38, AssetStrings.strings[0x2ee & 0x3ef & (0x4fed & 0xbed)]);
            register(39, AssetStrings.strings[0x47ff & 0x43ef & (~0x5101 & 0x2bee)]);
            register(40, AssetStrings.strings[0x33f6 & 0x4efe & (~0x1d0d & 0x7af1)]);
            register(41, AssetStrings.strings[~0x7d0d & 0x22f3 & (~0x1801 & 0x6afe)]);
            register(42, AssetStrings.strings[0x3ff & 0x5ffd & (0x2ff4 & 0x6fc)]);
            register(43, AssetStrings.strings[0x32fe & ~0x1908 & (0x56f7 & 0x16fe)]);
            register(70, AssetStrings.strings[0x62fe & 0x36f8 & (0xffd & ~0x5804)]);
            register(71, AssetStrings.strings[0x6efe & 0x43fa & (~0x5405 & 0x5afe)]);
            register(73, AssetStrings.strings[0x13fd & ~0x7c01 & (0x6ff & 0x5bff)]);
            register(74, AssetStrings.strings[~0x5501 & ~0x6c00 & (0x5bff & ~0x2c01)]);
            register(75, AssetStrings.strings[0xbc0 & 0xb2d & (0x43d1 & ~0x542d)]);
            register(76, AssetStrings.strings[~0x6c17 & 0x2af9 & (~0x2805 & 0x57e8)]);
            register(77, AssetStrings.strings[~0x746c & ~0x58a4 & (0x3f07 & 0x6b26)]);
            register(78, AssetStrings.strings[~0x48d0 & ~0x40f2 & (0x6bb6 & 0x5bac)]);
            register(80, AssetStrings.strings[~0x4c08 & ~0x2c98 & (0x371e & 0x272e)]);
            register(84, AssetStrings.strings[~0x7c81 & ~0x78a3 & (~0x20f6 & 0x5f08)]);
            register(85, AssetStrings.strings[0x4b1e & 0x4f3b & (~0x70f5 & 0x17ca)]);

        } catch (Throwable ex) {
            // Catching Throwable means even Errors thrown inside the try end here instead of
            // propagating; the client is left with mods disabled and only the fields that were set
            // before the failure.
            context.modsEnabled = false;
            context.getLogger().error(AssetStrings.strings[~0x2c03 & 0x6b4c & (0x673c & 0x136e)], ex);
        }
    }
}
