/*
 * Builds a resolved copy of a text tree for a command sender, walking children and translation
 * arguments recursively. Score nodes have a selector replaced by the single entity it matches.
 * Text nodes holding a selector become the located text, and plain text is copied. Translations
 * get each node argument resolved. Any other kind of node is returned unchanged. Each result gets
 * a shallow copy of the original's style and the resolved children.
 */
package unnamed;

import java.util.List;

public class ComponentResolver {
    public static TreeNode resolve(CommandSender sender, TreeNode component, Entity event) throws UsageException {
        TreeNode root = null;
        if (component instanceof ScoreComponent) {
            ScoreComponent scorecomponent = (ScoreComponent) component;
            String s = scorecomponent.getName2();
            // A selector must match exactly one entity, whose name is used instead
            if (SelectorParser.isSelector(s)) {
                List<Entity> list = SelectorParser.parseEntities(sender, s, Entity.class);
                if (list.size() != 1) {
                    throw new UsageException();
                }
                s = list.get(0).getName();
            }
            // When an entity is given, one fixed holder name is replaced by that entity's name.
            // Either way the new node takes the value the original shows, from its getName.
            root = event != null && s.equals(SharedStrings.strings[~0x1905 & 0x2fb]) ? new ScoreComponent(event.getName(), scorecomponent.getObjective()) : new ScoreComponent(s, scorecomponent.getObjective());
            ((ScoreComponent) root).setResolved(scorecomponent.getName());
        } else if (component instanceof TextNode && SelectorParser.isSelector(((TextNode) component).getText())) {
        	TextNode textcomponent = (TextNode) component;
            root = SelectorParser.parseLocation(sender, textcomponent.getText());
            if (root == null) {
                // When nothing is located, a fixed string is used so root is never null below.
                root = new TextNode(CommonStrings.strings[~0x6fc5 & 0x68c0]);
            }
        } else if (component instanceof TextNode) {
            root = new TextNode(((TextNode) component).getText());
        } else {
            if (!(component instanceof FormattedText)) {
                // Unknown node kinds return before the style and child steps, so their children
                // are left unresolved.
                return component;
            }
            FormattedText textcomponenttranslation = (FormattedText) component;
            Object[] aobject = textcomponenttranslation.getArgs();
            // Node arguments are replaced in place in the array from getArgs; arguments of other
            // types pass through as they are.
            for (int i = 0; i < aobject.length; ++i) {
                Object object = aobject[i];
                if (object instanceof TreeNode) {
                    aobject[i] = resolve(sender, (TreeNode) object, event);
                }
            }
            root = new FormattedText(textcomponenttranslation.getKey(), aobject);
        }
        TextStyle chatstyle = component.getValueType();
        if (chatstyle != null) {
            root.setValueType(chatstyle.shallowCopy());
        }
        for (TreeNode itextcomponent : component.getChildren()) {
            root.addChild(resolve(sender, itextcomponent, event));
        }
        return root;
    }
}
