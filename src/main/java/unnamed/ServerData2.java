package unnamed;

public class ServerData2 {
}
