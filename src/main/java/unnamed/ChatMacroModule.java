/*
 * A game module that keeps chat macros in memory and in a text file under the config directory,
 * one record per line, and opens a ChatMacroScreen when scheduled. The constructor loads the file
 * at once; findById searches the in-memory list and save rewrites the file from it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class ChatMacroModule extends GameEntry {

    public final List<ChatMacro> records;
    private final File file;

    public void load() {
        // Each line is parsed on its own; records is not cleared, so a second load appends the
        // same macros again. A missing file is created empty, and any exception is only logged.
        try {
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(file));
                try {
                    String ln = null;
                    while (((ln = br.readLine()) != null)) {
                        records.add(ChatMacro.parseJson(ln));
                    }
                } finally {
                    br.close();
                }
            } else {
                file.createNewFile();
            }
        } catch (Exception ex) {
            HudManager.instance.getLogger().error(ErrorStrings.strings[967], ex);
        }
    }

    public Optional<ChatMacro> findById(Integer id) {
        // Records whose amount is 0 are dropped first, so an id of 0 never finds anything.
        return records.stream().filter(record -> record.amount != 0 ? true : false).filter(record -> record.amount == id ? true : false).findAny();
    }

    public void save() {
        try {
            // When the file is absent nothing is written, only a warning is logged; the
            // constructor's load normally creates the file.
            if (file.exists()) {
                BufferedWriter bf = new BufferedWriter(new FileWriter(file));
                for (ChatMacro r : records) {
                    bf.write(r.toString());
                    bf.newLine();
                }
                bf.close();
            } else HudManager.instance.getLogger().warn(ErrorStrings.strings[968]);
        } catch (Exception ex) {
            HudManager.instance.getLogger().error(ErrorStrings.strings[968], ex);
        }
    }

    public ChatMacroModule() {
        super(ErrorStrings.strings[964], 14);
        new ElementBuilder(this, ErrorStrings.strings[965]);
        // file and records must be set before load runs, because load uses both.
        file = new File(HudManager.configDir, ErrorStrings.strings[966]);
        records = new LinkedList<>();
        load();
    }

    @Override
    public void scheduleSelf() {
        this.game.displayScreen(new ChatMacroScreen(this.game.currentScreen));
    }
}
