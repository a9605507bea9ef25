package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class ChatTextTest {
   /** A styled chat line with a translated part goes to JSON, as chat packets carry it, and back. */
   @Test
   public void styledMessageSurvivesJson() {
      TextStyle style = new TextStyle().setColor(ChatFormat.GOLD).setBold(true).setInsertion("Steve")
            .setClickEvent(new RegistryKey(ClickAction.RUN_COMMAND, "/msg Steve"))
            .setHoverEvent(new RegistryEntry(EntityCategory.SHOW_ENTITY, new TextNode("Steve")));
      TreeNode name = new TextNode("Steve").setValueType(style);
      TreeNode line = new TextNode("<").addChild(name)
            .addChild(new FormattedText("%s and %s", "one", new TextNode("two").setValueType(new TextStyle().setItalic(true))));
      TreeNode read = NodeAdapter.fromJson(NodeAdapter.toJson(line));
      assertEquals(line, read);
      assertEquals("<Steveone and two", read.getUnformattedText());
      assertEquals("/msg Steve", read.getChildren().get(0).getStyle().getClickEvent().getName());
   }

   @Test
   public void childrenInheritTheParentStyle() {
      TreeNode line = new TextNode("a").setValueType(new TextStyle().setColor(ChatFormat.RED))
            .addChild(new TextNode("b").setValueType(new TextStyle().setBold(true))).addChild(new TextNode("c"));
      assertEquals("\u00a7ca\u00a7r\u00a7c\u00a7lb\u00a7r\u00a7cc\u00a7r", line.getFormattedText());
      assertEquals("abc", ChatFormat.stripFormatting(line.getFormattedText()));
      assertEquals("abc", TextUtils.stripFormatting(line.getFormattedText()));
   }

   /** Translation arguments fill the placeholders in order or by explicit position. */
   @Test
   public void translationArgumentsFillThePlaceholders() {
      assertEquals("b a a", new FormattedText("%2$s %1$s %s", "a", "b").getUnformattedText());
      assertEquals("1 > 0", new FormattedText("%s > %s", 1, new TextNode("0")).getUnformattedText());
   }

   /** The forms chat JSON comes in: a plain string, an array, and lower-case names. */
   @Test
   public void jsonFormsAndRefusedEvents() {
      assertEquals(new TextNode("hi"), NodeAdapter.fromJson("\"hi\""));
      TreeNode array = NodeAdapter.fromJson("[\"a\",{\"text\":\"b\",\"color\":\"red\",\"bold\":true}]");
      assertEquals("ab", array.getUnformattedText());
      assertEquals(ChatFormat.RED, array.getChildren().get(0).getStyle().getColor());
      // opening a file from chat is not allowed, and an unknown hover is dropped
      TreeNode refused = NodeAdapter.fromJson("{\"text\":\"x\",\"clickEvent\":{\"action\":\"open_file\",\"value\":\"/etc\"},"
            + "\"hoverEvent\":{\"action\":\"nothing\",\"value\":\"y\"}}");
      assertNull(refused.getStyle().getClickEvent());
      assertNull(refused.getStyle().getHoverEvent());
   }

   /** A part that inherits bold equals one that sets it, so a hash set finds either. */
   @Test
   public void inheritedAndOwnBoldHashAlike() {
      TreeNode inherited = new TextNode("a").setValueType(new TextStyle().setBold(true)).addChild(new TextNode("b"));
      TreeNode own = new TextNode("a").setValueType(new TextStyle().setBold(true))
            .addChild(new TextNode("b").setValueType(new TextStyle().setBold(true)));
      assertEquals(inherited, own);
      assertTrue(new HashSet<>(Collections.singleton(inherited)).contains(own));
   }
}
