/*
 * Name and description pair whose description is fixed when it is built. A null detail gives a
 * fixed text, a throwable gives a prefix, its simple class name, a separator and its message, and
 * any other object gives its toString.
 */
package unnamed;

class ResultDetail {
    private final String name;
    private final String description;

    public ResultDetail(String name, Object details) {
        this.name = name;
        if (details == null) {
            this.description = StringTableE.strings[0x6195 & 0x994];
        } else if (details instanceof Throwable) {
            Throwable throwable = (Throwable) details;
            // A null getMessage ends up in the text as null, because Java string concatenation
            // converts it that way.
            this.description = StringTable4.strings[~0x7f10 & 0x4ad6] + throwable.getClass().getSimpleName() + Strings3.strings[0x41ed & 0x1ed] + throwable.getMessage();
        } else {
            this.description = details.toString();
        }
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }
}
