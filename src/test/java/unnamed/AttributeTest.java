package unnamed;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Test;

/** The attributes of a mob as its attribute map holds them (the map every living entity builds). */
public class AttributeTest {
   private static EntityRegistry mobMap() {
      EntityRegistry map = new EntityRegistry();
      map.registerAttribute(AttributeNbt.fastSpeedAttr);
      map.registerAttribute(AttributeNbt.movementSpeedAttr);
      map.registerAttribute(AttributeNbt.followRangeAttr);
      return map;
   }

   /** Adds go on the base first, then base multiples are summed onto that, then total multiples multiply in turn. */
   @Test
   public void modifiersApplyAddThenMultiplyBaseThenMultiplyTotal() {
      AttributeInstance health = mobMap().getAttributeInstance(AttributeNbt.fastSpeedAttr);
      health.setBaseValue(10.0);
      health.applyModifier(new AttributeModifier("total", 1.0, 2));
      health.applyModifier(new AttributeModifier("total", 0.5, 2));
      health.applyModifier(new AttributeModifier("base", 0.5, 1));
      health.applyModifier(new AttributeModifier("base", 0.5, 1));
      AttributeModifier add = new AttributeModifier("add", 2.0, 0);
      health.applyModifier(add);
      assertEquals((10.0 + 2.0) * (1.0 + 0.5 + 0.5) * 2.0 * 1.5, health.getAttributeValue(), 1.0E-9);
      health.removeModifier(add);
      assertEquals(10.0 * 2.0 * 2.0 * 1.5, health.getAttributeValue(), 1.0E-9);
   }

   /** A value is held within the attribute's bounds, and one modifier id is taken only once. */
   @Test
   public void valuesStayInBoundsAndAModifierIsAppliedOnce() {
      AttributeInstance speed = mobMap().getAttributeInstance(AttributeNbt.movementSpeedAttr);
      AttributeModifier slow = new AttributeModifier("slow", -5.0, 0);
      speed.applyModifier(slow);
      assertEquals(0.0, speed.getAttributeValue(), 0.0);
      try {
         speed.applyModifier(new AttributeModifier(slow.getId(), "again", 1.0, 0));
         fail();
      } catch (IllegalArgumentException expected) {
      }
   }

   /** Saved attributes load into a new map: base values and saved modifiers come back, unsaved ones do not, and a name the map lacks is passed over. */
   @Test
   public void attributeMapSavesAndLoads() {
      EntityRegistry map = mobMap();
      map.registerAttribute(AttributeNbt.attackDamageAttr).setBaseValue(5.0);
      map.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.25);
      AttributeModifier sprint = new AttributeModifier(UUID.randomUUID(), "sprint", 0.3, 2);
      map.getAttributeInstance(AttributeNbt.movementSpeedAttr).applyModifier(sprint);
      map.getAttributeInstance(AttributeNbt.fastSpeedAttr).applyModifier(new AttributeModifier("potion", 4.0, 0).setSaved(false));
      TagList saved = AttributeNbt.readAll(map);

      EntityRegistry loaded = mobMap();
      // a modifier already there under the same id is replaced, not doubled
      loaded.getAttributeInstance(AttributeNbt.movementSpeedAttr).applyModifier(new AttributeModifier(sprint.getId(), "old", 9.0, 0));
      AttributeNbt.loadAll(loaded, saved);
      AttributeInstance speed = loaded.getAttributeInstance(AttributeNbt.movementSpeedAttr);
      assertEquals(0.25, speed.getBaseValue(), 0.0);
      assertEquals(1, speed.getModifiers().size());
      assertEquals(0.3, speed.getModifier(sprint.getId()).getAmount(), 0.0);
      assertEquals(2, speed.getModifier(sprint.getId()).getOperation());
      assertEquals(0.25 * 1.3, speed.getAttributeValue(), 1.0E-9);
      assertTrue(loaded.getAttributeInstance(AttributeNbt.fastSpeedAttr).getModifiers().isEmpty());
      assertEquals(20.0, loaded.getAttributeInstance(AttributeNbt.fastSpeedAttr).getAttributeValue(), 0.0);
      assertNull(loaded.getAttributeInstance(AttributeNbt.attackDamageAttr));
   }
}
