package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundListTest {
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   /**
    * Every pack's sounds.json is read into sound events on reload: a later pack adds sounds to an
    * event or replaces it, each event keeps its category, and sound names become .ogg files under
    * sounds/ in their namespace.
    */
   @Test
   public void soundListsOfAllPacksMakeTheEvents() throws IOException {
      File base = this.temp.newFolder("base");
      ResourcePackTest.write(new File(base, "assets/minecraft/sounds.json"),
            "{\"dig.stone\": {\"category\": \"block\", \"sounds\": [\"dig/stone1\", {\"name\": \"dig/stone2\", \"weight\": 3}]},"
            + " \"music.menu\": {\"category\": \"music\", \"sounds\": [{\"name\": \"music/menu1\", \"stream\": true}]},"
            + " \"records.cat\": {\"category\": \"record\", \"sounds\": [{\"name\": \"records/cat\", \"stream\": true}]},"
            + " \"mob.pig.say\": {\"category\": \"neutral\", \"sounds\": [\"extra:mob/pig\"]}}");
      File extra = this.temp.newFolder("extra");
      ResourcePackTest.write(new File(extra, "assets/minecraft/sounds.json"),
            "{\"dig.stone\": {\"sounds\": [\"dig/stone3\"]},"
            + " \"music.menu\": {\"category\": \"music\", \"replace\": true, \"sounds\": [{\"name\": \"music/menu2\", \"stream\": true, \"weight\": 2}]}}");
      ResourcePackTest.write(new File(extra, "assets/extra/sounds.json"), "{\"ambient.wind\": {\"category\": \"ambient\", \"sounds\": [\"wind\"]}}");
      ResourcePackTest.write(new File(extra, "assets/broken/sounds.json"), "{\"oops\": ");

      SoundHandler handler = new SoundHandler(new GameOptions2());
      RoutingResourceManager manager = new RoutingResourceManager(MetaTexture.createCodecs());
      manager.register(handler);
      manager.addPacks(Lists.newArrayList(new FolderResourcePack(base), new FolderResourcePack(extra)));

      SoundEventAccessor dig = handler.getAccessor(new NamespacedId("dig.stone"));
      assertEquals(5, dig.getTotalWeight());
      assertSame(FloatOption.BLOCKS, dig.getType());
      assertSame(dig, handler.getSound(FloatOption.BLOCKS));
      SoundEventAccessor menu = handler.getAccessor(new NamespacedId("music.menu"));
      assertEquals(2, menu.getTotalWeight());
      SoundEntry menuSound = menu.pick();
      assertEquals(new ResourceLocation("minecraft", "sounds/music/menu2.ogg"), menuSound.getSound());
      assertTrue(menuSound.isLooping());
      assertSame(FloatOption.MUSIC, menu.getType());
      assertSame(FloatOption.RECORDS, handler.getAccessor(new NamespacedId("records.cat")).getType());
      SoundEntry pig = handler.getAccessor(new NamespacedId("mob.pig.say")).pick();
      assertEquals(new ResourceLocation("extra", "sounds/mob/pig.ogg"), pig.getSound());
      assertFalse(pig.isLooping());
      assertSame(FloatOption.AMBIENT, handler.getAccessor(new NamespacedId("extra", "ambient.wind")).getType());
      assertNull(handler.getAccessor(new NamespacedId("broken", "oops")));

      // a reload with the base pack alone forgets what the other pack added
      manager.addPacks(Lists.newArrayList(new FolderResourcePack(base)));
      assertEquals(4, handler.getAccessor(new NamespacedId("dig.stone")).getTotalWeight());
      assertNull(handler.getAccessor(new NamespacedId("extra", "ambient.wind")));
   }
}
