/*
 * Splits a tree of styled text into lines that fit a pixel width. Pieces are taken from a worklist
 * seeded from root; when a piece holds a line feed or overflows the space left on the current
 * line, the leftover is inserted right after it with a copy of the piece's style, so it is
 * processed next. Each output line is a new TextNode that collects the fitting pieces as children,
 * and the last line is always added, so the result is never empty.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextWrapper {
    public static List<TreeNode> wrapFormattedStringToWidth(TreeNode root, int maxWidth, FontRenderer fontRenderer, boolean trimSpace, boolean keepFormatting) {
        int lineWidth = 0;
        TreeNode line = new TextNode(Strings3.strings[0]);
        List<TreeNode> lines = Lists.newArrayList();
        List<TreeNode> parts = Lists.newArrayList(root);
        for (int i = 0; i < parts.size(); ++i) {
            int breakLine;
            TreeNode part = parts.get(i);
            String text = part.getName();
            breakLine = 0;
            if (text.contains(Strings3.strings[47])) {
                // Only the first line feed is handled here; the text after it becomes a new piece,
                // and the current line ends after this one.
                int newlineIndex = text.indexOf(10);
                TextNode rest = new TextNode(text.substring(newlineIndex + 1));
                text = text.substring(0, newlineIndex + 1);
                rest.setValueType(part.getValueType().shallowCopy());
                parts.add(i + 1, rest);
                breakLine = 1;
            }
            // The style's code string is prefixed before formatting is kept or stripped, and a
            // trailing Strings3.strings[47] is dropped before measuring.
            String formatted = applyFormatting(part.getValueType().toCodeString() + text, keepFormatting);
            String trimmed = formatted.endsWith(Strings3.strings[47]) ? formatted.substring(0, formatted.length() - 1) : formatted;
            int width = fontRenderer.getStringWidth(trimmed);
            TextNode node = new TextNode(trimmed);
            node.setValueType(part.getValueType().shallowCopy());
            if (lineWidth + width > maxWidth) {
                // The head is what fits in the remaining width; the rest becomes the tail.
                String head = fontRenderer.trimStringToWidthDirected(formatted, maxWidth - lineWidth, false);
                String tail = head.length() < formatted.length() ? formatted.substring(head.length()) : null;
                if (tail != null && tail.length() > 0) {
                    // Prefers to break at the last Strings3.strings[415] inside the head, as long
                    // as the text before it has nonzero width; trimSpace drops that separator from
                    // the start of the tail.
                    int splitIndex = head.lastIndexOf(Strings3.strings[415]);
                    if (splitIndex >= 0 && fontRenderer.getStringWidth(formatted.substring(0, splitIndex)) > 0) {
                        head = formatted.substring(0, splitIndex);
                        if (trimSpace) {
                            ++splitIndex;
                        }
                        tail = formatted.substring(splitIndex);
                    } else if (lineWidth > 0 && !formatted.contains(Strings3.strings[415])) {
                        head = Strings3.strings[0];
                        tail = formatted;
                    }
                    TextNode remainder = new TextNode(tail);
                    remainder.setValueType(part.getValueType().shallowCopy());
                    parts.add(i + 1, remainder);
                }
                width = fontRenderer.getStringWidth(head);
                node = new TextNode(head);
                node.setValueType(part.getValueType().shallowCopy());
                breakLine = 1;
            }
            if (lineWidth + width <= maxWidth) {
                lineWidth += width;
                line.addChild(node);
            } else {
                breakLine = 1;
            }
            if (breakLine == 0) continue;
            lines.add(line);
            lineWidth = 0;
            line = new TextNode(Strings3.strings[0]);
        }
        lines.add(line);
        return lines;
    }

    public static String applyFormatting(String text, boolean keepFormatting) {
        // Formatting is kept when asked for or when gameSettings.showCoordinates is set; otherwise
        // ChatFormat.stripFormatting removes it.
        return keepFormatting || Minecraft.getInstance().gameSettings.showCoordinates ? text : ChatFormat.stripFormatting(text);
    }
}
