package unnamed;

/**
 * What a text's hover event shows, with the id it is written under in chat json.
 */
public enum EntityCategory {
    SHOW_TEXT("show_text", true),
    SHOW_STAT("show_achievement", true),
    SHOW_ITEM("show_item", true),
    SHOW_ENTITY("show_entity", true);

    private final String id;
    private final boolean allowed;

    EntityCategory(String id, boolean allowed) {
        this.id = id;
        this.allowed = allowed;
    }

    public String getId() {
        return this.id;
    }

    public boolean isAllowed() {
        return this.allowed;
    }

    public static EntityCategory byId(String id) {
        for (EntityCategory category : values()) {
            if (category.id.equals(id)) {
                return category;
            }
        }
        return null;
    }
}
