package unnamed;

public class ChatBackgroundHandler {
}
