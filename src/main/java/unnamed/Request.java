package unnamed;

import com.google.gson.JsonElement;

/** A request sent to the service, as the JSON payload of its packet. */
public interface Request {
   JsonElement toJson();
}
