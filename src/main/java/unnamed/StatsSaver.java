/*
 * Loads and saves the holder's settings as a JSON file. onStart reads the file, logs the stored
 * version beside the current one, and passes each option that has values and a matching key to
 * OptionJson.readOption. onStop re-reads the existing JSON so that unrelated keys survive, then
 * sets the version and writes every option that has values. The result is pretty-printed into a
 * temporary file, which then replaces the settings file.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StatsSaver extends FileBackedConfig {

    public StatsSaver(HudManager holder) {
        // The last argument, 1.0, is the current version written on each save.
        super(holder, StringTable2.strings[896], ErrorStrings.strings[602], 1.0d);
    }

    @Override
    public void onStart() {
        createFileIfMissing();

        JsonObject obj = readJsonFile(file);
        ifPresent(obj, Strings3.strings[248], version -> {
            holder.getLogger().info(ErrorStrings.strings[608], name, version.getAsDouble(), this.version);
        });

        holder.settings.children.stream().filter(ElementBuilder::hasValues)
                .forEach(e -> ifPresent(obj, e.getLabel(), option -> OptionJson.readOption(e, option)));
    }

    @Override
    public void onStop() {
        createFileIfMissing();

        JsonObject obj = new JsonObject();
        // A read failure is logged and the save continues from an empty object.
        if (file.exists())
            try {
                obj = readJsonFile(file);
            } catch (Exception e) {
                holder.getLogger().error(ErrorStrings.strings[603], e);
            }
        if (obj == null)
            obj = new JsonObject();
        // append version
        obj.addProperty(Strings3.strings[248], version);

        // Written to a temporary file that then replaces the settings file, so a failed write keeps it.
        File tmp = new File(file.getPath() + ".tmp");
        try (BufferedWriter wr = new BufferedWriter(new FileWriter(tmp))) {
            for (ElementBuilder option : holder.settings.children) {
                if (option.hasValues()) {
                    OptionJson.writeOption(obj, option, option.getValue());
                }
            }
            // write formatted json
            wr.write(new GsonBuilder().setPrettyPrinting().create()
                    .toJson(new JsonParser().parse(obj.toString())));
            // Closing before the move ensures all data is flushed; the second close by
            // try-with-resources does nothing.
            wr.close();
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // On failure the temporary file is removed and the existing settings file stays as it
            // was.
            tmp.delete();
            holder.getLogger().error(StringTable2.strings[897], e);
        }
    }

}
