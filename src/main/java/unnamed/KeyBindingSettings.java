/*
 * Loads and saves per-service settings as one JSON object keyed by each service's enum name.
 * onStart reads the file and applies the selected flag, the HUD position of special services and
 * the values of child options. onStop starts from the file's current content, so keys it does not
 * write survive. It then replaces each service's entry with the current state and writes the
 * result to a temporary file that is moved over the original. Both methods call
 * createFileIfMissing first.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class KeyBindingSettings extends FileBackedConfig {
	@Override
	public void onStart() {
		createFileIfMissing();

		JsonObject parsedFile = readJsonFile(file);
		// A stored version is only logged next to this config's name and version; nothing is
		// converted.
		ifPresent(parsedFile, KeyTableQ.strings[~0x5301 & 0x60fc & (~0x5a06 & 0x1dff)],
				jsonElement -> {
					holder.getLogger().info(LookupStrings3.strings[~0x548f & ~0x5814 & (0x6eb & 0x1f60)], name, version,
							jsonElement.getAsDouble());
				});

		for (GameEntry c : holder.serviceManager.getServices()) {
			// Each service is looked up by its enum name, so services without an entry in the file
			// keep their current state.
			ifPresent(parsedFile, c.getEnumName(), jsonElement -> {
				JsonObject serviceObject = jsonElement.getAsJsonObject();
				ifPresent(serviceObject, StringTableE.strings[0x23b7 & 0x23b6 & (0x67b7 & 0x5bf6)],
						elem -> c.setSelected(elem.getAsBoolean()));
				if (c.isSpecial()) {
					// Width, height and anchor each build a new HudPosition from the current one
					// with one field replaced, so any subset of them can be present: with only the
					// height stored, the current anchor and width stay.
					ifPresent(serviceObject, LookupStrings3.strings[0x2aff & 0x625f & (~0x4403 & ~0x6402)],
							elem -> c.setPosition(new HudPosition(
									c.getPosition().getOwner(), elem.getAsInt(),
									c.getPosition().getHeight())));
					ifPresent(serviceObject, LookupStrings3.strings[~0x3820 & ~0x1820 & (0x127d & 0x627d)],
							elem -> c.setPosition(new HudPosition(c.getPosition().getOwner(),
									c.getPosition().getWidth(), elem.getAsInt())));
					// ScreenAnchor.valueOf throws IllegalArgumentException for a name that is not a
					// constant.
					ifPresent(serviceObject, LookupStrings3.strings[0x4bfe & ~0x3020 & (~0x4d81 & 0x2a7e)],
							elem -> c.setPosition(new HudPosition(
									ScreenAnchor.valueOf(elem.getAsString()),
									c.getPosition().getWidth(), c.getPosition().getHeight())));
				}

				if (!c.children.isEmpty()) {
					// Options are read from a nested object, and each child option is matched by
					// its label.
					JsonObject options = serviceObject
							.getAsJsonObject(LookupStrings3.strings[~0x2980 & ~0x2580 & (0x12df & 0x4fdf)]);

					for (ElementBuilder option : c.children) {
						ifPresent(options, option.getLabel(),
								optionEntry -> OptionJson.readOption(option, optionEntry));
					}
				}
			});
		}
	}

	public KeyBindingSettings(
			HudManager session) {
		super(session,
				LookupStrings3.strings[0xa79 & ~0x5da2 & (~0x1d02 & ~0x1d02)],
				LookupStrings3.strings[0x735a & 0x53de & (~0x7504 & ~0x6ca5)],
				1.0);
	}

	@Override
	public void onStop() {
		createFileIfMissing();

		JsonObject jsonRoot = new JsonObject();
		// A read failure is logged and the save continues from an empty object, which drops any
		// keys the file held.
		if (file.exists()) {
			try {
				jsonRoot = readJsonFile(file);
			} catch (Exception ex) {
				holder.getLogger().error(LookupStrings3.strings[~0x7da4 & ~0x61a0 & (~0x2520 & 0x67ff)],
						ex);
			}
		}
		// A null result from readJsonFile is turned into an empty object, so the writes below
		// always have a root.
		if (jsonRoot == null) {
			jsonRoot = new JsonObject();
		}

		// The current version is written on every save, replacing the stored one.
		jsonRoot.addProperty(KeyTableQ.strings[0x22f9 & ~0x5206 & (0xfa & ~0x7a01)], version);

		// The content is written to a temporary file that then replaces the settings file.
		File tmp = new File(file.getPath() + ".tmp");
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(tmp))) {
			for (GameEntry c : holder.serviceManager.getServices()) {
				JsonObject serviceObject = new JsonObject();

				serviceObject.addProperty(StringTableE.strings[0x6fb6 & 0x37be & (0x73ff & 0x4bff)], c.isSelected());

				if (c.isSpecial()) {
					// Width and height are written as Float values, while onStart reads them back
					// with getAsInt.
					serviceObject.addProperty(LookupStrings3.strings[0x125f & 0x56ff & (~0x3001 & 0x537c)],
							Float.valueOf(c.getPosition().getWidth()));
					serviceObject.addProperty(LookupStrings3.strings[~0x1d02 & 0x43fd & (~0x58a0 & ~0x75a0)],
							Float.valueOf(c.getPosition().getHeight()));
					serviceObject.addProperty(LookupStrings3.strings[0x7b5e & 0x26df & (0x13ff & 0x37ff)],
							c.getPosition().getOwner().name());
				}

				if (!c.children.isEmpty()) {
					JsonObject options = new JsonObject();

					for (ElementBuilder o : c.children) {
						// Options without values are left out of the nested options object.
						if (o.hasValues()) {
							OptionJson.writeOption(options, o, o.getValue());
						}
					}

					serviceObject.add(LookupStrings3.strings[0x267f & 0x265f & (~0x6500 & 0x2df)], options);
				}

				jsonRoot.add(c.getEnumName(), serviceObject);
			}

			// The tree is serialized and parsed again only so that Gson can pretty-print it.
			writer.write(
					new GsonBuilder().setPrettyPrinting().create()
							.toJson(new JsonParser().parse(jsonRoot.toString())));
			writer.close();
			// The move happens only after the writer is closed, so the settings file is replaced
			// only by a fully written temporary file.
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// A write failure is logged and the previous settings file is kept.
			tmp.delete();
			holder.getLogger().error("Failed to save settings", e);
		}

	}

}
